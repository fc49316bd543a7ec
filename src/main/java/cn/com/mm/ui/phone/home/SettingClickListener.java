/*
 * Opens the settings screen from the sub-list page's settings button and swaps in push-up
 * transition animations. Because of that swap, the context must be an Activity.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.phone.SettingActivity;

// 设置按钮
final class SettingClickListener implements View.OnClickListener {
	SettingClickListener(SubListPageView subListPageView) {
		this.outer = subListPageView;

	}

	public void onClick(View view) {
		Intent intent = new Intent(outer.context, SettingActivity.class);
		outer.context.startActivity(intent);
		((Activity) outer.context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	final SubListPageView outer;

}
