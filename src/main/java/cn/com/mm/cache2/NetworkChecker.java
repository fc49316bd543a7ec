package cn.com.mm.cache2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
}
