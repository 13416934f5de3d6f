package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.MMSServerInterface;
import com.zenrivio.network.NetworkError;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.ixsarix.core.TimeoutThread;
import com.ixsarix.core.TimeoutThread.TimeoutThreadCallback;

/**
 * Sends one command and reports progress to a StateListener through the STATE_ values. A timeout
 * thread ends the wait if the server does not answer in time.
 */
public class ServerCommandManager implements CommandResponseListener, TimeoutThreadCallback
{
	public static final int STATE_IDLE = 10;
	public static final int STATE_CONTACTING_SERVER = 11;
	public static final int STATE_NETWORK_ERROR = 12;	
	public static final int STATE_SUCCESS = 13;
	public static final int STATE_EXECUTE_ERROR = 14;
	
	int state = STATE_IDLE;
	TimeoutThread timeoutThread;
	ConfigManager configManager;
	Context context;
	MMSServerInterface serverInterface;
	ExecuteAfterServerResponse responseHandler = null;
	StateListener stateListener;
	
	public ServerCommandManager(Context cntx,StateListener slistener,ExecuteAfterServerResponse handler)
	{
		this.context = cntx;
		this.stateListener = slistener;
		this.configManager = ConfigManager.getInstance(context);
		this.responseHandler = handler;		
	}
	
	public int getCurrentState()
	{
		return state;
	}
	
	public void informListener()
	{
		if(stateListener != null) {
			stateListener.newState(state);
		}
	}
	
	@Override
	public void onFailed(Command[] commands, int errorCode)
	{
		if(timeoutThread != null) {
			timeoutThread.cancelThread();
		}
		
		responseHandler.executeAfterServerResponds(context, "", commands);
		
		if(errorCode == NetworkError.NOT_AVAILABLE.ordinal())
		{
			state = STATE_NETWORK_ERROR;
			informListener();
		}	
	}

	@Override
	public void onResponded(Command[] commands, String response)
	{	
		if(timeoutThread != null){
			timeoutThread.cancelThread();
		}
		
		// A false result from the handler counts as an execution error even though the server
		// answered.
		if(!responseHandler.executeAfterServerResponds(context, response, commands)) {
			state = STATE_EXECUTE_ERROR;
		} else {
			state = STATE_SUCCESS;		
		}		
		
		informListener();
	}
	
	public void sendCommandToServer(Command cmd,boolean isSendSMS)
	{
		// The listener hears CONTACTING_SERVER before any network work starts.
		state = STATE_CONTACTING_SERVER;
		informListener();
		serverInterface = new MMSServerInterface(context,isSendSMS);
		serverInterface.addCommand(cmd);
		serverInterface.setServerResponseListener(this);
		
		// The configured value is in seconds, so 30 gives a timeout of 30000 ms. The thread starts
		// before sending so that it covers the whole request.
		int timeout = configManager.getIntegerConfig(Configuration.SERVER_TIMEOUT_SECS) * 1000;
		timeoutThread = new TimeoutThread(timeout, 0, this, null);
		timeoutThread.start();
		
		serverInterface.sendCommandsToServer(false, false, false);
	}
	
	public void setStateListener(StateListener sl)
	{
		stateListener = sl;
	}

	@Override
    public void timeoutThreadExit(int nType)
    {
		// A timeout after a response has already set another state does nothing.
		if(state == STATE_CONTACTING_SERVER) 
		{
			state = STATE_NETWORK_ERROR;
			
			if(serverInterface != null) {
				serverInterface.cancel();
			}
			
			informListener();		
		}
    }
}
