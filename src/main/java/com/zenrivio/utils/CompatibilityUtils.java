/*
 * Static helpers that choose between the platform call on API 11 and later and a fallback for
 * older versions, or act only on a matching activity type. Failures in the task-moving helper are
 * caught and logged, and only at debug level.
 */
package com.zenrivio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.zenrivio.app.ActivityCompatibility;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentExActivity;

public class CompatibilityUtils {
    private CompatibilityUtils() {
    }

    /**
     * Does nothing for activities that are not the fragment activity subclass.
     */
    public static void invalidateOptionsMenu(Activity a) {
        if (a instanceof FragmentExActivity) {
            ((FragmentExActivity) a).supportInvalidateOptionsMenu();
        }
    }

    public static boolean isChangingConfigurations(Activity a) {
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            return a.isChangingConfigurations();
        }
        // Before API 11 the answer comes from the activity only if it implements the compatibility
        // interface; otherwise it is false.
        if (a instanceof ActivityCompatibility) {
            return ((ActivityCompatibility) a).isChangingConfigurations();
        }
        return false;
    }

    public static void moveTaskToFront(Context context, int id) {
        try {
            if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(id, 0);
            } else {
                // Below API 11 the task is moved by reflection on hidden platform classes; a
                // missing class or method ends in the catch below.
                Class<?> nativeMgrClass = Class.forName("android.app.ActivityManagerNative");
                Class<?> ifaceClass = Class.forName("android.app.IActivityManager");
                Object dummy = nativeMgrClass.getMethod("getDefault").invoke(null);
                Object instanceObj = ifaceClass.cast(dummy);
                instanceObj.getClass().getMethod("moveTaskToFront", int.class).invoke(instanceObj, id);
            }
        } catch (Exception e) {
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "moveTaskToFront(" + id + ")", e);
            }
        }
    }

    public static void setBackgroundResource(View view, int resId) {
        // Setting a background resource may reset the padding, so restore it.
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        view.setBackgroundResource(resId);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private static final String TAG = "CompatibilityUtils";
}
