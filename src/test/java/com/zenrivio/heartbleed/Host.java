package com.zenrivio.heartbleed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import com.zenrivio.resources.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: Robolectric has created the manifest's Application; this starts the activity an
 * intent resolves to (first the launcher's) and tells what its screen shows. Run as a program with
 * the README's command; the job tests use it the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    @Test
    public void run() throws Exception {
        System.out.println(screen(launch()));
    }

    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The framework main screen, as a buy link opens it once the EULA is accepted. */
    public static Activity mainScreenFromBuyLink() throws Exception {
        Activity splash = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/buy")));
        splash.findViewById(R.id.eula_agree).performClick();
        splash.findViewById(R.id.accept_eula).performClick();
        return next();
    }

    /** Starts what the intent resolves to, or returns null for no intent. */
    static Activity start(Intent intent) throws Exception {
        if (intent == null) {
            return null;
        }
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the activity the app asked for last, if any. */
    public static Activity next() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(":\n");
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            if (view instanceof CheckBox) {
                text = (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + text;
            } else if (view instanceof Button) {
                text = "(" + text + ")" + (view.isEnabled() ? "" : " disabled");
            }
            out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
