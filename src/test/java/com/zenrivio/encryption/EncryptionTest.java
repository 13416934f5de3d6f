package com.zenrivio.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {
    @Test
    public void aesRoundTripsAndGivesTheSameTextForAnyKeyLength() throws Exception {
        for (String key : new String[] {"", "0123456789abcdef0123", "0123456789abcdef0123456789abcdef"}) {
            String sealed = AESEncryption.CBCEncryptAndBase64EncodeString("+15551234567", key);
            assertEquals(sealed, AESEncryption.CBCEncryptAndBase64EncodeString("+15551234567", key));
            assertEquals("+15551234567", AESEncryption.CBCBase64DecodeAndDecryptString(sealed, key));
        }
        assertNotEquals(AESEncryption.CBCEncryptAndBase64EncodeString("x", "a"),
                AESEncryption.CBCEncryptAndBase64EncodeString("x", "b"));
    }

    @Test
    public void aesRefusesTextItDidNotProduce() {
        for (String text : new String[] {"not base64 !", "AAAA", "AAAAAAAAAAAAAAAAAAAAAA=="}) {
            try {
                AESEncryption.CBCBase64DecodeAndDecryptString(text, "key");
                fail(text);
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void encryptionManagerDecryptsWhatItEncryptsAndHashesPins() throws Exception {
        String sealed = EncryptionManager.encrypt("device-seed", "buddy list");
        assertEquals("buddy list", EncryptionManager.decrypt("device-seed", sealed));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptionManager.SHA1("abc"));
    }

    @Test
    public void rijndaelBlockMatchesAesAndDecryptsBack() throws Exception {
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        byte[] plain = "sixteen byte msg".getBytes("UTF-8");
        byte[][] state = new byte[4][8];
        for (int i = 0; i < 16; i++) {
            state[i % 4][i / 4] = plain[i];
        }
        byte[][][] schedule = expandKey(key);

        assertEquals(0, RijndaelCipher.encryptBlock(state, 128, 128, schedule));
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] expected = aes.doFinal(plain);
        byte[] actual = new byte[16];
        for (int i = 0; i < 16; i++) {
            actual[i] = state[i % 4][i / 4];
        }
        assertArrayEquals(expected, actual);

        assertEquals(0, RijndaelCipher.decryptBlock(state, 128, 128, schedule));
        for (int i = 0; i < 16; i++) {
            assertEquals(plain[i], state[i % 4][i / 4]);
        }
    }

    // The AES-128 key expansion, laid out as RijndaelCipher reads it: [round][row][column].
    private static byte[][][] expandKey(byte[] key) {
        int[] w = new int[44];
        for (int i = 0; i < 4; i++) {
            w[i] = ((key[4 * i] & 0xff) << 24) | ((key[4 * i + 1] & 0xff) << 16) | ((key[4 * i + 2] & 0xff) << 8) | (key[4 * i + 3] & 0xff);
        }
        int rcon = 1;
        for (int i = 4; i < 44; i++) {
            int t = w[i - 1];
            if (i % 4 == 0) {
                t = (t << 8) | (t >>> 24);
                t = ((Constants.S[(t >>> 24) & 0xff] & 0xff) << 24) | ((Constants.S[(t >>> 16) & 0xff] & 0xff) << 16)
                        | ((Constants.S[(t >>> 8) & 0xff] & 0xff) << 8) | (Constants.S[t & 0xff] & 0xff);
                t ^= rcon << 24;
                rcon = (rcon << 1) ^ ((rcon & 0x80) != 0 ? 0x11b : 0);
            }
            w[i] = w[i - 4] ^ t;
        }
        byte[][][] schedule = new byte[15][4][8];
        for (int i = 0; i < 44; i++) {
            for (int row = 0; row < 4; row++) {
                schedule[i / 4][row][i % 4] = (byte) (w[i] >>> (24 - 8 * row));
            }
        }
        return schedule;
    }
}
