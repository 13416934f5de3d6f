package com.zenrivio.wsstorage;

/**
 * A database row id with the values read for it, in the order the reader put them.
 */
public class NameValues {
    private final String id;
    private final String[] values;

    public NameValues(String id, String[] values) {
        this.id = id;
        this.values = values;
    }

    public String getValue(int index) {
        return values[index];
    }
}
