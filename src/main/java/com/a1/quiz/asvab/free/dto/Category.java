/*
 * Holds one category row. Screens read only its name and description; the constructor alone sets
 * the other fields.
 */
package com.a1.quiz.asvab.free.dto;

public class Category {

	private int categoryId;
	private String categoryName;
	private String image;
	private String description;
	private int parentId;

	public Category(int categoryId, String categoryName, String image, String description, int parentId) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.image = image;
		this.description = description;
		this.parentId = parentId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getDescription() {
		return description;
	}
}
