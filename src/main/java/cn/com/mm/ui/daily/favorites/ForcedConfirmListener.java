/*
 * Handles the positive button of the forced update dialog. It works like ConfirmUpdateListener,
 * but it also sets keepOpen on the alert dialog and dismissed on the new progress dialog before
 * showing it. It then takes the download name and extension from "update_url" and starts an
 * ApkDownloadTask thread that reports into that progress dialog.
 */
package cn.com.mm.ui.daily.favorites;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import cn.com.mm.R;
import cn.com.mm.ui.daily.dialog.FinishProgressDialog;

import java.util.Map;

final class ForcedConfirmListener
  implements DialogInterface.OnClickListener
{
  final ForcedUpdateTask forcedTask;
  private final Map params;
  private final Handler handler;

  ForcedConfirmListener(ForcedUpdateTask forcedTask, Map params, Handler handler)
  {
    this.forcedTask = forcedTask;
    this.params = params;
    this.handler = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.forcedTask.checker.dialog.keepOpen = true;
    // The progress dialog is created and shown before the thread starts, because every task the
    // download posts dereferences checker.progressDialog.
    this.forcedTask.checker.progressDialog = new FinishProgressDialog(this.forcedTask.checker.context);
    this.forcedTask.checker.progressDialog.dismissed = true;
    this.forcedTask.checker.progressDialog.setTitle(this.forcedTask.checker.context.getString(R.string.now_downloading));
    this.forcedTask.checker.progressDialog.setMessage(this.forcedTask.checker.context.getString(R.string.wait_for_minutes));
    this.forcedTask.checker.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.forcedTask.checker.progressDialog.show();
    this.forcedTask.checker.apkUrl = ((String)this.params.get("update_url"));
    // Same split as the optional prompt. Example: ".../app.apk" gives the name "app" and the
    // extension "apk"; with no dot after the last slash, the extension is empty.
    int slashIndex = this.forcedTask.checker.apkUrl.lastIndexOf("/");
    int dotIndex = this.forcedTask.checker.apkUrl.lastIndexOf(".");
    if (dotIndex <= slashIndex) {
      dotIndex = this.forcedTask.checker.apkUrl.length();
    }
    this.forcedTask.checker.fileExtension = this.forcedTask.checker.apkUrl.substring(Math.min(dotIndex + 1, this.forcedTask.checker.apkUrl.length()), this.forcedTask.checker.apkUrl.length()).toLowerCase();
    this.forcedTask.checker.fileName = this.forcedTask.checker.apkUrl.substring(slashIndex + 1, dotIndex);
    try
    {
      ApkDownloadTask downloadTask = new ApkDownloadTask(this.forcedTask.checker, this.forcedTask.checker.apkUrl, this.handler);
      // The catch covers only creating and starting the thread; download errors are handled inside
      // ApkDownloadTask.
      new Thread(downloadTask).start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
