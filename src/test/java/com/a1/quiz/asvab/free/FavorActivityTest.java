/*
 * Checks the favourites screen before and after a question is marked during a quiz; tile row54
 * opens the screen and row12 opens a quiz. The expected lines are built by SQL from that
 * question's own choices, adding the right-answer suffix to the correct one. The check therefore
 * holds whichever question is drawn.
 */
package com.a1.quiz.asvab.free;

import static com.a1.quiz.asvab.free.TestSupport.rows;
import static com.a1.quiz.asvab.free.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavorActivityTest {

    @Test
    public void listsAQuestionMarkedDuringATestWithItsChoices() throws Exception {
        Activity main = TestSupport.launch();
        assertEquals("No favourite questions yet.", text(TestSupport.open(main, R.id.row54), R.id.favor_text));

        Activity test = TestSupport.open(main, R.id.row12);
        String question = text(test, R.id.question_text);
        test.findViewById(R.id.favor).performClick();

        String favourites = text(TestSupport.open(main, R.id.row54), R.id.favor_text);
        assertTrue(favourites.startsWith(question + "\n"));
        // Each choice must show as a bullet line, with the right-answer suffix on the correct
        // choice only.
        for (String choice : rows("SELECT ChoiceName || CASE IsCorrect WHEN 1 THEN ' (right answer)' ELSE '' END"
                + " FROM Choices, Questions WHERE Choices.QuestionId = Questions.QuestionID AND QuestionName = ?", question)) {
            assertTrue(favourites.contains("  • " + choice + "\n"));
        }
    }
}
