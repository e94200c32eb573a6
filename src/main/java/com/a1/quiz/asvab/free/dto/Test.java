package com.a1.quiz.asvab.free.dto;

/**
 * A row of the Test table; the end time is null while the test is not finished.
 */
public class Test {

	private int testId;
	private String startTime;
	private String endTime;
	private int categoryId;
	private int score;
	/**
	 * The score line shows score over getNoq(), e.g. 3 and 5 as "Score: 3/5".
	 */
	private int noq;

	public Test(int testId, String startTime, String endTime, int categoryId, int score, int noq) {
		this.testId = testId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.categoryId = categoryId;
		this.score = score;
		this.noq = noq;
	}

	public int getTestId() {
		return testId;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * The history list shows a test with a null end time as Incomplete.
	 */
	public String getEndTime() {
		return endTime;
	}

	public int getScore() {
		return score;
	}

	public int getNoq() {
		return noq;
	}
}
