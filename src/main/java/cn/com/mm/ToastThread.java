/*
 * Thread that shows the app_crash string as a centered long toast on behalf of CrashHandler.
 */
package cn.com.mm;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.R;

final class ToastThread extends Thread
{
	final CrashHandler crashHandler;

	ToastThread(CrashHandler crashHandler)
	{
		super();
		this.crashHandler = crashHandler;
	}

	@Override
	public final void run()
	{
		try
		{
			// A Toast needs a Looper on the calling thread; loop then blocks for good, keeping
			// this thread alive while the toast shows, and any error is swallowed.
			Looper.prepare();

			Toast toast = Toast.makeText(crashHandler.context, crashHandler.context.getString(R.string.app_crash),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			Looper.loop();
		}
		catch (OutOfMemoryError | Exception e)
		{
		}
	}
}
