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

  ApkDownloadTask(UpdateChecker paramUpdateChecker, String paramString, Handler paramHandler)
  {
    this.checker = paramUpdateChecker;
    this.url = paramString;
    this.handler = paramHandler;
  }

  public final void run()
  {
    InputStream localInputStream = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      HttpURLConnection localHttpURLConnection;
      if (URLUtil.isNetworkUrl(this.url))
      {
        localHttpURLConnection = (HttpURLConnection)new URL(this.url).openConnection();
        localHttpURLConnection.connect();
        localInputStream = localHttpURLConnection.getInputStream();
      } else {
        localInputStream = null;
        this.handler.post(new DownloadFailedTask(this)); return;
      }
      if (localInputStream == null) {
        throw new RuntimeException("stream is null");
      }
      File localFile = File.createTempFile(this.checker.fileName, "." + this.checker.fileExtension);
      DailyLog.info("---- download path:" + localFile.getAbsolutePath());
      int i = localHttpURLConnection.getContentLength();
      int j = 0;
      localFileOutputStream = new FileOutputStream(localFile);
      byte[] arrayOfByte = new byte[512];
      while (true)
      {
        int k = localInputStream.read(arrayOfByte);
        if (k <= 0) break;
        localFileOutputStream.write(arrayOfByte, 0, k);
        j += k;
        String str = this.checker.context.getString(R.string.wait_for_minutes) + (i > 0 ? "  " + (int)(j * 100.0F / i) + "%" : "");
        this.handler.post(new DownloadProgressTask(this, str));
      }
      DailyLog.info("---- download end");
      localFileOutputStream.close();
      if (!isSignedLikeInstalledApp(localFile))
      {
        localFile.delete();
        throw new RuntimeException("package signature mismatch");
      }
      this.checker.progressDialog.keepOpen = true;
      this.handler.post(new DownloadDoneTask(this));
      this.checker.installApk(localFile);
    }
    catch (Exception localException)
    {
      this.handler.post(new DownloadErrorTask(this));
      localException.printStackTrace();
    }
    finally
    {
      try {
        if (localFileOutputStream != null)
          localFileOutputStream.close();
        if (localInputStream != null)
          localInputStream.close();
      } catch (Exception localException1) {
      }
    }
  }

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
