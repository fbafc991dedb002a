// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

import com.google.android.gms.drive.query.SearchableField;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class Metadata {

	private final String driveId, mimeType, title;

	private Metadata(String driveId, String mimeType, String title) {
		this.driveId = driveId;
		this.mimeType = mimeType;
		this.title = title;
	}

	/** The metadata of a stored file; null for anything else in the folder. */
	static Metadata of(File file) {
		File meta = new File(file.getPath() + ".meta");
		try {
			List<String> lines = Files.readAllLines(meta.toPath(), StandardCharsets.UTF_8);
			return file.isFile() ? new Metadata(file.getName(), lines.get(0), lines.get(1)) : null;
		} catch (IOException | IndexOutOfBoundsException e) {
			return null;
		}
	}

	public String getDriveId() {
		return driveId;
	}

	public String get(String field) {
		return SearchableField.TITLE.equals(field) ? title : mimeType;
	}
}
