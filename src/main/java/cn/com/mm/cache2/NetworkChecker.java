package cn.com.mm.cache2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.com.mm.R;

public final class NetworkChecker {

	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public final boolean isNetworkAvailable() {

		final ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
		// No active network at all counts as unavailable.
		if (activeInfo != null)
			return connectivity.getActiveNetworkInfo().isAvailable();

		else
			return false;
	}

	/**
	 * True when a network is available and it is not a 2G mobile one (GPRS, EDGE, CDMA, 1xRTT,
	 * iDEN).
	 */
	public final boolean isNetworkGood() {
		if (!isNetworkAvailable()) {
			return false;
		}
		final NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return true;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		default:
			return true;
		}
	}

	/**
	 * Tells the user, with a toast, when no network is available; does nothing otherwise.
	 */
	public final void show() {
		if (!isNetworkAvailable()) {
			Toast.makeText(context, R.string.outof_connection, Toast.LENGTH_SHORT).show();
		}
	}
}
