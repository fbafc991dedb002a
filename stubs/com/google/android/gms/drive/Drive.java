// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

public class Drive {

	public static final String API = "drive";

	public static final String SCOPE_FILE = "drive.file";

	public static final String SCOPE_APPFOLDER = "drive.appfolder";

	public static final DriveApi DriveApi = new DriveApi();
}
