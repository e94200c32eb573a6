/*
 * Shared constants for the quiz app: database file name and directory, table names, keys for
 * passing values, category labels, quiz mark codes and menu bar tags. Every member is public
 * static final, so readers use them through the class name, as Util does with TAG.
 */
package com.a1.quiz.asvab.free.util;

public class Setting {

	public static final String APP_SETUP = "SETUP";
	
	public static final String APP_SETUP_VERSION = "1.0.0";
	
	
	
	public static final String DB_NAME = "quiz.db"; // the name of our database
	/**
	 * Has no leading slash and follows Android's data/data/<package>/databases layout for this
	 * package.
	 */
	public static final String DB_PATH = "data/data/com.a1.quiz.asvab.free/databases/";
	/**
	 * Log tag that Util.CheckGC uses for its memory lines.
	 */
	public static final String TAG = "QUIZ";
	
	public static final String TABLE_CATEGORY 		= "Categories"; // Table Categories
	public static final String TABLE_QUIZZES 		= "Quizzes"; // Table Quizzes
	public static final String TABLE_QUESTIONS 		= "Questions"; // Table Questions
	public static final String TABLE_CHOICES 		= "Choices"; // Table Choices
	/**
	 * Table names are case-sensitive string literals, so any query that uses them must match this
	 * spelling.
	 */
	public static final String TABLE_TEST 			= "Test"; 
	public static final String TABLE_TESTQUESTION 	= "Test_Question"; 
	
	/**
	 * Each key's value is its own name, so all seven keys are distinct.
	 */
	public static final String PARAM_SONG_ARTIST = "PARAM_SONG_ARTIST";
	public static final String PARAM_SONG_ARTIST_GENDER = "PARAM_SONG_ARTIST_GENDER";
	public static final String PARAM_SONG_NAME = "PARAM_SONG_NAME";
	public static final String PARAM_CATEGORY_NAME = "PARAM_CATEGORY_NAME";
	public static final String PARAM_CATEGORY_GENRE = "PARAM_CATEGORY_GENRE";
	public static final String PARAM_GROUP_NAME = "PARAM_GROUP_NAME";
	public static final String PARAM_SONG_COUNTRYNAME = "PARAM_SONG_COUNTRYNAME";

	public static final String CATEGORY_ITEM1 = "English";
	public static final String CATEGORY_ITEM2 = "Mandarin";
	
	/**
	 * Two distinct int codes, done is 1 and favourite is 2.
	 */
	public static final int QUIZ_MARK_DONE = 1; 
	public static final int QUIZ_MARK_FAV = 2; 
	
	public static final String[] txnFrom = {  "Name", "Artist"  };
	public static final String WHICH_ONE  = "WHICH";
	public static final String MESSAGE_ERROR  = "ERROR";
	
	public static final String MENUBAR_FAV  = "FAV";
	public static final String MENUBAR_COMMENT  = "COMMENT";
}
