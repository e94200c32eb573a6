/*
 * Checks the statistics screen after two quizzes in the fifth category, scoring 2 and 4 out of 5.
 * The first spinner entry shows a take count of 0. Choosing position 4 shows the count and the
 * highest, lowest and average as percentages.
 */
package com.a1.quiz.asvab.free;

import static com.a1.quiz.asvab.free.TestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {

    @Test
    public void showsCountHighestLowestAndAverageOfTheChosenCategory() throws Exception {
        Activity main = TestSupport.launch();
        TestSupport.takeTest(main, R.id.row31, true, true, false, false, false);
        TestSupport.takeTest(main, R.id.row31, true, true, true, true, false);

        Activity statistics = TestSupport.open(main, R.id.row53);
        ListView list = statistics.findViewById(R.id.list);
        // The spinner starts on the first category, where no tests were taken.
        assertEquals(" Time taking test : 0", rowText(list, 0));

        ((Spinner) statistics.findViewById(R.id.category)).setSelection(4);
        // Idling the main looper lets the spinner deliver the selection before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" Time taking test : 2", rowText(list, 0));
        // 4/5 is 80 %, 2/5 is 40 %, and their mean is 60 %.
        assertEquals(" Highest : 80 % correct", rowText(list, 1));
        assertEquals(" Lowest : 40 % correct", rowText(list, 2));
        assertEquals(" Average : 60 % correct", rowText(list, 3));
    }
}
