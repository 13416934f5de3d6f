package com.zenrivio.command;

import android.content.Context;

import java.io.InputStream;

/**
 * Receives the work and the results of an {@link ISBAsynTask}.
 */
public interface ISBResponseHandler
{
	String performInBackground(Context context, String fileURL);

	/**
	 * Consumes the server's answer on the task's background thread.
	 * 
	 * @return 0 on success, -1 on failure
	 */
	long performInBackground(Context context, InputStream inputStream);

	void updateProgressBar(Integer progress);

	/**
	 * Called on the main thread with the URL asked and the result of the task.
	 */
	void updateUI(String url, Long result);
}
