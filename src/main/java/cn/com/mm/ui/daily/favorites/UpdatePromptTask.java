/*
 * Shows the optional update dialog on the handler's thread, using the same update_alert layout,
 * memo and version text as the forced dialog. Unlike that dialog, it is a plain AlertDialog that
 * the checker does not keep. Its OK button starts the download through ConfirmUpdateListener, and
 * its later button records the time through SkipUpdateListener. Any exception while building or
 * showing the dialog is silently ignored, so no prompt appears.
 */
package cn.com.mm.ui.daily.favorites;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.R;

import java.util.Map;

final class UpdatePromptTask
  implements Runnable
{
  final UpdateChecker checker;
  private final Map params;
  private final Handler handler;

  UpdatePromptTask(UpdateChecker checker, Map params, Handler handler)
  {
    this.checker = checker;
    this.params = params;
    this.handler = handler;
  }

  public final void run()
  {
    try
    {
      View view = LayoutInflater.from(this.checker.context).inflate(R.layout.update_alert, null);

      ((TextView)view.findViewById(R.id.update_memo_text)).setText((CharSequence)this.params.get("memo"));

      ((TextView)view.findViewById(R.id.update_version_text)).setText(this.checker.context.getString(R.string.update_text, new Object[] { this.params.get("version") }));

      new AlertDialog.Builder(this.checker.context).setPositiveButton(R.string.ok, new ConfirmUpdateListener(this, this.params, this.handler)).setNegativeButton(R.string.later_alert, new SkipUpdateListener(this)).setView(view).setTitle(R.string.update_alert).show();
    }
    catch (Exception e)
    {
    }
  }
}
