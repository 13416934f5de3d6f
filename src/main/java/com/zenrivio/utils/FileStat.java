package com.zenrivio.utils;

/**
 * A file's status as {@link JniHelper#getFileStat(String)} reads it.
 */
public class FileStat {
}
