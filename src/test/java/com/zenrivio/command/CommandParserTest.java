package com.zenrivio.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.exceptions.SMSCommandException;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandParserTest {
	private Context context;
	private ConfigManager config;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		StateManager.setInstanceToNull();
		ConfigManager.setInstanceToNull();
		config = ConfigManager.getInstance(context);
		config.setConfig(Configuration.ENC_KEY, "k1");
		CommandManager.getInstance(context).addItem(Probe.FACTORY);
	}

	@Test
	public void serverReplyIsParsedAndAReplayedSequenceRefused() throws Exception {
		Command[] cmds = CommandParser.parseCommands(context, "HB01AABprobe -k v~w\nother -x y", "", false);
		assertEquals(2, cmds.length);
		assertEquals("v-w", cmds[0].getField("k"));
		assertNull(cmds[1]);
		assertEquals(1, config.getLastServerSeqNumber());

		assertArrayEquals(new Command[] {null}, CommandParser.parseCommands(context, "HB01AABprobe -k v", "", false));
		assertEquals("u", CommandParser.parseCommands(context, "probe -k u", "", false)[0].getField("k"));
		assertEquals("t", CommandParser.parseCommands(context, "HB01AACprobe -k t", "", false)[0].getField("k"));
	}

	@Test
	public void smsCommandNeedsTagKeyAndASequenceInTheWindow() throws Exception {
		Command[] cmds = CommandParser.parseCommands(context, sms("AAB", "probe -k v"), "+15555550100", true);
		assertEquals("v", cmds[0].getField("k"));
		assertTrue(StateManager.getInstance(context).isAsyncKeyExchanged());

		// replayed, past the window, two commands, an unknown command
		for (String text : new String[] {sms("AAB", "probe -k v"), sms("AAZ", "probe -k v"),
				sms("AAC", "probe -k v\nprobe -k w"), sms("AAC", "other -k v")}) {
			assertArrayEquals(text, new Command[] {null}, CommandParser.parseCommands(context, text, "", true));
		}
		try {
			CommandParser.parseCommands(context, "probe -k v", "", true);
			fail();
		} catch (SMSCommandException expected) {
		}
	}

	private static String sms(String seq, String command) throws Exception {
		return "HB01" + AESEncryption.CBCEncryptAndBase64EncodeString(seq + command, "k1");
	}
}
