/* Stand-in for the maker's push service: it is started by the app and does nothing. */
package com.mediapad.mmutils.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
