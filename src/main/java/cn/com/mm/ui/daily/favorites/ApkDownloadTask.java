/*
 * Downloads an update package on a background thread and posts small runnables to the handler, so
 * that the checker's progress dialog is only touched on the handler's thread. run streams the URL
 * into a temp file named from the checker's fileName and fileExtension, which the confirm
 * listeners set before they start this thread. The file is kept only if its package name matches
 * this app and its signer set equals the installed app's. On success it posts the done task and
 * hands the file to installApk; any exception posts the error task instead.
 */
package cn.com.mm.ui.daily.favorites;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.webkit.URLUtil;

import cn.com.mm.R;
import cn.com.mm.ui.daily.DailyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

final class ApkDownloadTask
  implements Runnable
{
  final UpdateChecker checker;
  private final String url;
  private final Handler handler;

  ApkDownloadTask(UpdateChecker checker, String url, Handler handler)
  {
    this.checker = checker;
    this.url = url;
    this.handler = handler;
  }

  public final void run()
  {
    InputStream input = null;
    FileOutputStream output = null;
    try
    {
      HttpURLConnection connection;
      // A URL that isNetworkUrl rejects posts the failed task, which shows a toast, and returns
      // before any file is created; the finally block still runs.
      if (URLUtil.isNetworkUrl(this.url))
      {
        connection = (HttpURLConnection)new URL(this.url).openConnection();
        connection.connect();
        input = connection.getInputStream();
      } else {
        input = null;
        this.handler.post(new DownloadFailedTask(this)); return;
      }
      if (input == null) {
        throw new RuntimeException("stream is null");
      }
      // createTempFile needs a prefix of at least three characters; a shorter fileName makes it
      // throw, and the catch posts the error task.
      File apkFile = File.createTempFile(this.checker.fileName, "." + this.checker.fileExtension);
      DailyLog.info("---- download path:" + apkFile.getAbsolutePath());
      // getContentLength returns -1 when the server sends no length, and then the percentage is
      // left out. Example: 256 of 1024 bytes gives the wait text plus "  25%".
      int total = connection.getContentLength();
      int downloaded = 0;
      output = new FileOutputStream(apkFile);
      byte[] buffer = new byte[512];
      while (true)
      {
        int count = input.read(buffer);
        // read returns -1 at end of stream; a count of 0 also ends the loop.
        if (count <= 0) break;
        output.write(buffer, 0, count);
        downloaded += count;
        String progress = this.checker.context.getString(R.string.wait_for_minutes) + (total > 0 ? "  " + (int)(downloaded * 100.0F / total) + "%" : "");
        this.handler.post(new DownloadProgressTask(this, progress));
      }
      DailyLog.info("---- download end");
      output.close();
      // A file that fails the check is deleted before the throw, so only verified files reach
      // installApk.
      if (!isSignedLikeInstalledApp(apkFile))
      {
        apkFile.delete();
        throw new RuntimeException("package signature mismatch");
      }
      this.checker.progressDialog.keepOpen = true;
      this.handler.post(new DownloadDoneTask(this));
      this.checker.installApk(apkFile);
    }
    catch (Exception e)
    {
      this.handler.post(new DownloadErrorTask(this));
      e.printStackTrace();
    }
    finally
    {
      try {
        if (output != null)
          output.close();
        if (input != null)
          input.close();
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Returns false if the archive cannot be parsed, has no signatures or names another package. The
   * two signer arrays are compared as sets, so their order does not matter.
   */
  private boolean isSignedLikeInstalledApp(File apkFile)
    throws Exception
  {
    PackageManager pm = this.checker.context.getPackageManager();
    String packageName = this.checker.context.getPackageName();
    PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
    if ((archiveInfo == null) || (archiveInfo.signatures == null) || (archiveInfo.signatures.length == 0)
        || (!packageName.equals(archiveInfo.packageName)))
      return false;
    PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    if ((installedInfo == null) || (installedInfo.signatures == null) || (installedInfo.signatures.length == 0))
      return false;
    return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
        .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
  }
}
