// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive.query;

public class SearchableField {

	public static final String TITLE = "title", MIME_TYPE = "mimeType";
}
