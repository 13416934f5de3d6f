package com.zenrivio.commandService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.command.Probe;
import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.network.NetworkError;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.managers.ServerCommandManager;
import com.ixsarix.utils.QuaveVexIntents;

import commandserver.CommandServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ServerExchangeTest {
	private Application context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		StateManager.setInstanceToNull();
		ConfigManager.setInstanceToNull();
		CommandManager.getInstance(context).addItem(Probe.FACTORY);
	}

	@Test
	public void queuedCommandsReachTheServerAndItsReplyRuns() throws Exception {
		ConfigManager config = ConfigManager.getInstance(context);
		CommandServer server = CommandServer.start(Uri.parse(config.getStringConfig(Configuration.SERVER_URL)).getPort(),
				config.getStringConfig(Configuration.BUILD_TAG),
				config.getStringConfig(Configuration.ENC_KEY_ID), config.getStringConfig(Configuration.ENC_KEY));
		try {
			server.send("probe -k v");
			Reply reply = send(new MMSServerInterface(context, false));
			assertTrue(reply.done.await(20, TimeUnit.SECONDS));
			assertEquals(List.of("probe -a b"), server.received());
			assertEquals("probe -k v", reply.response);
			assertEquals("v", reply.commands[0].getField("k"));
			for (int i = 0; i < 100 && !Probe.EXECUTED.contains(reply.commands[0]); i++) {
				Thread.sleep(50);
			}
			assertTrue(Probe.EXECUTED.contains(reply.commands[0]));
			assertEquals(1, config.getLastServerSeqNumber());

			// One command through ServerCommandManager, under the shipped timeout: nothing is
			// queued now, so the reply holds no commands.
			List<Integer> states = new CopyOnWriteArrayList<Integer>();
			Reply handled = new Reply();
			Probe probe = new Probe();
			probe.putField("a", "c");
			new ServerCommandManager(context, states::add, (c, response, commands) -> {
				handled.onResponded(commands, response);
				return true;
			}).sendCommandToServer(probe, false);
			startService();
			assertTrue(handled.done.await(20, TimeUnit.SECONDS));
			assertEquals(0, handled.commands.length);
			for (int i = 0; i < 100 && states.size() < 2; i++) {
				Thread.sleep(50);
			}
			assertEquals(List.of(ServerCommandManager.STATE_CONTACTING_SERVER, ServerCommandManager.STATE_SUCCESS), states);
			assertEquals(List.of("probe -a b", "probe -a c"), server.received());
		} finally {
			server.stop();
		}
	}

	@Test
	public void withoutNetworkTheCommandsGoBySmsOnlyWhenAllowed() throws Exception {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Reply refused = send(new MMSServerInterface(context, true));
		assertTrue(refused.done.await(20, TimeUnit.SECONDS));
		assertEquals(NetworkError.NOT_AVAILABLE.ordinal(), refused.error);
		assertEquals(List.of("probe -a b"), StateManager.getInstance(context).getCommandQueue());
		Thread.sleep(200);
		assertNull(smsSent());

		ConfigManager.getInstance(context).setConfig(Configuration.ALLOW_SMS_COMMANDS, "true");
		Reply sent = send(new MMSServerInterface(context, true));
		assertTrue(sent.done.await(20, TimeUnit.SECONDS));
		assertEquals(-1, sent.error);
		for (int i = 0; i < 400 && smsSent() == null; i++) {
			Thread.sleep(50);
		}
		String text = smsSent().getStringExtra("com.ixsarix.sms.body");
		assertTrue(text.startsWith("HB01"));
		assertEquals("probe -a b", AESEncryption.CBCBase64DecodeAndDecryptString(text.substring(4), "").substring(3));
	}

	/** The send hands the platform a report intent holding the message (the host has no SMS service). */
	private Intent smsSent() {
		PendingIntent report = PendingIntent.getBroadcast(context, 0, QuaveVexIntents.RESEND_SMS.getIntentObj(context),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT);
		return report == null ? null : shadowOf(report).getSavedIntent();
	}

	private Reply send(MMSServerInterface serverInterface) {
		Probe probe = new Probe();
		probe.putField("a", "b");
		Reply reply = new Reply();
		serverInterface.addCommand(probe);
		serverInterface.setServerResponseListener(reply);
		serverInterface.sendCommandsToServer();
		startService();
		return reply;
	}

	private void startService() {
		Intent started = shadowOf(context).getNextStartedService();
		Robolectric.buildService(ServerCommandService.class, started).create().startCommand(0, 1);
	}

	private static final class Reply implements CommandResponseListener {
		final CountDownLatch done = new CountDownLatch(1);
		Command[] commands;
		String response;
		int error = -1;

		@Override
		public void onResponded(Command[] cmds, String text) {
			commands = cmds;
			response = text;
			done.countDown();
		}

		@Override
		public void onFailed(Command[] cmds, int errorCode) {
			error = errorCode;
			done.countDown();
		}
	}

	@Test
	public void theWakeLockIsHeldUntilEveryCallerReleasesIt() {
		BaseWSService.acquireWakeLock(context);
		BaseWSService.acquireWakeLock(context);
		BaseWSService.releaseWakeLock();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		BaseWSService.releaseWakeLock();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
