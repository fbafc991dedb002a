package com.WelriZa.diary.withLock.darmodel;

/**
 * A date pattern offered in settings, and whether it is the chosen one.
 */
public class darCustom_date {

	private String date;

	private boolean selected;

	public String getDate () {

		return date;
	}

	public void setDate (String date) {

		this.date = date;
	}

	public boolean isSelected () {

		return selected;
	}

	public void setSelected (boolean selected) {

		this.selected = selected;
	}
}
