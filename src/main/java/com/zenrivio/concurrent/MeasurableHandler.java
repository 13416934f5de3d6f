package com.zenrivio.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenrivio.debug.Analyzer;

/**
 * A handler that times each message it dispatches.
 */
public class MeasurableHandler extends Handler {
    public MeasurableHandler(Looper looper) {
        super(looper);
    }

    public MeasurableHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        long start = Analyzer.start(this);
        try {
            super.dispatchMessage(msg);
        } finally {
            Analyzer.end(this, start);
        }
    }
}
