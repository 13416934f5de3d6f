package com.zenrivio.wsstorage;

/**
 * One row of the name_value table: the configuration name, its value and the type it was stored with.
 */
public class ConfigValue {
    private final String name;
    private final String value;
    private final String type;

    public ConfigValue(String name, String value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ";" + type + ";" + value;
    }
}
