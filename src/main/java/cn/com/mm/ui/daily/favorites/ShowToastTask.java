package cn.com.mm.ui.daily.favorites;

import android.view.Gravity;
import android.widget.Toast;

final class ShowToastTask
  implements Runnable
{
  final FavoriteSyncTask task;
  private final String message;

  ShowToastTask(FavoriteSyncTask paramFavoriteSyncTask, String paramString)
  {
    this.task = paramFavoriteSyncTask;
    this.message = paramString;
  }

  public final void run()
  {
    Toast localToast = Toast.makeText(this.task.manager.context, this.message + "", Toast.LENGTH_SHORT);
    localToast.setGravity(Gravity.CENTER, 0, 0);
    localToast.show();
  }
}
