package com.zenrivio.encryption;

/**
 * The tables of the Rijndael specification: GF(2^8) log and antilog tables for generator 3, the
 * S-box and its inverse, and the ShiftRow offsets [(Nb-4)/2][row][0 forwards, 1 backwards] for
 * Nb = 4, 6 and 8.
 */
final class Constants {
	static final int[] Logtable = new int[256];
	static final int[] Alogtable = new int[256];
	static final byte[] S = new byte[256];
	static final byte[] Si = new byte[256];

	static final int[][][] shifts = new int[][][] {
		{ {0, 0}, {1, 3}, {2, 2}, {3, 1} },
		{ {0, 0}, {1, 5}, {2, 4}, {3, 3} },
		{ {0, 0}, {1, 7}, {3, 5}, {4, 4} } };

	static {
		int a = 1;
		for (int i = 0; i < 256; i++) {
			Alogtable[i] = a;
			// a * 3 = a * 2 ^ a, reduced by the polynomial x^8 + x^4 + x^3 + x + 1
			a ^= (a << 1) ^ (((a & 0x80) != 0) ? 0x11b : 0);
		}
		for (int i = 0; i < 255; i++) {
			Logtable[Alogtable[i]] = i;
		}
		for (int i = 0; i < 256; i++) {
			// multiplicative inverse, then the affine transform
			int b = (i == 0) ? 0 : Alogtable[(255 - Logtable[i]) % 255];
			int s = b ^ 0x63;
			for (int k = 1; k <= 4; k++) {
				s ^= ((b << k) | (b >> (8 - k))) & 0xff;
			}
			S[i] = (byte) s;
			Si[s] = (byte) i;
		}
	}

	private Constants() {
	}
}
