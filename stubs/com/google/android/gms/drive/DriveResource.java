// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveResource {

	final File file;

	DriveResource(File file) {
		this.file = file;
	}

	public PendingResult<MetadataResult> getMetadata(GoogleApiClient client) {
		return new PendingResult<>(new MetadataResult(Metadata.of(file)));
	}

	public static class MetadataResult {

		private final Metadata metadata;

		MetadataResult(Metadata metadata) {
			this.metadata = metadata;
		}

		public Status getStatus() {
			return new Status(metadata != null);
		}

		public Metadata getMetadata() {
			return metadata;
		}
	}
}
