/*
 * Builds and shows the forced update dialog on the handler's thread, filling the update_alert
 * layout with the "memo" text and the "version" formatted into update_text. The dialog is a
 * FinishAlertDialog kept in checker.dialog, so that ForcedConfirmListener and installApk can reach
 * it later. Its buttons either start the download or record when the user dismissed it.
 */
package cn.com.mm.ui.daily.favorites;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ui.daily.dialog.FinishAlertDialog;

import java.util.Map;

final class ForcedUpdateTask
  implements Runnable
{
  final UpdateChecker checker;
  private final Map params;
  private final Context context;
  private final Handler handler;

  ForcedUpdateTask(UpdateChecker checker, Map params, Context context, Handler handler)
  {
    this.checker = checker;
    this.params = params;
    this.context = context;
    this.handler = handler;
  }

  public final void run()
  {
    try
    {
      View view = LayoutInflater.from(this.checker.context).inflate(R.layout.update_alert, null);

      ((TextView)view.findViewById(R.id.update_memo_text)).setText((CharSequence)this.params.get("memo"));

      ((TextView)view.findViewById(R.id.update_version_text)).setText(this.checker.context.getString(R.string.update_text, new Object[] { this.params.get("version") }));

      // The dialog is built from the context passed to the task, while the layout and strings come
      // from checker.context; checkUpdate passes the same context for both.
      this.checker.dialog = new FinishAlertDialog(this.context);
      this.checker.dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.checker.context.getString(R.string.update_now), new ForcedConfirmListener(this, this.params, this.handler));

      this.checker.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.checker.context.getString(R.string.update_exit), new ForcedCancelListener(this));

      this.checker.dialog.setView(view);
      this.checker.dialog.setTitle(R.string.update_alert);
      this.checker.dialog.show();
    } catch (Exception e) {
      // A failure while inflating or showing the dialog is printed, and no dialog appears.
      e.printStackTrace();
    }
  }
}
