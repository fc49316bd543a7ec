/*
 * Replaces the progress dialog's message with the text ApkDownloadTask builds after each chunk:
 * the wait notice plus an optional percentage.
 */
package cn.com.mm.ui.daily.favorites;

final class DownloadProgressTask
  implements Runnable
{
  final ApkDownloadTask downloadTask;
  private final String message;

  DownloadProgressTask(ApkDownloadTask downloadTask, String message)
  {
    this.downloadTask = downloadTask;
    this.message = message;
  }

  public final void run()
  {
    this.downloadTask.checker.progressDialog.setMessage(this.message);
  }
}
