package cn.com.mm.ui.daily.favorites;

final class DownloadErrorTask
  implements Runnable
{
  final ApkDownloadTask downloadTask;

  DownloadErrorTask(ApkDownloadTask paramApkDownloadTask)
  {
    this.downloadTask = paramApkDownloadTask;
  }

  public final void run()
  {
    this.downloadTask.checker.progressDialog.dismiss();
  }
}
