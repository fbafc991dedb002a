// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class DriveFolder {

	private final File folder;

	DriveFolder(File folder) {
		this.folder = folder;
	}

	public PendingResult<DriveApi.MetadataBufferResult> queryChildren(GoogleApiClient client, Query query) {
		ArrayList<Metadata> found = new ArrayList<>();
		for (File file : folder.listFiles()) {
			Metadata metadata = Metadata.of(file);
			if (metadata != null && query.filter.matches(metadata)) found.add(metadata);
		}
		return new PendingResult<>(new DriveApi.MetadataBufferResult(new MetadataBuffer(found)));
	}

	/** Stores the contents under the change set's title and MIME type; fails without either. */
	public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
		File stored = new File(folder, UUID.randomUUID().toString());
		if (changeSet == null || contents == null || !contents.file.renameTo(stored)) {
			return new PendingResult<>(new DriveFileResult(null));
		}
		try (FileOutputStream meta = new FileOutputStream(stored.getPath() + ".meta")) {
			meta.write((changeSet.mimeType + "\n" + changeSet.title).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			stored.delete();
			return new PendingResult<>(new DriveFileResult(null));
		}
		return new PendingResult<>(new DriveFileResult(new DriveFile(stored)));
	}

	public static class DriveFileResult {

		private final DriveFile file;

		DriveFileResult(DriveFile file) {
			this.file = file;
		}

		public Status getStatus() {
			return new Status(file != null);
		}

		public DriveFile getDriveFile() {
			return file;
		}
	}
}
