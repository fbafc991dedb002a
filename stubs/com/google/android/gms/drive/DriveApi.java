// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveApi {

	static File folder(GoogleApiClient client) {
		File folder = new File(client.getContext().getFilesDir(), "drive");
		folder.mkdirs();
		return folder;
	}

	public DriveFolder getRootFolder(GoogleApiClient client) {
		return new DriveFolder(folder(client));
	}

	public DriveFile getFile(GoogleApiClient client, String driveId) {
		return new DriveFile(new File(folder(client), driveId));
	}

	public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
		return new PendingResult<>(new DriveContentsResult(new DriveContents(folder(client))));
	}

	public static class MetadataBufferResult {

		private final MetadataBuffer buffer;

		MetadataBufferResult(MetadataBuffer buffer) {
			this.buffer = buffer;
		}

		public Status getStatus() {
			return new Status(buffer != null);
		}

		public MetadataBuffer getMetadataBuffer() {
			return buffer;
		}
	}

	public static class DriveContentsResult {

		private final DriveContents contents;

		DriveContentsResult(DriveContents contents) {
			this.contents = contents;
		}

		public Status getStatus() {
			return new Status(contents != null);
		}

		public DriveContents getDriveContents() {
			return contents;
		}
	}
}
