/*
 * Opens SettingActivity from the footer settings button on the stored-articles page, overriding
 * the transition with the slide-in-from-left and slide-out-to-right animations; the page's context
 * must be an Activity.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.phone.SettingActivity;

/**
 * 设置按钮监听事件
 */
final class MainSettingClickListener implements View.OnClickListener {
	private final MainPage outer;

	MainSettingClickListener(MainPage mainPage) {
		this.outer = mainPage;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(outer.context, SettingActivity.class);
		outer.context.startActivity(intent);
		((Activity) outer.context).overridePendingTransition(
				R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}
}
