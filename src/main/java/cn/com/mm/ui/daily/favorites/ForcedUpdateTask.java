package cn.com.mm.ui.daily.favorites;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.ui.daily.dialog.FinishAlertDialog;

import java.util.Map;

final class ForcedUpdateTask
  implements Runnable
{
  final UpdateChecker checker;
  private final Map params;
  private final Context context;
  private final Handler handler;

  ForcedUpdateTask(UpdateChecker paramUpdateChecker, Map paramMap, Context paramContext, Handler paramHandler)
  {
    this.checker = paramUpdateChecker;
    this.params = paramMap;
    this.context = paramContext;
    this.handler = paramHandler;
  }

  public final void run()
  {
    try
    {
      View localView = LayoutInflater.from(this.checker.context).inflate(2130903272, null);

      ((TextView)localView.findViewById(2131296916)).setText((CharSequence)this.params.get("memo"));

      ((TextView)localView.findViewById(2131296915)).setText(this.checker.context.getString(2131034126, new Object[] { this.params.get("version") }));

      this.checker.dialog = new FinishAlertDialog(this.context);
      this.checker.dialog.setButton(-1, this.checker.context.getString(2131034135), new ForcedConfirmListener(this, this.params, this.handler));

      this.checker.dialog.setButton(-2, this.checker.context.getString(2131034136), new ForcedCancelListener(this));

      this.checker.dialog.setView(localView);
      this.checker.dialog.setTitle(2131034134);
      this.checker.dialog.show();
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
