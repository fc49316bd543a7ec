package cn.com.mm.ui.daily.favorites;

final class DownloadDoneTask
  implements Runnable
{
  final ApkDownloadTask downloadTask;

  DownloadDoneTask(ApkDownloadTask paramApkDownloadTask)
  {
    this.downloadTask = paramApkDownloadTask;
  }

  public final void run()
  {
    this.downloadTask.checker.progressDialog.dismiss();
  }
}
