/*
 * Holds one choice of a question, with whether it is correct and whether it was the pick when read
 * back for a test. Every field is set by a constructor and only read afterwards.
 */
package com.a1.quiz.asvab.free.dto;

/**
 * A choice of a question; selected tells whether it is the choice picked in a test.
 */
public class Answer {

	private int answerId;
	private String answerName;
	private String description;
	private boolean answerCorrect;
	private int questionId;
	private int choiceId;
	private boolean selected;

	/**
	 * Same as the full constructor with selected false.
	 */
	public Answer(int answerId, String answerName, String description, boolean answerCorrect, int questionId,
			int choiceId) {
		this(answerId, answerName, description, answerCorrect, questionId, choiceId, false);
	}

	public Answer(int answerId, String answerName, String description, boolean answerCorrect, int questionId,
			int choiceId, boolean selected) {
		this.answerId = answerId;
		this.answerName = answerName;
		this.description = description;
		this.answerCorrect = answerCorrect;
		this.questionId = questionId;
		this.choiceId = choiceId;
		this.selected = selected;
	}

	public int getAnswerId() {
		return answerId;
	}

	public String getAnswerName() {
		return answerName;
	}

	public boolean isAnswerCorrect() {
		return answerCorrect;
	}

	public int getQuestionId() {
		return questionId;
	}

	public boolean isSelected() {
		return selected;
	}
}
