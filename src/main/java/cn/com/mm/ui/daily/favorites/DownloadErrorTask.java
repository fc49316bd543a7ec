/*
 * Closes the checker's progress dialog when the download or the signature check throws.
 */
package cn.com.mm.ui.daily.favorites;

final class DownloadErrorTask
  implements Runnable
{
  final ApkDownloadTask downloadTask;

  DownloadErrorTask(ApkDownloadTask downloadTask)
  {
    this.downloadTask = downloadTask;
  }

  public final void run()
  {
    this.downloadTask.checker.progressDialog.dismiss();
  }
}
