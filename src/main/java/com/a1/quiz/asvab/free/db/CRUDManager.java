/*
 * Reads and writes the quiz SQLite database: questions with their choices, categories, taken tests
 * and the answers given in each test. Each query or update method opens the helper's writable
 * database, runs its SQL and closes it when it finishes normally, so no connection is held between
 * calls. The test methods share Session.CurrentQuizID. markCategories sets it to the new test's
 * id, and startTest, updateTest and finishTest then update that Test row, so markCategories must
 * run first. Questions load in two passes: first the question rows go into a map by id, then each
 * choice is attached to its question through that map.
 */
package com.a1.quiz.asvab.free.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.a1.quiz.asvab.free.dto.Answer;
import com.a1.quiz.asvab.free.dto.Category;
import com.a1.quiz.asvab.free.dto.Question;
import com.a1.quiz.asvab.free.dto.Session;
import com.a1.quiz.asvab.free.dto.Statistic;
import com.a1.quiz.asvab.free.dto.Test;
import com.a1.quiz.asvab.free.util.Setting;
import com.a1.quiz.asvab.free.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class CRUDManager {

	/**
	 * Version handed to DatabaseHelper; a stored version lower than this triggers onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;
	// Variable to hold the database instance
	private SQLiteDatabase db;

	// Context of the application using the database.
	private Context context = null;
	// Database open/upgrade helper
	private DatabaseHelper DBHelper;

	/**
	 * Only builds the helper; nothing is opened until a method calls open().
	 */
	public CRUDManager(Context context) {
		this.context = context;
		DBHelper = new DatabaseHelper(this.context);
	}

	/**
	 * Overwrites the app database with the bundled asset; an error is logged and reaches the
	 * caller, and the streams are closed either way.
	 */
	public void copyDataBase() throws IOException {
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = context.getAssets().open("quiz.db");
			String outFileName = context.getDatabasePath(Setting.DB_NAME).getPath();
			// The databases directory is created first, because FileOutputStream fails when the
			// parent folder does not exist.
			File f = context.getDatabasePath(Setting.DB_NAME).getParentFile();
			if (!f.exists())
				f.mkdirs();
			myOutput = new FileOutputStream(outFileName);
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
			Log.i("QUIZ", "  copyDataBase  success ");
		} catch (Exception e) {
			Log.e("QUIZ", "Error : copyDataBase  " + e.toString());
			// Rethrows the caught exception after logging it; the finally block still closes both
			// streams.
			throw e;
		} finally {
			if (myOutput != null) myOutput.close();
			if (myInput != null) myInput.close();
		}
	}

	/**
	 * The streams are closed even if a read or write throws; the exception reaches the caller.
	 */
	public void copyDataBaseToCard(String path) throws IOException {

		// Opened before the try, so if it fails nothing else is open yet; if the output file
		// cannot be created, the finally block still closes this input.
		InputStream myInput = new FileInputStream(context.getDatabasePath(Setting.DB_NAME));
		OutputStream myOutput = null;
		try {
			myOutput = new FileOutputStream(path);
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} finally {
			// Close the streams
			if (myOutput != null) myOutput.close();
			myInput.close();
		}

	}

	/**
	 * Opens "quiz.db" at DATABASE_VERSION. onCreate creates nothing, so the tables must already
	 * exist in the file.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, "quiz.db", null, DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("QUIZ", "Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");
			// Drops only the users table, then calls the empty onCreate, so no table is recreated
			// here.
			db.execSQL("DROP TABLE IF EXISTS users");
			onCreate(db);
		}
	}

	private boolean isDataBaseExist() {
		File file = context.getDatabasePath(Setting.DB_NAME);

		return file.exists();
	}

	/**
	 * Stores the helper's writable database in db, which every query below uses; the helper
	 * returns its cached instance until close() is called.
	 */
	public void open() throws SQLException {
		db = DBHelper.getWritableDatabase();

	}

	public void close() {
		DBHelper.close();
	}
 
	/**
	 * Picks up to numberOfQuestions random questions of the category. It then loads all their
	 * choices in one query and attaches each choice to its question through questionsMap, while
	 * results keeps the random order.
	 */
	public List<Question> getQuestions(int cateID, int numberOfQuestions)
			throws SQLException {
		List<Question> results = new ArrayList<Question>();
		Map<Integer, Question> questionsMap = new HashMap<Integer, Question>();
		Question quest;
		Answer answ;
		String whereClause = "";
		open();
		String query = "SELECT QuestionID,QuestionName,description,quizid,media,mark FROM Questions WHERE   CategoryID="
				+ cateID + "   ORDER BY  RANDOM() LIMIT " + numberOfQuestions;
		Log.i("QUIZ", "getQuestions query 1: " + query);
		Cursor c = db.rawQuery(query, null);
		while (c.moveToNext()) {
			quest = new Question(c.getInt(0), c.getString(1), c.getString(4),c.getString(2),null, new ArrayList<Answer>());
			quest.setMark(c.getInt(5));
			questionsMap.put(quest.getQuestionId(), quest);
			results.add(quest);
			// Builds the comma-separated id list for the IN clause: ids 5, 9 and 12 give "5,9,12".
			if (whereClause != "") {
				whereClause += "," + quest.getQuestionId();
			} else {
				whereClause += "" + quest.getQuestionId();
			}
		}
		c.close();

		query = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN ( "
				+ whereClause + " )";
		Log.i("QUIZ", "getQuestions query 2 : " + query);
		c = db.rawQuery(query, null);
		while (c.moveToNext()) {
			answ = new Answer(c.getInt(0),c.getString(1), c.getString(2), c.getInt(3) == 1, c.getInt(4),c.getInt(0));
			questionsMap.get(answ.getQuestionId()).getAnswers().add(answ);
		}
		c.close();
		close();
		return results;
	}
	
	/**
	 * Returns the description of the quiz that holds the question, skipping quizzes named 'Single
	 * Question'. With several matches the last row wins; with none the result is an empty string.
	 */
	public String getTopic(int questionId) throws SQLException {
		String topic= "";
		open();
		String query = "SELECT  Description FROM Quizzes WHERE Description!='Single Question' AND  QuizID in (SELECT QuizID FROM Questions   WHERE QuestionID="+questionId+"  )";
		Log.i("", "getTopic  : " + query);
		    Cursor c =    db.rawQuery( query, null);
		    while ( c.moveToNext()) {
		    	topic = c.getString(0);
		    }
		    c.close(); 
		    close();
		    return topic;
	}
	
	/**
	 * Returns null when no category has the id; with several rows the last one is kept.
	 */
	public Category getCategoryByID(int id) throws SQLException {
		open();
		String query = "SELECT CategoryName,Description FROM Categories WHERE CategoryID="+id;

		    Cursor c =    db.rawQuery( query, null);
		    Category cat  = null; 
		    while ( c.moveToNext()) {
		    	cat = new Category(0, c.getString(0), null, c.getString(1), 0) ; 
		    }
		    c.close(); 
		    close();
		    return cat;
	}
	
	public String[] getCategories() throws SQLException {
		open();

		    Cursor c =    db.rawQuery("SELECT CategoryName FROM Categories", null);
		    // The array is sized from the row count, so each category name fills one slot in query
		    // order.
		    String[] result = new String[c.getCount()];
		    int i = 0 ; 
		    while ( c.moveToNext()) {
		    	result[i++]= c.getString(0);
		    }
		    c.close();
		    close();
		    return result;
	}

	/**
	 * Runs four aggregate queries over the category's tests and adds one Statistic per result row,
	 * each with only one field set, in the order count, highest, lowest, average. StatisticAdapter
	 * shows one row per entry.
	 */
	public List<Statistic> getStatistics(String categoryName) throws SQLException {
		List<Statistic> results = new ArrayList<Statistic>();
		open();
		String query = "SELECT COUNT(TestID) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
		Log.i("QUIZ", "getStatistic query 1 : " + query); 
		    Cursor c =    db.rawQuery( query, new String[] { categoryName });
		    while ( c.moveToNext()) {
		    	Statistic st = new Statistic() ;
		    	st.setTakeCount(c.getInt(0));
		    	results.add(st);
		    }
		    c.close();
		    
		    // Percentages use SQLite integer division: a score of 7 out of 9 questions gives 700/9
		    // = 77.
		    query = "SELECT  MAX((100*Score)/noq) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
			Log.i("QUIZ", "getStatistic query 2 : " + query); 
			    Cursor c1 =    db.rawQuery( query, new String[] { categoryName });
			    while ( c1.moveToNext()) {
			    	Statistic st = new Statistic() ;
			    	st.setHighest(c1.getInt(0));
			    	results.add(st);
			    }
			    c1.close();
		    query = "SELECT  MIN((100*Score)/noq) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
			Log.i("QUIZ", "getStatistic query 3 : " + query); 
			    Cursor c2 =    db.rawQuery( query, new String[] { categoryName });
			    while ( c2.moveToNext()) {
			    	Statistic st = new Statistic() ;
			    	st.setLowest(c2.getInt(0));
			    	results.add(st);
			    }
			    c2.close();
		   // AVG yields a real, which getInt truncates: percentages 77 and 80 average 78.5 and are
		   // stored as 78.
		   query = "SELECT  AVG((100*Score)/noq) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
				Log.i("QUIZ", "getStatistic query 4 : " + query); 
				    Cursor c3 =    db.rawQuery( query, new String[] { categoryName });
				    while ( c3.moveToNext()) {
				    	Statistic st = new Statistic() ;
				    	st.setAverage(c3.getInt(0));
				    	results.add(st);
				    }
				    c3.close();
		    
		    close();
		return results;
	}
	
	/**
	 * Returns null when no Test row has the id. The constructor receives CategoryID before Score,
	 * unlike the column order of the query.
	 */
	public Test getTestByID(int testId)  {
		open();

		String query = "SELECT TestID,StartTime,EndTime,Score,CategoryID,noq FROM Test WHERE TestID="+testId;

		    Cursor c =    db.rawQuery( query, null);
		    Test test = null;
		    while ( c.moveToNext()) {
		    	test = new Test(c.getInt(0), c.getString(1), c.getString(2),c.getInt(4),c.getInt(3),c.getInt(5));
		    }
		    c.close();
		    close();
		return test;
	}
	
	/**
	 * Lists every test of the named category in query order, built the same way as in getTestByID.
	 */
	public List<Test> getTests(String categoryName) throws SQLException {
		List<Test> results = new ArrayList<Test>();
		open();
		String query = "SELECT TestID,StartTime,EndTime,Score,CategoryID,noq FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
		Log.i("QUIZ", "getTests query : " + query); 
		    Cursor c =    db.rawQuery( query, new String[] { categoryName });
		    while ( c.moveToNext()) {
		    	results.add(new Test(c.getInt(0), c.getString(1), c.getString(2),c.getInt(4),c.getInt(3),c.getInt(5)));
		    }
		    c.close();
		    close();
		return results;
	}

	/**
	 * Rebuilds a test's questions together with the ChoiceID recorded for each and whether it was
	 * correct. Each choice whose ChoiceID equals its question's stored ChoiceID is flagged as
	 * selected.
	 */
	public List<Question> getCurrentTestQuestions(int testId)
			throws SQLException {
		List<Question> results = new ArrayList<Question>();
		Map<Integer, Question> questionsMap = new HashMap<Integer, Question>();
		Question quest;
		Answer answ;
		open();
		String query = "SELECT Test_Question.QuestionID,Test_Question.ChoiceID,Test_Question.IsCorrect,Questions.QuestionName,Questions.Mark FROM Test_Question  , Questions   WHERE Test_Question.QuestionID=Questions.QuestionID AND Test_Question.TestID="
				+ testId;
		Log.i("QUIZ", "getCurrentTestQuestions query 1 : " + query);
		Cursor c = db.rawQuery(query, null);
		while (c.moveToNext()) {
			quest = new Question(c.getString(3), c.getInt(0), c.getInt(1),
					testId, c.getInt(2) == 1, new ArrayList<Answer>());
			quest.setMark(c.getInt(4));
			results.add(quest);
			questionsMap.put(quest.getQuestionId(), quest);
		}
		c.close();

		query = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN (SELECT QuestionID FROM Test_Question WHERE TestID="
				+ testId + ")";
		Log.i("QUIZ", "getCurrentTestQuestions query 2 : " + query);
		c = db.rawQuery(query, null);
		while (c.moveToNext()) {
			answ = new Answer(c.getInt(0),c.getString(1), c.getString(2), c.getInt(3) == 1,
					c.getInt(4),c.getInt(0),(questionsMap.get(c.getInt(4)).getChoiceId() == c.getInt(0)));
			questionsMap.get(answ.getQuestionId()).getAnswers().add(answ);
		}
		c.close();
		close();
		return results;
	}	

   /**
    * Loads the questions with mark 2 that appear in any test, with their recorded choice and
    * correctness, passing 0 as the test id; choices are flagged the same way as in
    * getCurrentTestQuestions.
    */
   public List<Question> getFavorQuestions()
   throws SQLException {
	List<Question> results = new ArrayList<Question>();
	Map<Integer, Question> questionsMap = new HashMap<Integer, Question>();
	Question quest;
	Answer answ;
	open();
	String query = "SELECT Test_Question.QuestionID,Test_Question.ChoiceID,Test_Question.IsCorrect,Questions.QuestionName FROM Test_Question  , Questions   WHERE Test_Question.QuestionID=Questions.QuestionID AND Questions.Mark= 2";
	Log.i("QUIZ", "getFavorQuestions query 1 : " + query);
	Cursor c = db.rawQuery(query, null);
	while (c.moveToNext()) {
		quest = new Question(c.getString(3), c.getInt(0), c.getInt(1),
				0, c.getInt(2) == 1, new ArrayList<Answer>());
		results.add(quest);
		questionsMap.put(quest.getQuestionId(), quest);
	}
	c.close();

	query = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN (SELECT QuestionID FROM Questions WHERE Mark=2 )";
	Log.i("QUIZ", "getFavorQuestions query 2 : " + query);
	c = db.rawQuery(query, null);
	while (c.moveToNext()) {
		answ = new Answer(c.getInt(0),c.getString(1), c.getString(2), c.getInt(3) == 1,
				c.getInt(4),c.getInt(0),(questionsMap.get(c.getInt(4)).getChoiceId() == c.getInt(0)));
		questionsMap.get(answ.getQuestionId()).getAnswers().add(answ);
	}
	c.close();
	close();
	return results;
}
	/**
	 * Works like getCurrentTestQuestions, but builds each question with its description, mark and
	 * media (set as the image id) and no recorded choice, and builds choices with the constructor
	 * that takes no selected flag.
	 */
	public List<Question> getHistoryTestQuestions(int testId)
			throws SQLException {
		List<Question> results = new ArrayList<Question>();
		Map<Integer, Question> questionsMap = new HashMap<Integer, Question>();
		Question quest;
		Answer answ;
		open();
		String query = "SELECT Test_Question.QuestionID,  Questions.QuestionName,Questions.description,Questions.quizid,Questions.media,Questions.mark FROM Test_Question  , Questions   WHERE Test_Question.QuestionID=Questions.QuestionID AND Test_Question.TestID="
				+ testId;
		Log.i("QUIZ", "getHistoryTestQuestions query 1 : " + query);
		Cursor c = db.rawQuery(query, null);
		while (c.moveToNext()) {
			
			quest = new Question(c.getInt(0), c.getString(1), "",c.getString(2), null, new ArrayList<Answer>());
			quest.setMark(c.getInt(5));
			quest.setImageId(c.getString(4));
			results.add(quest);
			questionsMap.put(quest.getQuestionId(), quest);
		}
		c.close();

		query = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN (SELECT QuestionID FROM Test_Question WHERE TestID="
				+ testId + ")";
		Log.i("QUIZ", "getHistoryTestQuestions query 2 : " + query);
		c = db.rawQuery(query, null);
		while (c.moveToNext()) {
			answ = new Answer(c.getInt(0),c.getString(1), c.getString(2), c.getInt(3) == 1, c.getInt(4),c.getInt(0));
			questionsMap.get(answ.getQuestionId()).getAnswers().add(answ);
		}
		c.close();
		close();
		return results;
	}

	/**
	 * Starts a new test. It derives the test's id, inserts the Test row and one Test_Question row
	 * per question, and marks each question as done. Errors are logged and not rethrown.
	 */
	public void markCategories(List<Question> questions) {
		try {
			open();
			String query = "SELECT TestID FROM Test";
			Cursor c = db.rawQuery(query, null);
			int lastId = 0;
			// Keeps the TestID of the last row the cursor returns and then adds one: rows 1, 2, 3
			// give test 4, and an empty table gives 1.
			while (c.moveToNext()) {
				lastId = c.getInt(0);
			}
			c.close();
			// Shared with updateTest, startTest and finishTest, which find the Test row through
			// this id.
			Session.CurrentQuizID = ++lastId;

			ContentValues initialValues = new ContentValues();
			initialValues.put("AppID", lastId);
			initialValues.put("UserID", lastId);
			initialValues.put("StartTime", Util.formatToSimpleDate(new Date()));
			initialValues.put("Score", 0);
			initialValues.put("CategoryID", Session.CategoryID);
			initialValues.put("Noq", Session.NumberOfQuestion);
			db.insert("Test", null, initialValues);
			ContentValues vals;
			for (Question question : questions) {
				vals = new ContentValues();
				vals.put("TestID", lastId);
				vals.put("QuestionID", question.getQuestionId());
				// A -1 in ChoiceID and IsCorrect marks a question that is not yet answered;
				// updateTest overwrites both.
				vals.put("ChoiceID", -1);
				vals.put("IsCorrect", -1);

				db.insert("Test_Question", null, vals);

				vals = new ContentValues();
				vals.put("mark", Setting.QUIZ_MARK_DONE);
				db.update("Questions", vals, "QuestionID  = ?",
						new String[] { String.valueOf(question.getQuestionId()) });

			}

			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : markCategories  " + e.toString());
		}

	}

	/**
	 * Records one answer for the current test. A correct answer raises the Test score by one, then
	 * the Test_Question row gets the chosen ChoiceID and 1 or 0 for correctness. Errors are logged
	 * and not rethrown.
	 */
	public void updateTest(Answer ans, Question q) {
		try {
			open();
			if (ans.isAnswerCorrect()) {
				String query = "SELECT Score FROM Test WHERE TestID="
						+ Session.CurrentQuizID;
				Cursor c = db.rawQuery(query, null);
				int ScoreVal = 0;
				while (c.moveToNext()) {
					ScoreVal = c.getInt(0);
				}
				c.close();
				// A stored -1 counts as 0, so the first correct answer writes 1; a score of 3
				// becomes 4.
				int newScore = (ScoreVal == -1 ? 0 : ScoreVal) + 1;

				Log.e("QUIZ", "Test score update : updateTest  " + newScore
						+ " test ID " + Session.CurrentQuizID);
				ContentValues initialValues = new ContentValues();
				initialValues.put("Score", newScore);
				db.update("Test", initialValues, "TestID  = ?",
						new String[] { String.valueOf(Session.CurrentQuizID) });
			}

			ContentValues vals = new ContentValues();
			vals.put("ChoiceID", ans.getAnswerId());
			vals.put("IsCorrect", ans.isAnswerCorrect() ? 1 : 0);

			db.update("Test_Question", vals, "TestID  = ?   AND QuestionID  = ?   ",
							new String[] { String.valueOf(Session.CurrentQuizID), String.valueOf(q.getQuestionId()) });

			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : updateTest  " + e.toString());
		}

	}

	/**
	 * Stamps EndTime on the current test; TestAdapter shows a test without it as incomplete.
	 */
	public void finishTest(Question q) {
		try {
			open();
			ContentValues initialValues = new ContentValues();
			initialValues.put("EndTime", Util.formatToSimpleDate(new Date()));
			db.update("Test", initialValues, "TestID  = ?",
					new String[] { String.valueOf(Session.CurrentQuizID) });
			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : finishTest  " + e.toString());
		}

	}

	/**
	 * Resets the current test's score to 0, so the answers counted by updateTest start from zero.
	 */
	public void startTest() {
		try {
			open();
			ContentValues initialValues = new ContentValues();
			initialValues.put("Score", 0);
			db.update("Test", initialValues, "TestID  = ?",
					new String[] { String.valueOf(Session.CurrentQuizID) });
			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : startTest  " + e.toString());
		}

	}

	/**
	 * Toggles a question between the favourite mark and the done mark. q is changed before the
	 * write, so it keeps the new mark even if the update fails and is only logged.
	 */
	public void domyFavor(Question q) {
		try {
			open();
			ContentValues initialValues = new ContentValues();
			q.setMark(q.getMark() == Setting.QUIZ_MARK_FAV ? Setting.QUIZ_MARK_DONE : Setting.QUIZ_MARK_FAV);
			initialValues.put("Mark", q.getMark());
			db.update("Questions", initialValues, "QuestionID  = ?",
					new String[] { String.valueOf(q.getQuestionId()) });
			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : domyFavor  " + e.toString());
		}

	}

	/**
	 * Deletes the matching rows. Unlike the update methods it catches nothing, so a failure
	 * reaches the caller.
	 */
	public void deleteObject(String tableName, String whereCond, String[] args) {
		open();
		db.delete(tableName, whereCond, args);
                close();
	}

	/**
	 * Returns the handle from the last open(). The methods above close the helper when they return
	 * normally, so after any of them this handle is closed.
	 */
	public SQLiteDatabase getDB() {
		return db;
	}

	/**
	 * Creates a new manager on each call; no instance is shared.
	 */
	public static CRUDManager instance(Context context) {
		return new CRUDManager(context);
	}


}
