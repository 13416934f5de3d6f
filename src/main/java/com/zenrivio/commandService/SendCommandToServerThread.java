/*
 * Background thread that sends one MMSServerInterface's batch of commands to the server while
 * holding a partial wake lock. run() registers the thread with the interface, then either uploads
 * the first command as a file or joins every command into one command URL. On a network failure
 * the non-file path may fall back to SMS and pushes commands onto the CommandQueue. Both paths
 * pass the response (or an empty string) and a NetworkError to handleServerResponse, and the
 * finally block ends the operation and releases the lock.
 */
package com.zenrivio.commandService;

import android.content.Context;
import android.os.PowerManager;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandParser;
import com.zenrivio.debug.Analyzer;
import com.zenrivio.debug.Tracer;
import com.zenrivio.network.NetworkError;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.core.CommandQueue;
import com.ixsarix.core.OperationManager;

import java.util.Iterator;

/**
 * This thread is used to send command/commands to the server.
 */
public class SendCommandToServerThread extends Thread {
    private static final String LOG_TAG = "SendCommandToServerThread";
    Context context = null;
    NetworkMgr networkMgr = null;
    MMSServerInterface serverInterface = null;
    OperationManager operationManager = null;

    public SendCommandToServerThread(MMSServerInterface serverInterface,
            Context context, OperationManager operationManager) {
        this.serverInterface = serverInterface;
        this.context = context;
        // The NetworkMgr shares the interface's cancel object, so a cancel flag set on that object
        // also stops the byte loops of this thread's requests.
        this.networkMgr = new NetworkMgr(this.context,
                serverInterface.getCancelObj());
        this.operationManager = operationManager;
    }

    /**
     * Runs only after a failure: each command whose addToCommandQueue() is true is pushed in its
     * string form. An exception stops the loop and is logged, leaving the remaining commands
     * unqueued.
     */
    protected void addCommandToACKQ(NetworkError networkError) {
        if (networkError != NetworkError.NO_ERROR) {
            try {
                for (Command cmd : serverInterface.mCommandArray) {
                    if (cmd.addToCommandQueue()) {
                        Tracer.d(LOG_TAG,
                                "Adding command to queue, cmd = "
                                        + cmd.toString());
                        CommandQueue.getInstance(context).push(cmd.toString());
                    }
                }
            } catch (Exception e) {
                Tracer.e(LOG_TAG, "Exception e =  ", e);
            }
        }
    }

    /**
     * Delegates to NetworkMgr.cancel(), which aborts the request in flight from the calling
     * thread.
     */
    public void cancel() {
        if (networkMgr != null)
            networkMgr.cancel();
    }

