package com.taldeto.indiannews;

/**
 * One row of NewspapersList: the paper's name and the drawable id of its logo.
 */
public class NewspapersListItem {
	private String name;
	private int logo;

	public NewspapersListItem(String name, int logo) {
		this.name = name;
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public int getLogo() {
		return logo;
	}
}
