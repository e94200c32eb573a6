/*
 * Shows every question marked favourite as one block of text built by HistoryActivity.describe, or
 * a fixed message when there are none. The database is read once in onCreate, so marks changed
 * later show only when the screen is opened again.
 */
package com.a1.quiz.asvab.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.a1.quiz.asvab.free.db.CRUDManager;
import com.a1.quiz.asvab.free.dto.Question;

import java.util.List;

/**
 * The questions marked favourite, with their choices and the right one.
 */
public class FavorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor);
        List<Question> questions = CRUDManager.instance(this).getFavorQuestions();
        ((TextView) findViewById(R.id.favor_text)).setText(questions.isEmpty()
                ? getString(R.string.no_favourites) : HistoryActivity.describe(this, questions));
    }
}
