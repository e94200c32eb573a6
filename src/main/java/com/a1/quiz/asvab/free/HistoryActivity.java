/*
 * Lists the tests of the category picked in the inherited spinner. Tapping one opens a dialog that
 * reviews its questions, choices and picks. showCategory keeps the loaded tests so that a tapped
 * row position finds its test id. describe builds the review text and is also used by the
 * favourites screen.
 */
package com.a1.quiz.asvab.free;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.a1.quiz.asvab.free.dto.Answer;
import com.a1.quiz.asvab.free.dto.Question;
import com.a1.quiz.asvab.free.dto.Test;

import java.util.List;

/**
 * The tests taken in the chosen category; tapping one reviews its questions.
 */
public class HistoryActivity extends CategoryListActivity implements AdapterView.OnItemClickListener {
    /**
     * Same list and order as the adapter's rows, so a row position indexes it; replaced on every
     * category change.
     */
    private List<Test> tests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates list.
        list.setOnItemClickListener(this);
    }

    @Override
    protected void showCategory(String categoryName) {
        tests = db.getTests(categoryName);
        list.setAdapter(new TestAdapter(this, tests));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position picks the test, whose id loads its questions with the picks stored for
        // it.
        List<Question> questions = db.getCurrentTestQuestions(tests.get(position).getTestId());
        new AlertDialog.Builder(this)
                .setTitle(R.string.review)
                .setMessage(describe(this, questions))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Each question with its choices, the right one and the picked one marked, or a word when
     * none was picked.
     */
    static String describe(Context context, List<Question> questions) {
        StringBuilder text = new StringBuilder();
        for (Question question : questions) {
            text.append(question.getQuestionName()).append('\n');
            for (Answer answer : question.getAnswers()) {
                // Each choice gets one line. The right mark comes before the picked mark, so a
                // right pick reads "(right answer) (your pick)", as the history test counts.
                text.append(context.getString(R.string.choice, answer.getAnswerName()));
                if (answer.isAnswerCorrect()) {
                    text.append(context.getString(R.string.right_mark));
                }
                if (answer.isSelected()) {
                    text.append(context.getString(R.string.picked_mark));
                }
                text.append('\n');
            }
            // -1 is the choice id a question keeps until it is picked, so an unanswered question
            // gets a line of its own. After a one-pick test of five, the history test counts four
            // such lines.
            if (question.getChoiceId() == -1) {
                text.append(context.getString(R.string.not_answered)).append('\n');
            }
            text.append('\n');
        }
        return text.toString();
    }
}
