/*
 * Works like SettingOptionOneListener, but for the automatic Wi-Fi download option. It passes that
 * option's title and tip strings to SettingActivity.showOptionDialog.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.view.View;
import android.view.View.OnClickListener;

final class SettingOptionTwoListener implements OnClickListener {
  final SettingActivity activity;

  SettingOptionTwoListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  	SettingActivity.showOptionDialog(activity,
			activity.getString(R.string.automatic_wifi_download),
			activity.getString(R.string.wifi_download_tip));
  }
}
