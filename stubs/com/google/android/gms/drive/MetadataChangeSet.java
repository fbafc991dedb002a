// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

public class MetadataChangeSet {

	String title, mimeType;

	public static class Builder {

		private final MetadataChangeSet changeSet = new MetadataChangeSet();

		public Builder setTitle(String title) {
			changeSet.title = title;
			return this;
		}

		public Builder setMimeType(String mimeType) {
			changeSet.mimeType = mimeType;
			return this;
		}

		public MetadataChangeSet build() {
			return changeSet;
		}
	}
}
