package com.zenrivio.inflater;

/**
 * A root for an inflation whose items register themselves: the items handed to it are dropped.
 */
public class DummyGroup implements Inflater.Parent<Inflatable> {
    public DummyGroup() {
    }

    @Override
    public void addItem(Inflatable item) {
    }

    @Override
    public void onFinishInflate() {
    }
}
