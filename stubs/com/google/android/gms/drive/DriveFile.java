// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveFile extends DriveResource {

	DriveFile(File file) {
		super(file);
	}

	public PendingResult<Status> delete(GoogleApiClient client) {
		boolean deleted = new File(file.getPath() + ".meta").delete() & file.delete();
		return new PendingResult<>(new Status(deleted));
	}
}
