/*
 * Runnable that waits ten seconds, then starts the push service only if MmUtils.serviceIntent is
 * still null, storing the new intent there so a later run skips the start.
 */
package cn.com.mm;

import android.content.Intent;

import com.mediapad.mmutils.MmUtils;
import com.mediapad.mmutils.push.PushConstants;

final class StartServiceTask implements Runnable
{
	final MyApp app;

	StartServiceTask(MyApp app)
	{
		super();
		this.app = app;
	}

	@Override
	public final void run()
	{
		try
		{
			Thread.sleep(10000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		if (MmUtils.serviceIntent == null)
		{
			MmUtils.serviceIntent = new Intent(PushConstants.serviceAction);
			app.startService(MmUtils.serviceIntent);
		}
	}
}
