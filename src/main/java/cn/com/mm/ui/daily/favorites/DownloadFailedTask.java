/*
 * Runs on the handler's thread when the download URL is not a network URL. It closes the progress
 * dialog and shows a long toast with the URL error text.
 */
package cn.com.mm.ui.daily.favorites;

import android.widget.Toast;

import cn.com.mm.R;

final class DownloadFailedTask
  implements Runnable
{
  final ApkDownloadTask downloadTask;

  DownloadFailedTask(ApkDownloadTask downloadTask)
  {
    this.downloadTask = downloadTask;
  }

  public final void run()
  {
    this.downloadTask.checker.progressDialog.dismiss();
    Toast.makeText(this.downloadTask.checker.context, this.downloadTask.checker.context.getString(R.string.error_url), Toast.LENGTH_LONG).show();
  }
}
