/*
 * Holds one note as darNotesData.getNotes reads it from a row. All fields are final and only read
 * through getters; the image list is stored as passed in, not copied.
 */
package com.WelriZa.diary.withLock.darmodel;

import java.util.ArrayList;

/**
 * One note as stored: its creation time in milliseconds, its text and its images.
 */
public class darNotesMaster {

	private final long notesCreatedDate;

	private final String notesDescription;

	/**
	 * Images in the order getNotes reads them, by image id; empty for a note without images.
	 */
	private final ArrayList<darImageMaster> imageMasterArrayList;

	public darNotesMaster (long notesCreatedDate, String notesDescription, ArrayList<darImageMaster> imageMasterArrayList) {

		this.notesCreatedDate = notesCreatedDate;
		this.notesDescription = notesDescription;
		this.imageMasterArrayList = imageMasterArrayList;
	}

	public long getNotesCreatedDate () {

		return notesCreatedDate;
	}

	public String getNotesDescription () {

		return notesDescription;
	}

	public ArrayList<darImageMaster> getImageMasterArrayList () {

		return imageMasterArrayList;
	}
}
