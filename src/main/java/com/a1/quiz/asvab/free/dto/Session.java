package com.a1.quiz.asvab.free.dto;

/**
 * State shared between screens: the category a tile picked, the test being taken, and the length
 * of a test.
 */
public class Session {

	public static int CategoryID;

	/**
	 * Set by markCategories; every later update of the running test uses it.
	 */
	public static int CurrentQuizID;

	/**
	 * The test length. A category holding fewer questions gives a shorter test.
	 */
	public static int NumberOfQuestion = 5;
}
