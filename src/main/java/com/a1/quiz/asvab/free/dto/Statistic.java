/*
 * Holds one line of a category's statistics. The tests read the take count from the first row and
 * highest, lowest and average from the next three. The first row's highest stays at -1, so a
 * reader must know which field its row carries.
 */
package com.a1.quiz.asvab.free.dto;

/**
 * One row of a category's statistics; each field is -1 unless set.
 */
public class Statistic {

	private int takeCount = -1;
	private int highest = -1;
	private int lowest = -1;
	private int average = -1;

	public int getTakeCount() {
		return takeCount;
	}

	public void setTakeCount(int takeCount) {
		this.takeCount = takeCount;
	}

	public int getHighest() {
		return highest;
	}

	public void setHighest(int highest) {
		this.highest = highest;
	}

	public int getLowest() {
		return lowest;
	}

	public void setLowest(int lowest) {
		this.lowest = lowest;
	}

	public int getAverage() {
		return average;
	}

	public void setAverage(int average) {
		this.average = average;
	}
}