    /*
     * Send a command, can be file or non-file commands. for file, multi-part is
     * being incorporated
     */
    public void run() {
        long lTrace = Analyzer.start("SendCommandToServerThread");
        PowerManager mPowerManager = (PowerManager) this.context
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "BaseService");
        Tracer.d(LOG_TAG,
                "Acquire SendCommandToServerThread wakelock");
        // The partial wake lock keeps the CPU running while the request blocks; it is released in
        // the finally block below.
        mWakeLock.acquire();
        try {
        serverInterface.setConnectionThread(this);
        /*
         * Only one file at a time can be sent to the server
         */
        if (!serverInterface.isFileBeingSent()) {
            sendNonFileCmds();
        } else {
            String serverResponse = null;
            // In file mode only the first command in the array is sent; it supplies both the
            // command URL text and the upload bytes, and failures on this path are not queued.
            Iterator<Command> cmdIter = serverInterface.mCommandArray
                    .iterator();
            Command firstCmd = null;
            String cmdsTobeSent = "";
            if (cmdIter.hasNext()) {
                firstCmd = cmdIter.next();
                cmdsTobeSent = CommandParser.appendCommandToCommandString(
                        cmdsTobeSent, firstCmd.toString());
            }

            NetworkError networkError = NetworkError.NO_ERROR;
            Tracer.d(LOG_TAG,
                    "Sending file(s) to server");
            if (firstCmd != null) {
                try {
                    // A missing network throws here, so the catch marks NOT_AVAILABLE without
                    // making a request.
                    if (!NetworkMgr.isConnected(context))
                        throw new Exception("Network not detected");

                    serverResponse = networkMgr.sendHttpFile(
                            MMSServerInterface.getCommandURL(context,
                                    cmdsTobeSent,
                                    serverInterface.mbEncryptCommands),
                            firstCmd.getBytesArrayBuffer());
                } catch (Exception e) {
                    Tracer.e(LOG_TAG,
                            "Exception", e);
                    networkError = NetworkError.NOT_AVAILABLE;
                }
            }

            if (serverResponse == null)
                serverResponse = "";

            serverInterface.handleServerResponse(serverResponse, networkError);
        }
        } finally {
        // Pairs with the operationStart call made before this thread was started, and runs even
        // after an exception.
        operationManager.operationEnded("SendCommandToServerThread",
                "sending cmd to server");
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            Tracer.d(LOG_TAG,
                    "Release SendCommandToServerThread wakelock");
        }
        }
        Analyzer.end("SendCommandToServerThread", lTrace);
    }

    protected void sendNonFileCmds() {
        NetworkError networkError = NetworkError.NO_ERROR;
        String serverResponse = null;
        Iterator<Command> cmdIter = serverInterface.mCommandArray
                .iterator();
        String cmdsTobeSent = "";

        // A command whose append throws is logged and left out of the string, but it stays in the
        // array for the SMS fallback and for queueing.
        while (cmdIter.hasNext()) {
            Command cmd = cmdIter.next();
            try {
                cmdsTobeSent = CommandParser.appendCommandToCommandString(
                        cmdsTobeSent, cmd.toString());
            } catch (Exception e) {
                Tracer.d(LOG_TAG, "Exception "
                        + e);
            }
        }

        Tracer.d(LOG_TAG,
                "Sending non-file command to server");
        try {
            if (!NetworkMgr.isConnected(context))
                throw new Exception("Network not detected");

            String completeSrvURL = MMSServerInterface.getCommandURL(context,
                    cmdsTobeSent, serverInterface.mbEncryptCommands);

            // mbSaveResponseInFile decides whether the reply comes back as text or as the name of
            // a private file that holds it.
            if (!serverInterface.mbSaveResponseInFile) {
                serverResponse = networkMgr.sendHttpPost(completeSrvURL);
            } else {
                serverResponse = networkMgr
                        .sendHttpPostAndSaveResponseInFile(completeSrvURL);
            }

        } catch (Exception e) {
            Tracer.e(LOG_TAG,
                    "Exception", e);
            networkError = NetworkError.NOT_AVAILABLE;
            try {
                // The SMS fallback runs only for a secure channel when configuration allows SMS.
                // Success resets the error to NO_ERROR, so nothing is queued and an empty response
                // is handled.
                if (serverInterface.mbSecureChannel
                        && ConfigManager.getInstance(context).canSendSMS()) {
                    networkError = NetworkError.NO_ERROR;
                    Iterator<Command> it = serverInterface.mCommandArray
                            .iterator();
                    while (it.hasNext()) {
                        Command cmd = it.next();
                        // One command may expand to several SMS strings; each is formatted with
                        // the encryption flag before it is sent.
                        for (String command : cmd.toStringOverSMS()) {
                            serverInterface
                                    .sendCommandToServerOverSMS(MMSServerInterface
                                            .formatCmdsForServer(context,
                                                    command,
                                                    serverInterface.mbEncryptCommands));
                        }
                    }
                }
            } catch (Exception ex) {
                Tracer.e(
                        LOG_TAG,
                        "Exception in sending SMS",
                        ex);
                networkError = NetworkError.NOT_AVAILABLE;
            }
        }
        // Commands are queued only when neither the network request nor the SMS fallback
        // succeeded.
        addCommandToACKQ(networkError);

        if (serverResponse == null)
            serverResponse = "";

        serverInterface.handleServerResponse(serverResponse, networkError);
    }
}
