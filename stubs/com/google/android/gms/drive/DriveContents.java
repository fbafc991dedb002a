// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;

public class DriveContents {

	final File file;

	DriveContents(File folder) {
		file = new File(folder, "new-" + UUID.randomUUID());
	}

	/** A stream into new contents; null when it can't be opened. */
	public OutputStream getOutputStream() {
		try {
			return new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
	}
}
