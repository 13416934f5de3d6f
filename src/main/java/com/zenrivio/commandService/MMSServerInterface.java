package com.zenrivio.commandService;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandParser;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.exceptions.SMSCommandException;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.network.NetworkError;
import com.zenrivio.utils.NumberUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.ixsarix.core.CancelObj;
import com.ixsarix.network.SMSManager;
import com.ixsarix.utils.QuaveVexIntents;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends commands to the server through the command service and handles
 * the server's reply. When a response listener is set, it is informed
 * through onResponded() or onFailed().
 */
public class MMSServerInterface {

	protected CommandResponseListener mServerResponseListener = null;
	protected Intent mActivityIntent = null;

	public ArrayList<Command> mCommandArray = new ArrayList<Command>(5);
	boolean mbSecureChannel = false;
	protected boolean mbExecuteCommandsInResponse = true;
	//If need be we can send commands only to the server. Response wont be parsed.

	protected boolean mbParseServerResponse = true;
	protected Context mContext;
	protected CancelObj mCancelObj;
	protected SendCommandToServerThread mConnectionThread;
	protected boolean mbSendingFile;
	protected String mstrSMSAddressToSend;
	public boolean mbEncryptCommands = true;
	public boolean mbSaveResponseInFile;

	protected ConfigManager mConfigManager;

	public MMSServerInterface(Context context,boolean bSecureChannel){
		this(context,bSecureChannel,new CancelObj());
	}

	public MMSServerInterface(Context context,boolean bSecureChannel, CancelObj cancelObj){
		this(context,bSecureChannel,cancelObj,"");
		mCancelObj = cancelObj;
	}

	public MMSServerInterface(Context context,boolean bSecureChannel, CancelObj cancelObj,String strSMSToSendCmd){
		mContext = context;
		mbSecureChannel = bSecureChannel;
		mstrSMSAddressToSend = strSMSToSendCmd;

		// A null or empty address falls back to getMOMSISDN() from the configuration.
		if (mstrSMSAddressToSend == null|| mstrSMSAddressToSend.equals("")){
			mstrSMSAddressToSend =ConfigManager.getInstance(mContext).getMOMSISDN();
		}
		mConfigManager = ConfigManager.getInstance(mContext);
		mCancelObj = cancelObj;
	}

	public MMSServerInterface(Context context,boolean bSecureChannel,String strSMSToSendCmd){
		this(context, bSecureChannel,new CancelObj(),strSMSToSendCmd);
	}

	private void executeCommands(Command[] cmds) {
		// Each non-null command goes to BackgroundWorker as its own task; null entries are
		// skipped.
		for (Command cmd : cmds) {

			Tracer.d("ServerInterface","executeCommand ");
			if (cmd == null) {
				Tracer.d("ServerInterface","executeCommand null");
				continue;
			}
			
			CommandExecutor objCommandExecutor = new CommandExecutor(this,
					cmd);
			BackgroundWorker.submit(objCommandExecutor);

		}
	}


	private void notifyListener(Command[] cmds, String strServerResponse,NetworkError nError) {
		// cmds may be null. onResponded is called only for NO_ERROR; any other error is passed to
		// onFailed as its ordinal.
		if (mServerResponseListener != null) {
			Tracer.d("ServerInterface","Informing listener, cmd = "+cmds);
			if (nError == NetworkError.NO_ERROR){
				mServerResponseListener.onResponded(cmds, strServerResponse);
			}
			else{
				mServerResponseListener.onFailed(cmds,nError.ordinal());
			}
		}
	}

