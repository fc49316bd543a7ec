/*
 * Takes the shared text and image URL from an incoming intent, offers share targets in a dialog
 * handled by ShareTypeClickListener, and checks the network before each share. The listener
 * classes reach back into its package-private context, intent and extras.
 */
package cn.com.mm.cache2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

public final class ShareHelper {

	Context context;
	Intent intent;
	Bundle extras;

	public String content;
	public String imageUrl;

	private Handler handler;

	public ShareHelper(Context context, Handler handler, Intent intent) {

		this.context = context;
		this.handler = handler;
		// A SEND intent supplies only text and leaves imageUrl null; any other intent must be
		// non-null and carry extras.
		if (intent != null && intent.getAction() != null
				&& intent.getAction().equals(Intent.ACTION_SEND))
			// 分享文字
			content = intent.getStringExtra(Intent.EXTRA_TEXT);
		else {
			// 新闻分享
			extras = intent.getExtras();
			content = extras.getString("content");
			imageUrl = extras.getString("imageUrl");
		}

		// extras is rebuilt to hold just these two values; the click listener adds type to it and
		// passes it on to the chosen activity.
		extras = new Bundle();
		extras.putString("content", content);
		extras.putString("imageUrl", imageUrl);

	}

	public final AlertDialog showShareTypeDialog() {

		return new AlertDialog.Builder(context).setTitle("选择分享类型").setIcon(android.R.drawable.ic_menu_share)
				.setItems(new String[] { "新浪微博", "腾讯微博", "网易微博", "搜狐微博", "邮件" },
						new ShareTypeClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	final boolean checkNetworkAvailable() {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		final boolean netAvailable;

		final NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
		if (activeInfo != null)
			netAvailable = connectivity.getActiveNetworkInfo().isAvailable();
		else
			netAvailable = false;

		// With no network the user gets both this settings dialog and the timeout toast posted
		// through the handler.
		if (!netAvailable) {

			new AlertDialog.Builder(context).setTitle("没有可用的网络").setMessage("是否对网络进行设置？")
					.setPositiveButton("是", new OpenNetworkSettingsListener(this))
					.setNeutralButton("否", new DialogCancelListener(this)).show();
		}

		if (netAvailable)
			return true;
		else {
			handler.post(new TimeoutToastRunnable(this));
			return false;
		}

	}
}
