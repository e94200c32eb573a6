/*
 * Checks the database jobs against a fresh copy of the bundled database. It covers drawing
 * questions, recording, scoring and finishing a test, statistics with no tests, topics, and
 * copying the file out. Each test starts from copyDataBase, so the first test recorded gets id 1.
 * The expected counts come from the bundled data: six questions in category 2, and 54 questions
 * with 216 choices in all.
 */
package com.a1.quiz.asvab.free;

import static com.a1.quiz.asvab.free.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.a1.quiz.asvab.free.db.CRUDManager;
import com.a1.quiz.asvab.free.dto.Answer;
import com.a1.quiz.asvab.free.dto.Question;
import com.a1.quiz.asvab.free.dto.Session;
import com.a1.quiz.asvab.free.dto.Statistic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules of the data jobs, on the bundled database as the first launch copies it.
 */
@RunWith(RobolectricTestRunner.class)
public class CRUDManagerTest {
    private CRUDManager db;

    @Before
    public void copyTheBundledDatabase() throws Exception {
        db = CRUDManager.instance(RuntimeEnvironment.getApplication());
        // Runs before every test so each starts from the bundled rows; the scoring test relies on
        // this for its ids 1 and 2.
        db.copyDataBase();
    }

    @Test
    public void getQuestionsDrawsAtMostTheNumberAskedFromOneCategoryWithTheirChoices() {
        // Category 2 holds six questions, so asking for five gets five and asking for fifty gets
        // all six.
        List<Question> questions = db.getQuestions(2, 5);
        assertEquals(5, questions.size());
        for (Question question : questions) {
            assertEquals(Collections.singletonList("2"),
                    rows("SELECT CategoryID FROM Questions WHERE QuestionID = " + question.getQuestionId()));
            // Every drawn question carries four choices, exactly one of them right.
            assertEquals(4, question.getAnswers().size());
            assertEquals(1, question.getAnswers().stream().filter(Answer::isAnswerCorrect).count());
        }
        assertEquals(6, db.getQuestions(2, 50).size());
    }

    @Test
    public void aTestIsRecordedScoredOnlyForRightPicksAndFinished() {
        Session.CategoryID = 4;
        List<Question> questions = db.getQuestions(4, Session.NumberOfQuestion);
        db.markCategories(questions);
        assertEquals(1, Session.CurrentQuizID);
        // Marking writes one Test_Question row per question, with ChoiceID and IsCorrect both -1
        // until picked.
        assertEquals(Collections.nCopies(5, "-1|-1"), rows("SELECT ChoiceID, IsCorrect FROM Test_Question WHERE TestID = 1"));

        Question first = questions.get(0);
        Question second = questions.get(1);
        Answer right = first.getAnswers().stream().filter(Answer::isAnswerCorrect).findFirst().get();
        Answer wrong = second.getAnswers().stream().filter(a -> !a.isAnswerCorrect()).findFirst().get();
        db.updateTest(right, first);
        db.updateTest(wrong, second);
        // One right and one wrong pick score 1, since only a right pick adds to the score.
        assertEquals(1, db.getTestByID(1).getScore());
        assertEquals(Arrays.asList(right.getAnswerId() + "|1", wrong.getAnswerId() + "|0"),
                rows("SELECT ChoiceID, IsCorrect FROM Test_Question WHERE TestID = 1 AND ChoiceID != -1"));
        assertNull(db.getTestByID(1).getEndTime());

        // The end time is null until finishTest sets it.
        db.finishTest(second);
        assertNotNull(db.getTestByID(1).getEndTime());
        // startTest puts the score back to 0, while the five question rows still read back with
        // four choices each.
        db.startTest();
        assertEquals(0, db.getTestByID(1).getScore());
        assertEquals(5, db.getHistoryTestQuestions(1).size());
        assertEquals(4, db.getHistoryTestQuestions(1).get(0).getAnswers().size());

        db.markCategories(questions);
        // Marking again records a second test, with id 2.
        assertEquals(2, Session.CurrentQuizID);
    }

    @Test
    public void statisticsOfACategoryWithNoTestsAreZero() {
        // Word Knowledge has no tests in the fresh copy. The take count is 0 and highest, lowest
        // and average each read 0 from their own row, while the first row's highest stays -1.
        List<Statistic> statistics = db.getStatistics("Word Knowledge");
        assertEquals(4, statistics.size());
        assertEquals(0, statistics.get(0).getTakeCount());
        assertEquals(-1, statistics.get(0).getHighest());
        assertEquals(0, statistics.get(1).getHighest());
        assertEquals(0, statistics.get(2).getLowest());
        assertEquals(0, statistics.get(3).getAverage());
    }

    @Test
    public void getTopicIsEmptyForASingleQuestionQuiz() {
        // Question 1 has a topic; question 6 gets an empty string, which the quiz screen hides.
        assertEquals("Life science", db.getTopic(1));
        assertEquals("", db.getTopic(6));
    }

    @Test
    public void copyDataBaseToCardWritesACopyThatOpensAsTheSameDatabase() throws Exception {
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "quiz-copy.db");
        // Writes the copy into the cache directory, then opens it read-only and counts rows to
        // show it is a whole database.
        db.copyDataBaseToCard(card.getPath());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(card.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(54, DatabaseUtils.queryNumEntries(copy, "Questions"));
        assertEquals(216, DatabaseUtils.queryNumEntries(copy, "Choices"));
        copy.close();
    }
}
