/*
 * Posts a ClearCacheRunnable to the settings activity's handler when the dialog is clicked; the
 * which index is not checked.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** 设置页弹出框确认监听器 */
final class DailySettingDialogListener implements DialogInterface.OnClickListener {
	
	final DailySettingAct settingAct;
	DailySettingDialogListener(DailySettingAct act) {
		this.settingAct = act;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		settingAct.handler.post(new ClearCacheRunnable(this));
	}
}
