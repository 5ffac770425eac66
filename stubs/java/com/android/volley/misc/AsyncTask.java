// Stand-in for com.android.volley.misc.AsyncTask of the Volley fork, written for this project.
package com.android.volley.misc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * execute() runs doInBackground on a background thread, then onPostExecute with its result on
 * the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "volley-asynctask");
			t.setDaemon(true);
			return t;
		}
	});

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// Unlike Android's AsyncTask, tasks run in parallel, not one at a time, and a second
		// execute() does not throw.
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Result result = doInBackground(params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
		return this;
	}
}