	public static String formatCmdsForServer(Context context,
			String strCommands, boolean bSendEncrypted) throws Exception{

		StringBuffer sbToSend = new StringBuffer(50);		
		ConfigManager objConfigManager = ConfigManager.getInstance(context);
		long lSeqNum = -1;
		// Each encrypted call uses up a client sequence number. The number is put in front of the
		// commands before the AES-CBC and Base64 step, so it is encrypted with them.
		if (bSendEncrypted){
			lSeqNum = objConfigManager.getNextClientSeqNumber();
			String seqNumStr = NumberUtils.GetBaseNumberStringfromLong(lSeqNum, 3);
			strCommands = seqNumStr+ strCommands;
		}
		if (bSendEncrypted){
			strCommands = AESEncryption.CBCEncryptAndBase64EncodeString(strCommands, objConfigManager.getConfig(Configuration.ENC_KEY).getValue());
		}
		// BUILD_TAG and ENC_KEY_ID are always sent in clear in front of the payload, whether or
		// not it is encrypted.
		sbToSend.append(objConfigManager.getConfig(Configuration.BUILD_TAG).getValue()).
			append(objConfigManager.getConfig(Configuration.ENC_KEY_ID).getValue()).
			append(strCommands);
		
		return sbToSend.toString();
	}

	public static String getCommandURL(Context context,
			String strCommands, boolean bSendEncrypted) throws Exception{
	
		StringBuffer sbURLToSend = new StringBuffer(100);
		ConfigManager objConfigManager = ConfigManager.getInstance(context);

		// Encrypted commands go to SERVER_URL and plain ones to SERVER_PT_URL. The whole formatted
		// string is URL-encoded.
		if (bSendEncrypted){
			sbURLToSend.append(objConfigManager.getConfig(Configuration.SERVER_URL).getValue());
		} else{
			sbURLToSend.append(objConfigManager.getConfig(Configuration.SERVER_PT_URL).getValue());
		}
		sbURLToSend.append(URLEncoder.encode(formatCmdsForServer(context,strCommands,bSendEncrypted)));

		return sbURLToSend.toString();
	}

	public void addCommand(Command cmd){
		mCommandArray.add(cmd);
	}


	public void cancel(){
		if (mCancelObj != null){
			mCancelObj.cancel();
		}
		if (mConnectionThread != null){
			mConnectionThread.cancel();
		}
	}

	public CancelObj getCancelObj() {
		return mCancelObj;
	}	

	public static final String  SERVER_REPLY_START_TAG = "<body>";
	public static final String  SERVER_REPLY_END_TAG = "</body>";



