package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.command.Command;

/**
 * Runs after the server has answered a command sent by ServerCommandManager, or failed to.
 */
public interface ExecuteAfterServerResponse
{
	boolean executeAfterServerResponds(Context context, String response, Command[] commands);
}
