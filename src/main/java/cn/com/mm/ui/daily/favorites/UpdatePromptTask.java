package cn.com.mm.ui.daily.favorites;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
      View localView = LayoutInflater.from(this.checker.context).inflate(2130903272, null);

      ((TextView)localView.findViewById(2131296916)).setText((CharSequence)this.params.get("memo"));

      ((TextView)localView.findViewById(2131296915)).setText(this.checker.context.getString(2131034126, new Object[] { this.params.get("version") }));

      new AlertDialog.Builder(this.checker.context).setPositiveButton(2131034127, new ConfirmUpdateListener(this, this.params, this.handler)).setNegativeButton(2131034133, new SkipUpdateListener(this)).setView(localView).setTitle(2131034134).show();
    }
    catch (Exception localException)
    {
    }
  }
}
