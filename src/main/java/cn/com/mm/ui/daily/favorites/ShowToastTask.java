/*
 * Shows a short toast centred on the favorite manager's context. Appending "" turns a null message
 * into the text "null".
 */
package cn.com.mm.ui.daily.favorites;

import android.view.Gravity;
import android.widget.Toast;

final class ShowToastTask
  implements Runnable
{
  final FavoriteSyncTask task;
  private final String message;

  ShowToastTask(FavoriteSyncTask task, String message)
  {
    this.task = task;
    this.message = message;
  }

  public final void run()
  {
    Toast toast = Toast.makeText(this.task.manager.context, this.message + "", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
