package com.zenrivio.command;

import android.content.Context;
import android.os.AsyncTask;

import com.zenrivio.debug.Tracer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request body to the URL it is executed with and hands the answer's stream to its
 * handler; the handler's result, or -1 when the request fails, reaches updateUI.
 */
public class ISBAsynTask extends AsyncTask<String, Integer, Long>
{
	private static final String TAG = "ISBAsynTask";

	protected ISBResponseHandler mResponseHandler;
	protected Context mContext;
	protected String mRequestBody;
	private String mUrl;

	/**
	 * @param fileMode
	 *            false: the answer is handed on as a stream (the only mode)
	 */
	public ISBAsynTask(ISBResponseHandler responseHandler, Context context,
			String requestBody, boolean fileMode)
	{
		mResponseHandler = responseHandler;
		mContext = context;
		mRequestBody = requestBody;
	}

	@Override
	protected Long doInBackground(String... urls)
	{
		mUrl = urls[0];
		long result = -1;
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			try
			{
				out.write(mRequestBody.getBytes("UTF-8"));
			}
			finally
			{
				out.close();
			}

			int status = connection.getResponseCode();
			Tracer.d(TAG, "response code: " + status);
			if (status == HttpURLConnection.HTTP_OK)
			{
				InputStream in = connection.getInputStream();
				try
				{
					result = mResponseHandler.performInBackground(mContext, in);
				}
				finally
				{
					in.close();
				}
			}
		}
		catch (Exception ex)
		{
			Tracer.e(TAG, "Error: ", ex);
			result = -1;
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(Long result)
	{
		mResponseHandler.updateUI(mUrl, result);
	}
}
