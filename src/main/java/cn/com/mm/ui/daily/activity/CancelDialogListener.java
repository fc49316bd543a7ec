/*
 * Dialog button listener for MainActivity_daily that cancels the dialog whose button was pressed,
 * whichever button that was.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

final class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

	final MainActivity_daily activity;

    CancelDialogListener(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
