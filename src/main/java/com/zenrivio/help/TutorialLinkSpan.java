/*
 * Clickable tutorial link in the no-connection message: dismisses the alert, starts the tutorial
 * screen with TUTORIAL_CONTEXT set to TUTORIAL, then finishes the help activity.
 */
package com.zenrivio.help;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixsarix.utils.QuaveVexIntents;

final class TutorialLinkSpan extends ClickableSpan {
	final OnlineHelp help;

	TutorialLinkSpan(OnlineHelp help) {
		this.help = help;
	}

	@Override
	public final void onClick(View widget) {
		help.alertDialog.dismiss();
		Intent i = QuaveVexIntents.SHOW_TUTORIAL.getIntentObj(help).putExtra(
				"TUTORIAL_CONTEXT", "TUTORIAL");
		help.startActivity(i);
		this.help.finish();
	}
}
