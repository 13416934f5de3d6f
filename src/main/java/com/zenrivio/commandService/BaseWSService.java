package com.zenrivio.commandService;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.zenrivio.app.BaseService;
import com.zenrivio.command.Command;
import com.zenrivio.debug.Tracer;
import com.ixsarix.core.OperationManager;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base for services that run queued commands and stay alive until every operation counted through
 * OperationManager has ended.
 */
public abstract class BaseWSService extends BaseService implements OperationManager{

	protected final static String TAG = "BaseWSService";
	/**
	 * Static queues shared by all service instances; any thread can add to them without taking a
	 * lock.
	 */
	protected static ConcurrentLinkedQueue<Command> mExecuteCommandQueue = new ConcurrentLinkedQueue<Command>();
	protected static ConcurrentLinkedQueue<MMSServerInterface> mSendCommandToServerSIQueue = new ConcurrentLinkedQueue<MMSServerInterface>();
	static PowerManager.WakeLock wakeLock = null;
	static int lockCounter = 0;
	/**
	 * Synchronized on the class, as releaseWakeLock is, so the lock and the counter change
	 * together. A new lock is made only when none is held, and every call is counted, so the lock
	 * is held until each caller has released it.
	 */
	static public synchronized void acquireWakeLock(Context context){
		Tracer.d(TAG,"Acquired wake lock");
		if (wakeLock == null || !wakeLock.isHeld()) {
			final PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BaseService");
			wakeLock.acquire();
		}
		lockCounter++;
	}
	
	public static void addCommandToExecute(Command command) {
		mExecuteCommandQueue.add(command);
	}

	public static void addCommandsToExecute(Command[] cmds) {
		if (cmds != null) {
			for (Command cmd : cmds) {
				if (cmd != null) {
					mExecuteCommandQueue.add(cmd);
				}
			}
		}
	}

	public static void registerServerInterfaceObject(
			MMSServerInterface objMMSServerInterface) {
		mSendCommandToServerSIQueue.add(objMMSServerInterface);
	}

	/**
	 * The wake lock is released only when the counter reaches zero; a negative counter is logged
	 * with a stack trace.
	 */
	static public synchronized void releaseWakeLock() {
		Tracer.d(TAG,"Releasing wake lock");
		if (wakeLock != null && wakeLock.isHeld()) {
			Tracer.d(TAG,"Released wake lock");
			lockCounter--;

			if (lockCounter == 0) {
				wakeLock.release();
			}
			else if (lockCounter < 0) {
				Tracer.e(TAG,"lockCounter is negative !!!! lockCounter = "+lockCounter , new Exception());
			}
		}
	}

	/**
	 * Stops the service when no operations are running and no new request has come in.
	 * @param tag - Service name
	 */
	protected void checkForStopConditionAndStop(final String tag)
	{
		synchronized(stateLock){
			if (nOperationCount == 0)
			{
				if (mbNewServiceReq == false) {
					Tracer.d(tag,"Stopping Service after all Operations ended");
					stopSelf();
				} else {
					Tracer.d(tag, "NOT STOPPING SERVICE. New service Operation req has come in!");
				}
			}
		}	
	}

	protected abstract void handleRequest(Intent intent);
	
	@Override
	public void onStart(Intent intent, int startId) {
		
		// A null intent carries no request, so no wake lock is taken.
		if (intent == null) {
			return;
		}
		
		Tracer.d(TAG,"Handling request " + intent.getAction());
		PowerManager.WakeLock tmpWakeLock = null;
		try {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			tmpWakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "Initial BaseService");
			Tracer.d(TAG,"Acquire onStart wakelock");
			tmpWakeLock.acquire();
			// The flag stays true while handleRequest runs, so an operationEnded from another
			// thread cannot stop the service in the middle of a request.
			synchronized(stateLock){
				mbNewServiceReq = true;
			}
			handleRequest(intent);
			synchronized(stateLock){
				mbNewServiceReq = false;
			}
			// Checked after the flag is cleared, so a request that started no operations stops the
			// service here.
			checkForStopConditionAndStop(TAG);
		} finally {
			// Runs even if handleRequest throws, so the temporary lock is never left held.
			if (tmpWakeLock != null && tmpWakeLock.isHeld()) {
				tmpWakeLock.release();
			}
			Tracer.d(TAG,"Release onStart wakelock");
		}
	}
	
	
	Object stateLock = new Object(); 
	private int nOperationCount = 0;
	protected volatile boolean mbNewServiceReq = false; 
	
	@Override
	public void operationEnded(String tag, String operation) {
		synchronized(stateLock){
			nOperationCount--;
			Tracer.d(tag,"Ending Operation " + operation + ". Remaining Operations = " + nOperationCount);
			if (nOperationCount < 0)
				Tracer.d(tag,"nOperationCount = " + nOperationCount
								+ "Something wrong !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}	
		// Called outside the block; it takes stateLock itself.
		checkForStopConditionAndStop(tag);
	}
	
	@Override
	public void operationStart(String tag, String operation) {
		operationStart(tag,operation,1);
	}

	@Override
	public void operationStart(String tag, String operation,
			int nNoOfOperations) {
		synchronized(stateLock){
			int nOldOperationCount = nOperationCount;
			// A count of 3 needs three operationEnded calls before the service may stop.
			nOperationCount+= nNoOfOperations;
			Tracer.d(tag,"Starting Operations " + operation + " " + nNoOfOperations + ". Total Operations = " + nOperationCount);
		}	
	}
}
