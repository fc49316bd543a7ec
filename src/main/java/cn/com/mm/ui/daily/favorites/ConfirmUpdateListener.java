/*
 * Handles the OK button of the optional update prompt. It shows a new spinner progress dialog on
 * the checker, derives the download name and extension from the "update_url" parameter, and starts
 * an ApkDownloadTask thread that reports into that dialog.
 */
package cn.com.mm.ui.daily.favorites;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import cn.com.mm.R;
import cn.com.mm.ui.daily.dialog.FinishProgressDialog;

import java.util.Map;

final class ConfirmUpdateListener
  implements DialogInterface.OnClickListener
{
  final UpdatePromptTask prompt;
  private final Map params;
  private final Handler handler;

  ConfirmUpdateListener(UpdatePromptTask prompt, Map params, Handler handler)
  {
    this.prompt = prompt;
    this.params = params;
    this.handler = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // The dialog must be assigned before the thread starts, because every task the download posts
    // dereferences checker.progressDialog.
    this.prompt.checker.progressDialog = new FinishProgressDialog(this.prompt.checker.context);
    this.prompt.checker.progressDialog.setTitle(this.prompt.checker.context.getString(R.string.now_downloading));
    this.prompt.checker.progressDialog.setMessage(this.prompt.checker.context.getString(R.string.wait_for_minutes));
    this.prompt.checker.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.prompt.checker.progressDialog.show();
    this.prompt.checker.apkUrl = ((String)this.params.get("update_url"));
    // The name is the text after the last slash and before the last dot, and a dot counts only if
    // it comes after that slash. Example: ".../app-2.1.apk" gives "app-2.1" and "apk", while
    // ".../download" gives "download" and an empty extension.
    int slashIndex = this.prompt.checker.apkUrl.lastIndexOf("/");
    int dotIndex = this.prompt.checker.apkUrl.lastIndexOf(".");
    if (dotIndex <= slashIndex) {
      dotIndex = this.prompt.checker.apkUrl.length();
    }
    this.prompt.checker.fileExtension = this.prompt.checker.apkUrl.substring(Math.min(dotIndex + 1, this.prompt.checker.apkUrl.length()), this.prompt.checker.apkUrl.length()).toLowerCase();
    this.prompt.checker.fileName = this.prompt.checker.apkUrl.substring(slashIndex + 1, dotIndex);
    try
    {
      ApkDownloadTask downloadTask = new ApkDownloadTask(this.prompt.checker, this.prompt.checker.apkUrl, this.handler);
      new Thread(downloadTask).start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
