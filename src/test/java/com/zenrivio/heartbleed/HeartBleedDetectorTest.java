package com.zenrivio.heartbleed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBleedDetectorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A library file holding the version banner and, if asked, the heartbeat code's symbol names. */
    static File library(File dir, String name, String version, boolean heartbeat) throws IOException {
        File lib = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(lib)) {
            out.write(new byte[] { 0x7f, 'E', 'L', 'F', 0, 1, 2 });
            out.write(("\0SSLv3 part of OpenSSL " + version + " 6 Jan 2014\0ssl3_connect\0"
                    + (heartbeat ? "tls1_heartbeat\0dtls1_heartbeat\0" : "tls1_process_ticket\0"))
                    .getBytes("ISO-8859-1"));
        }
        return lib;
    }

    private HeartBleedDetector.SSLInfo check(File lib) {
        return HeartBleedDetector.getInstance(RuntimeEnvironment.getApplication())
                .isBleeding(lib, null, "App", "com.example.app");
    }

    @Test
    public void affectedVersionsAreOneZeroOneThroughOneZeroOneF() throws Exception {
        String[][] cases = { { "1.0.1", "true" }, { "1.0.1f", "true" }, { "1.0.1g", "false" },
                { "1.0.2", "false" } };
        for (String[] c : cases) {
            HeartBleedDetector.SSLInfo info = check(library(tmp.getRoot(), "libssl-" + c[0] + ".so", c[0], true));
            assertEquals(c[0], c[0], info.mSSLVersionNumber);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), info.mIsSSLVersionAffected);
        }
    }
}
