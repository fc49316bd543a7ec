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

  UpdatePromptTask(UpdateChecker paramUpdateChecker, Map paramMap, Handler paramHandler)
  {
    this.checker = paramUpdateChecker;
    this.params = paramMap;
    this.handler = paramHandler;
  }

  public final void run()
  {
    try
    {
      View localView = LayoutInflater.from(this.checker.context).inflate(R.layout.update_alert, null);

      ((TextView)localView.findViewById(R.id.update_memo_text)).setText((CharSequence)this.params.get("memo"));

      ((TextView)localView.findViewById(R.id.update_version_text)).setText(this.checker.context.getString(R.string.update_text, new Object[] { this.params.get("version") }));

      new AlertDialog.Builder(this.checker.context).setPositiveButton(R.string.ok, new ConfirmUpdateListener(this, this.params, this.handler)).setNegativeButton(R.string.later_alert, new SkipUpdateListener(this)).setView(localView).setTitle(R.string.update_alert).show();
    }
    catch (Exception localException)
    {
    }
  }
}