	public void handleServerResponse(String strReply,NetworkError httpResult){
		Tracer.d("ServerInterface","Reply from the server - "+ strReply+ " : Error - " + httpResult);
		Command[] cmds = null;

		// A cancelled or saved-to-file reply goes to the listener as received, and no commands
		// run.
		if (mCancelObj.isCancel()){
			notifyListener(cmds, strReply,httpResult);	
			return;
		}
		if (mbSaveResponseInFile){
			notifyListener(cmds, strReply,httpResult);	
			return;
		}

		//Extract the content between the body tags.
		int nIndex1 = strReply.indexOf(SERVER_REPLY_START_TAG);
		int nIndex2 = strReply.indexOf(SERVER_REPLY_END_TAG);
		Tracer.d("ServerInterface","nIndex1 = " + nIndex1 + " nIndex2 = " + nIndex2);
		if (nIndex1 != -1 && nIndex2 != -1)
		{
			// 6 is the length of "<body>". For "<html><body>XY</body>", the start tag is at 6 and
			// the end tag at 14, so substring(12, 14) gives "XY".
			strReply = strReply.substring(nIndex1 + 6,nIndex2);

			// A body shorter than two characters counts as blank, and the listener gets "".
			if (strReply.length() < 2) //A blank reply was received.
			{
				notifyListener(cmds, "", httpResult);
				return;
			}
			if (mbParseServerResponse){
				try {
					// On a parse error cmds stays null, so nothing runs and the listener receives
					// null commands.
					cmds = CommandParser.parseCommands(mContext,strReply,"",false);
				} catch (SMSCommandException e) {
					Tracer.e("ServerInterface","handleServerResponse()",e);
				}

				Tracer.d("ServerInterface","Cmd = " + cmds);
				// Commands are parsed from the full body first. Only the text passed on is
				// trimmed: with a 4-character build tag and a sequence length of 3, the first 7
				// characters are dropped. On an error the reply is left whole.
				if (CommandParser.containsBuildTag(mContext,strReply)){ //Remove the build tag and the server seq num
					try {
						strReply = strReply.substring(mConfigManager.getConfig(Configuration.BUILD_TAG).getValue().length() + Integer.parseInt(mConfigManager.getConfig(Configuration.SERVER_SEQ_NUM_LEN).getValue()));
					} catch (UseConfigSpecificMethod e) {
						Tracer.e("ServerInterface","",e);
					} catch (Exception e) {
						Tracer.e("ServerInterface"," ",e);
					}
				}


				// When execution is turned off, commands still run if the first one starts with
				// "dc".
				if (cmds != null && cmds.length > 0 && (mbExecuteCommandsInResponse || (cmds[0]!= null &&  cmds[0].toString().startsWith("dc")))){
					if (cmds[0] == null)
						Tracer.d("ServerInterface","cmds[0] is null.");
					else
						Tracer.d("ServerInterface","cmds " + cmds[0].toString() + " " + mbExecuteCommandsInResponse);
					executeCommands(cmds);
				}
			}

			// The activity gets the error and the trimmed reply before the listener is told.
			if (mActivityIntent != null){
				mActivityIntent.putExtra(QuaveVexIntents.NETWORK_ERROR.toString(), httpResult.toString());
				mActivityIntent.putExtra(QuaveVexIntents.SERVER_RESP_EXTRA.toString(), strReply);
				mContext.startActivity(mActivityIntent);
			}
			notifyListener(cmds, strReply,httpResult);
		}else{
			// A reply without both body tags is passed on unchanged.
			notifyListener(cmds, strReply,httpResult);
		}

	}

	public boolean isFileBeingSent(){
		return mbSendingFile;
	}

	public void sendCommandToServerOverSMS(String strCmd){
		// Sent only when an address is set and the configuration allows SMS.
		if (mstrSMSAddressToSend != null && mConfigManager.canSendSMS()){
			SMSManager.sendSMS(strCmd, mstrSMSAddressToSend,  mContext,false);
		}
	}
	/**
	 * Registers this object and starts the service that sends
	 * the commands to the server.
	 */
	public void sendCommandsToServer() {
		sendCommandsToServer(false, true, false);
	}

	public void sendCommandsToServer(boolean bSendFile, boolean bExecuteCommands, boolean bSaveResponseInFile)
	{
		sendCommandsToServer(bSendFile, bExecuteCommands, bSaveResponseInFile, true);
	}

	public void sendCommandsToServer(boolean bSendFile, boolean bExecuteCommands, boolean bSaveResponseInFile,boolean bParseResponse)
	{
		// All flags are set and cancellation is cleared before registering, because the service
		// takes this object from the shared queue. A cancelled object can be sent again this way.
		mbSendingFile = bSendFile;
		mCancelObj.resume();
		mbExecuteCommandsInResponse = bExecuteCommands;
		mbSaveResponseInFile = bSaveResponseInFile;
		mbParseServerResponse = bParseResponse;
		BaseWSService.registerServerInterfaceObject(this);
		
		Intent commandServiceIntent = InternalIntent.get(mContext, QuaveVexIntents.SEND_CMDS_TO_SERVER.toString());
		mContext.startService(commandServiceIntent);
	}

	public void setActivityIntent(Intent activityIntent) {
		mActivityIntent = activityIntent;
	}

	public void setConnectionThread(SendCommandToServerThread connectionThread) {
		mConnectionThread = connectionThread;
	}

	public void setServerResponseListener(CommandResponseListener serverResponseListener) {
		mServerResponseListener = serverResponseListener;
	}
}
