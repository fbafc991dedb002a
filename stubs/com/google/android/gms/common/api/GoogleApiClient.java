// Stand-in for Google Play services' client (not served here): sign-in is not rebuilt, so the client
// connects at once and calls onConnected; the Drive replacement (stubs/.../drive) keeps its files in
// the app's own storage.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;

	private ConnectionCallbacks callbacks;

	private GoogleApiClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public static class Builder {

		private final GoogleApiClient client;

		public Builder(Context context) {
			client = new GoogleApiClient(context);
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	public void connect() {
		if (callbacks != null) new Handler(Looper.getMainLooper()).post(() -> callbacks.onConnected(null));
	}

	public ConnectionResult blockingConnect() {
		return new ConnectionResult(ConnectionResult.SUCCESS);
	}

	public void disconnect() {
	}

	public Context getContext() {
		return context;
	}
}
