package cn.com.mm.weibo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import cn.com.mm.cache2.OpenNetworkSettingsListener;
import cn.com.mm.cache2.ShareHelper;

/**
 * The share chooser: offers the services for the "content" and "imageUrl" extras (or a sent
 * text), or the network settings when there is no network. The screen goes with its dialog; the
 * sign-in, editor or settings screen that the dialog opened stays.
 */
public class WeiboAct_note extends Activity implements DialogInterface.OnDismissListener {
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareHelper helper = new ShareHelper(this, handler, getIntent());
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			helper.showShareTypeDialog().setOnDismissListener(this);
		} else {
			new AlertDialog.Builder(this).setTitle("没有可用的网络").setMessage("是否对网络进行设置？")
					.setPositiveButton("是", new OpenNetworkSettingsListener(helper))
					.setNeutralButton("否", new WeiboNoteDialogCancel(this)).show().setOnDismissListener(this);
			handler.post(new WeiboNoteTimeoutToast(this));
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}
}
