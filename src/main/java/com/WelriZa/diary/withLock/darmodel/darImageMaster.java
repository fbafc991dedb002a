package com.WelriZa.diary.withLock.darmodel;

/**
 * One image of a note, as its encoded bytes.
 */
public class darImageMaster {

	private final byte[] eventImage;

	public darImageMaster (byte[] eventImage) {

		this.eventImage = eventImage;
	}

	public byte[] getEventImage () {

		return eventImage;
	}
}
