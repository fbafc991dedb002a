// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive.query;

public class Filters {

	public static Filter and(Filter... filters) {
		return metadata -> {
			for (Filter filter : filters) if (!filter.matches(metadata)) return false;
			return true;
		};
	}

	public static Filter eq(String field, String value) {
		return metadata -> value.equals(metadata.get(field));
	}

	public static Filter contains(String field, String value) {
		return metadata -> metadata.get(field).contains(value);
	}
}
