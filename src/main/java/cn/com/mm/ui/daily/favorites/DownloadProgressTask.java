package cn.com.mm.ui.daily.favorites;

final class DownloadProgressTask
  implements Runnable
{
  final ApkDownloadTask downloadTask;
  private final String str;

  DownloadProgressTask(ApkDownloadTask paramApkDownloadTask, String paramString)
  {
    this.downloadTask = paramApkDownloadTask;
    this.str = paramString;
  }

  public final void run()
  {
    this.downloadTask.checker.progressDialog.setMessage(this.str);
  }
}
