package com.zenrivio.inflater;

/**
 * Marks an object that can stand in a tree built by an Inflater.
 */
public interface Inflatable {
}
