/*
 * Opens SettingActivity when its view is clicked, using the owning ListPageView's context and
 * overriding the transition with the left-slide pair; that context must be an Activity.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.phone.SettingActivity;

/**
 * 设置按钮监听器
 */
final class MainSettingListener implements View.OnClickListener {
	private final ListPageView outer;

	MainSettingListener(ListPageView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(outer.context, SettingActivity.class);
		outer.context.startActivity(intent);
		((Activity) outer.context).overridePendingTransition(R.anim.slide_in_from_left, // 入左进
				R.anim.slide_out_to_right); // 出右出
	}
}
