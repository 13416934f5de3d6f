/*
 * Service that reacts to the SEND_CMDS_TO_SERVER intent action by submitting a ServerCommandSender
 * to the background worker. It acts as its own OperationManager, and it ignores every other
 * action.
 */
package com.zenrivio.commandService;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.concurrent.BackgroundWorker;
import com.ixsarix.core.OperationManager;
import com.ixsarix.utils.QuaveVexIntents;

public class ServerCommandService extends BaseWSService implements
		OperationManager {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so work arrives only through handleRequest.
		return null;
	}

	@Override
	protected void handleRequest(Intent srcIntent) {
		String action = srcIntent.getAction();
		QuaveVexIntents intent = QuaveVexIntents.getIntent(action);

		switch (intent) {
		case SEND_CMDS_TO_SERVER:
			Context context = getApplicationContext();
			ServerCommandSender sender = new ServerCommandSender(this, context,
					this);
			BackgroundWorker.submit(sender);
			break;
		default:
			break;
		}
	}

}
