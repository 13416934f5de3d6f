package com.zenrivio.command;

/**
 * Gets the result and progress of a CheckPhoneStateAsyncTask.
 */
public interface CheckPhoneStateHandler
{
	void updateUI(Long result);

	void updateProgressBar(Integer progress);
}
