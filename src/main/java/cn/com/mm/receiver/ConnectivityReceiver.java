/*
 * Watches connectivity-change broadcasts while registered on an Activity, and calls one listener
 * whenever the active network reports itself connected. The constructor's context must be an
 * Activity, because register and unregister cast it. register must be called before unregister.
 * setListener may be called at any time, since onReceive checks the listener for null.
 */
package cn.com.mm.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.mm.ui.daily.DailyLog;

/**
 * This {@link BroadcastReceiver} is used for detecting start of Internet connection
 */
public class ConnectivityReceiver extends BroadcastReceiver
{
	private Context context;
	private ConnectivityListener listener;

	public ConnectivityReceiver(Context context)
	{
		this.context = context;
	}

	/**
	 * Subscribes only to connectivity changes, and each later change of network state runs
	 * onReceive.
	 */
	public final void register()
	{
		IntentFilter ift = new IntentFilter();
		ift.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		((Activity) this.context).registerReceiver(this, ift);
		return;
	}

	public final void setListener(ConnectivityListener listener)
	{
		this.listener = listener;
		return;
	}

	public final void unregister()
	{
		((Activity) this.context).unregisterReceiver(this);
		return;
	}

	public void onReceive(Context context, Intent intent)
	{
		ConnectivityManager conman = (ConnectivityManager) context.getSystemService(
		        Context.CONNECTIVITY_SERVICE);
		if (conman != null)
		{
			NetworkInfo activeNetworkInfo = conman.getActiveNetworkInfo();
			if (activeNetworkInfo == null)
			{
				DailyLog.error("Network unavailable");
			}

			// Broadcasts also arrive when the network drops or switches, so the listener runs only
			// when an active network exists and is connected; it can fire more than once while
			// registered.
			if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()))
			{
				DailyLog.info("Network connected");
				if (this.listener != null)
					this.listener.onConnected();
			}
		}
		return;
	}
}
