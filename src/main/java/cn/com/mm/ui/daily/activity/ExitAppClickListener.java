/*
 * Dialog button listener that makes two external calls about the session and then finishes
 * MainActivity_daily.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

final class ExitAppClickListener
    implements android.content.DialogInterface.OnClickListener
{

	final MainActivity_daily activity;

    ExitAppClickListener(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        com.umeng.a.a_2.c(activity, "Application");
        // Passes the milliseconds elapsed since the activity's startTime together with fixed
        // labels.
        com.google.analytics.tracking.android.p.b().a("Application", System.currentTimeMillis() - activity.startTime, "\u5E94\u7528\u4F7F\u7528", "\u5E94\u7528\u4F7F\u7528\u65F6\u95F4");
        // Finishing comes last so both calls run while the activity is still alive.
        activity.finish();
    }
}
