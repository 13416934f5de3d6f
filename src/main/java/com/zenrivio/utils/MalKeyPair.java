package com.zenrivio.utils;

/**
 * A key pair made by {@link JniHelper#generateKey()}.
 */
public class MalKeyPair {
}
