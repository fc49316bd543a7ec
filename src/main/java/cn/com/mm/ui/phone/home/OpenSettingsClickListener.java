/*
 * Opens the settings activity from the image page's header button with a push-left transition. The
 * owner's context must be an Activity for the cast.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.phone.SettingActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
	final ImagePageView owner;

	OpenSettingsClickListener(ImagePageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick (View v) {
		final Intent i = new Intent(owner.context, SettingActivity.class);
		owner.context.startActivity(i);
		((Activity)owner.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
