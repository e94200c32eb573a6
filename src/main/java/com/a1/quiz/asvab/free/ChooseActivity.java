/*
 * Runs one quiz over the category stored in Session.CategoryID. onCreate fills the header, draws
 * up to Session.NumberOfQuestion questions, has the database record a new test, then shows the
 * first question. Each tap on a choice stores and scores the pick, shows right or wrong, and moves
 * current on. After the last question, the test is finished and its score replaces the question
 * panel. The favourite toggle flips the mark of the question on screen. Every db update relies on
 * Session.CurrentQuizID, so markCategories has to run before any pick is stored.
 */
package com.a1.quiz.asvab.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.a1.quiz.asvab.free.db.CRUDManager;
import com.a1.quiz.asvab.free.dto.Answer;
import com.a1.quiz.asvab.free.dto.Category;
import com.a1.quiz.asvab.free.dto.Question;
import com.a1.quiz.asvab.free.dto.Session;
import com.a1.quiz.asvab.free.dto.Test;
import com.a1.quiz.asvab.free.util.Setting;
import com.a1.quiz.asvab.free.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a test in Session.CategoryID: its questions one at a time, each pick recorded and scored,
 * then the score of the finished test from its Test row.
 */
public class ChooseActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private CRUDManager db;
    private List<Question> questions;
    /**
     * Index into questions of the one on screen. It reaches questions.size() only after the last
     * pick.
     */
    private int current;
    private ListView choices;
    private ToggleButton favor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        db = CRUDManager.instance(this);

        Category category = db.getCategoryByID(Session.CategoryID);
        ((TextView) findViewById(R.id.category_name)).setText(category.getCategoryName());
        ((TextView) findViewById(R.id.category_description)).setText(category.getDescription());
        choices = findViewById(R.id.choices);
        choices.setOnItemClickListener(this);
        favor = findViewById(R.id.favor);
        favor.setOnClickListener(this);

        // Yields at most the number asked; a category with fewer questions yields them all. That
        // is why the loop is bounded by questions.size() rather than by the setting.
        questions = db.getQuestions(Session.CategoryID, Session.NumberOfQuestion);
        // Records the test and sets Session.CurrentQuizID, which every later update uses.
        db.markCategories(questions);
        showQuestion();
    }

    private void showQuestion() {
        Question question = questions.get(current);
        String topic = db.getTopic(question.getQuestionId());
        TextView topicView = findViewById(R.id.question_topic);
        topicView.setText(topic);
        // An empty topic hides the label instead of leaving a blank line.
        topicView.setVisibility(topic.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.question_text)).setText(question.getQuestionName());

        List<String> names = new ArrayList<>();
        for (Answer answer : question.getAnswers()) {
            names.add(answer.getAnswerName());
        }
        choices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Reads the mark as loaded, so moving to the next question resets the toggle to that
        // question's state.
        favor.setChecked(question.getMark() == Setting.QUIZ_MARK_FAV);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Question question = questions.get(current);
        // The adapter rows were built from this same answer list in order, so the tapped position
        // is this answer.
        Answer answer = question.getAnswers().get(position);
        db.updateTest(answer, question);
        Util.showMsg(getString(answer.isAnswerCorrect() ? R.string.right : R.string.wrong), this);

        // Pre-increment: with 5 questions, a pick on index 4 makes current 5, so the check fails
        // and the code falls through to finish the test.
        if (++current < questions.size()) {
            showQuestion();
            return;
        }
        // The score is read back from the Test row named by Session.CurrentQuizID, not counted
        // here.
        db.finishTest(question);
        Test test = db.getTestByID(Session.CurrentQuizID);
        ((TextView) findViewById(R.id.score)).setText(getString(R.string.score, test.getScore(), test.getNoq()));
        // Hiding the panel ends taps on choices once current has run past the last question.
        findViewById(R.id.question_panel).setVisibility(View.GONE);
    }

    // The favourite toggle
    @Override
    public void onClick(View view) {
        Question question = questions.get(current);
        db.domyFavor(question);
        // Setting the state from the mark overrides the toggle's own flip on click. The chooser
        // test sees the button checked after one click and cleared after two, so domyFavor also
        // updates the question object's mark.
        favor.setChecked(question.getMark() == Setting.QUIZ_MARK_FAV);
    }
}
