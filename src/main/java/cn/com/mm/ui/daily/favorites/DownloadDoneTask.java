/*
 * Closes the checker's progress dialog after a verified download; it is posted just before
 * installApk runs.
 */
package cn.com.mm.ui.daily.favorites;

final class DownloadDoneTask
  implements Runnable
{
  final ApkDownloadTask downloadTask;

  DownloadDoneTask(ApkDownloadTask downloadTask)
  {
    this.downloadTask = downloadTask;
  }

  public final void run()
  {
    this.downloadTask.checker.progressDialog.dismiss();
  }
}
