/*
 * Drives the quiz screen through TestSupport. It runs a full five-question Word Knowledge test
 * with a fixed pattern of right and wrong picks, and clicks the favourite toggle on one question.
 * Each check looks at both the screen (toasts, score text, toggle state) and the rows written to
 * Test, Test_Question and Questions.
 */
package com.a1.quiz.asvab.free;

import static com.a1.quiz.asvab.free.TestSupport.rows;
import static com.a1.quiz.asvab.free.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    @Test
    public void aWholeTestEndsWithItsScoreAndEveryPickRecorded() throws Exception {
        // row21 is the third category tile, so the finished test row's CategoryID reads 3.
        Activity test = TestSupport.open(TestSupport.launch(), R.id.row21);
        assertEquals("Word Knowledge", text(test, R.id.category_name));
        assertEquals("The meaning of words alone and in sentences", text(test, R.id.category_description));

        // Three of the five picks are right, giving "Score: 3/5" and IsCorrect rows 1, 0, 1, 1, 0
        // in pick order.
        boolean[] picks = {true, false, true, true, false};
        for (boolean right : picks) {
            TestSupport.answer(test, right);
            assertEquals(right ? "Right!" : "Wrong!", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("Score: 3/5", text(test, R.id.score));
        assertEquals(Collections.singletonList("3|5|3"), rows("SELECT Score, Noq, CategoryID FROM Test WHERE EndTime IS NOT NULL"));
        assertEquals(Arrays.asList("1", "0", "1", "1", "0"), rows("SELECT IsCorrect FROM Test_Question WHERE ChoiceID != -1"));
    }

    @Test
    public void theFavouriteToggleSetsAndClearsMarkTwo() throws Exception {
        Activity test = TestSupport.open(TestSupport.launch(), R.id.row11);
        ToggleButton favor = test.findViewById(R.id.favor);
        String mark = "SELECT Mark FROM Questions WHERE QuestionName = ?";
        String question = text(test, R.id.question_text);

        // One click marks the question favourite with Mark 2, and a second click sets it back to
        // 1.
        favor.performClick();
        assertTrue(favor.isChecked());
        assertEquals(Collections.singletonList("2"), rows(mark, question));
        favor.performClick();
        assertFalse(favor.isChecked());
        assertEquals(Collections.singletonList("1"), rows(mark, question));
    }
}
