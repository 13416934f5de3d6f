package com.ixsarix.msslib;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.MMSServerInterface;
import com.zenrivio.debug.Tracer;
import com.zenrivio.network.ServerInterface;
import com.ixsarix.utils.DeviceIdUtils;

/**
 * Stamps every command with the device id before handing it to MMSServerInterface.
 */
public class NetworkInterfaceImpl implements ServerInterface {
    private static final String TAG = "NetworkInterfaceImpl";
    private Context mContext;
    public NetworkInterfaceImpl(Context context) {
        mContext = context;
    }
    
    @Override
    public void sendCommandToServer(Command command, boolean encrypted, CommandResponseListener responseListener) {
        command.putField(Command.FooterKeys.i.toString(), DeviceIdUtils.getDeviceId(mContext));
        // This form always sends immediately.
        sendCommandToServer(command, encrypted, true, responseListener);
    }


	@Override
	public void sendCommandToServer(Command command, boolean encrypted, boolean sendImmediate,  CommandResponseListener responseListener) {
		Tracer.d(TAG,"Command = " + command.toString());
        command.putField(Command.FooterKeys.i.toString(), DeviceIdUtils.getDeviceId(mContext));
	    // Each call uses a new server interface holding only this command and this listener.
	    MMSServerInterface mmssi = new MMSServerInterface(mContext, encrypted);
		mmssi.setServerResponseListener(responseListener);
		mmssi.addCommand(command);
		mmssi.sendCommandsToServer(false, sendImmediate, false);
	}

}
