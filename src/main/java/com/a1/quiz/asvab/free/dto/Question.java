/*
 * Holds a question and its choices. It is built one way when drawing a quiz, with topic and
 * description, and another way when reading back a test's question with its pick, test id and
 * correctness. Only mark and imageId change after building; the quiz screen reads mark to set the
 * favourite toggle.
 */
package com.a1.quiz.asvab.free.dto;

import java.util.List;

/**
 * A question with its choices. A question read from a test also holds the choice picked in it
 * (-1 while unanswered).
 */
public class Question {

	private int questionId;
	private String questionName;
	private String imageId;
	private String description;
	private String topic;
	private List<Answer> answers;
	/**
	 * The quiz constructor leaves -1 here, and the review text prints its not-answered line for
	 * it.
	 */
	private int choiceId = -1;
	private int testId;
	private boolean correct;
	private int mark;

	public Question(int questionId, String questionName, String imageId, String description, String topic,
			List<Answer> answers) {
		this.questionId = questionId;
		this.questionName = questionName;
		this.imageId = imageId;
		this.description = description;
		this.topic = topic;
		this.answers = answers;
	}

	/**
	 * Leaves topic, description and image null and mark 0, unlike the quiz constructor.
	 */
	public Question(String questionName, int questionId, int choiceId, int testId, boolean correct,
			List<Answer> answers) {
		this.questionName = questionName;
		this.questionId = questionId;
		this.choiceId = choiceId;
		this.testId = testId;
		this.correct = correct;
		this.answers = answers;
	}

	public int getQuestionId() {
		return questionId;
	}

	public String getQuestionName() {
		return questionName;
	}

	public List<Answer> getAnswers() {
		return answers;
	}

	public int getChoiceId() {
		return choiceId;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
}
