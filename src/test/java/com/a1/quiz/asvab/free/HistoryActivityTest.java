/*
 * Checks the history screen after two quizzes in the first category: one finished with two right
 * picks, one left after a single pick. The finished test lists as its start time and score, the
 * unfinished one as Incomplete, and tapping each opens a review whose marks are counted. It also
 * checks the short date format that rows use.
 */
package com.a1.quiz.asvab.free;

import static com.a1.quiz.asvab.free.TestSupport.rowText;
import static com.a1.quiz.asvab.free.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.a1.quiz.asvab.free.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listsFinishedAndUnfinishedTestsAndReviewsTheirPicks() throws Exception {
        Activity main = TestSupport.launch();
        TestSupport.takeTest(main, R.id.row11, true, true, false, false, false);
        // A single pick leaves the test unfinished, so its row reads Incomplete and its review has
        // four unanswered questions.
        TestSupport.takeTest(main, R.id.row11, true);

        Activity history = TestSupport.open(main, R.id.row52);
        ListView list = history.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        String started = Util.shortSimpleDate(rows("SELECT StartTime FROM Test WHERE TestID = 1").get(0));
        assertEquals(started + " - 2/5", rowText(list, 0));
        assertTrue(rowText(list, 1).endsWith(" - Incomplete"));

        list.performItemClick(null, 0, 0);
        String review = review();
        // Five picks and five right answers appear, and the two right picks carry both marks side
        // by side.
        assertEquals(5, count(review, "(your pick)"));
        assertEquals(5, count(review, "(right answer)"));
        assertEquals(2, count(review, "(right answer) (your pick)"));
        list.performItemClick(null, 1, 1);
        assertEquals(4, count(review(), "Not answered"));

        Spinner category = history.findViewById(R.id.category);
        // The second category has no tests, so the list empties. Idling the main looper lets the
        // selection be delivered first.
        category.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getCount());
    }

    @Test
    public void afternoonStartTimesReadOnTheTwentyFourHourClock() {
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2026, Calendar.DECEMBER, 13, 15, 40, 5);
        // 15:40 stays 15:40, not 03:40, in the month-day form.
        assertEquals("12-13 15:40", Util.shortSimpleDate(Util.formatToSimpleDate(afternoon.getTime())));
    }

    private static String review() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static int count(String text, String word) {
        // Splitting with limit -1 keeps trailing empty parts, so the piece count minus one counts
        // every occurrence, even one at the very end.
        return text.split(Pattern.quote(word), -1).length - 1;
    }
}
