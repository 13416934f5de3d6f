package com.zenrivio.command;

import android.content.Context;
import android.os.AsyncTask;

import com.zenrivio.debug.Tracer;
import com.ixsarix.utils.CommonPhoneUtils;

public class CheckPhoneStateAsyncTask extends AsyncTask<String, Integer, Long>
{
	protected CheckPhoneStateHandler mResponseHandler;
	protected Context mContext;

	public CheckPhoneStateAsyncTask(CheckPhoneStateHandler responseHandler,
			Context context)
	{
		mResponseHandler = responseHandler;
		mContext = context;
	}

	@Override
	protected Long doInBackground(String... params)
	{
		Tracer.d("CheckPhoneStateAsyncTask", "Enter getCurrentIMSIStateOnBoot ");

		long result = 1;
		if (mResponseHandler != null)
		{
			try
			{
				CommonPhoneUtils.SimState simState = CommonPhoneUtils
						.getCurrentIMSIStateOnBoot(mContext, false, true);
				if (simState == CommonPhoneUtils.SimState.OFFLINE)
				{
					result = 0;
				}
			}
			catch (Exception ex)
			{
				Tracer.e("CheckPhoneStateAsyncTask", "Error: ", ex);
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(Long result)
	{
		if (mResponseHandler != null)
		{
			mResponseHandler.updateUI(result);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		if (mResponseHandler != null)
		{
			mResponseHandler.updateProgressBar(values[0]);
		}
	}
}
