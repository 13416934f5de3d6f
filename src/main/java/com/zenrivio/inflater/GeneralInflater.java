package com.zenrivio.inflater;

import android.content.Context;

/**
 * An Inflater of Inflatable items into Inflatable parents.
 */
public class GeneralInflater extends Inflater<Inflatable, Inflater.Parent<Inflatable>> {
    public GeneralInflater(Context context) {
        super(context);
    }
}
