package com.a1.quiz.asvab.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.a1.quiz.asvab.free.db.CRUDManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does and follows its intents and taps; reads the app's database.
 */
class TestSupport {

    /** Starts the launcher activity of the manifest through create, start and resume. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that an intent names. */
    static Activity start(Intent intent) throws Exception {
        // A null launch intent, or one without an explicit component, throws here; a class that is
        // not an Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view of an activity and starts the activity that the tap asks for. */
    static Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        // Gives null, and so throws in start, when the tap started nothing. Each started intent is
        // taken from the queue once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Opens a test from a home tile and picks a right or a wrong choice for each question in turn. */
    static Activity takeTest(Activity main, int tileId, boolean... picks) throws Exception {
        Activity test = open(main, tileId);
        for (boolean right : picks) {
            answer(test, right);
        }
        return test;
    }

    /** Taps a right or a wrong choice of the question on the screen. */
    static void answer(Activity test, boolean right) {
        // Matches the question by its shown text; get(0) throws when no choice of it has IsCorrect
        // = 1.
        String rightChoice = rows("SELECT ChoiceName FROM Choices, Questions WHERE Choices.QuestionId = Questions.QuestionID"
                + " AND IsCorrect = 1 AND QuestionName = ?", text(test, R.id.question_text)).get(0);
        ListView choices = test.findViewById(R.id.choices);
        int position = 0;
        // Stops at the first choice whose match with the right one equals the wish. With no such
        // row it runs past the end and throws. Rows are compared as Strings.
        while (choices.getItemAtPosition(position).equals(rightChoice) != right) {
            position++;
        }
        // The row's position stands in as its id; no view is passed.
        choices.performItemClick(null, position, position);
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** The text of a list's row as its adapter draws it. */
    static String rowText(ListView list, int position) {
        // Assumes each row view is a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** Each row of a query on the app's database, its columns joined by '|'. */
    static List<String> rows(String query, String... args) {
        CRUDManager db = CRUDManager.instance(RuntimeEnvironment.getApplication());
        db.open();
        List<String> rows = new ArrayList<>();
        Cursor c = db.getDB().rawQuery(query, args);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // A SQL NULL column appears as "null".
                row.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            rows.add(row.toString());
        }
        c.close();
        db.close();
        return rows;
    }
}
