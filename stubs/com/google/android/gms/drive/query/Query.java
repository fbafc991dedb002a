// Replacement for Google Drive (not served here): a folder "drive" in the app's own files holds each
// stored file with a sibling NAME.meta of two lines, its MIME type and its title.
package com.google.android.gms.drive.query;

public class Query {

	public final Filter filter;

	private Query(Filter filter) {
		this.filter = filter;
	}

	public static class Builder {

		private Filter filter = Filters.and();

		public Builder addFilter(Filter filter) {
			this.filter = Filters.and(this.filter, filter);
			return this;
		}

		public Query build() {
			return new Query(filter);
		}
	}
}
