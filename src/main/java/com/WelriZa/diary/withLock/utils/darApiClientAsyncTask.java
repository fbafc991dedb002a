package com.WelriZa.diary.withLock.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

/**
 * Connects its own Drive client in the background, runs doInBackgroundConnected with it and
 * disconnects after. A failed connection gives a null result.
 */
public abstract class darApiClientAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final GoogleApiClient mClient;

	public darApiClientAsyncTask (Context context) {

		mClient = new GoogleApiClient.Builder(context)
				.addApi(Drive.API)
				.addScope(Drive.SCOPE_FILE)
				.build();
	}

	@Override
	protected final Result doInBackground (Params... params) {

		if (!mClient.blockingConnect().isSuccess()) {

			return null;
		}

		try {

			return doInBackgroundConnected(params);

		} finally {

			mClient.disconnect();
		}
	}

	protected abstract Result doInBackgroundConnected (Params... params);

	protected GoogleApiClient getGoogleApiClient () {

		return mClient;
	}
}
