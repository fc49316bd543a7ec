package cn.com.mm.ui.daily.favorites;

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

  ConfirmUpdateListener(UpdatePromptTask paramUpdatePromptTask, Map paramMap, Handler paramHandler)
  {
    this.prompt = paramUpdatePromptTask;
    this.params = paramMap;
    this.handler = paramHandler;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.prompt.checker.progressDialog = new FinishProgressDialog(this.prompt.checker.context);
    this.prompt.checker.progressDialog.setTitle(this.prompt.checker.context.getString(R.string.now_downloading));
    this.prompt.checker.progressDialog.setMessage(this.prompt.checker.context.getString(R.string.wait_for_minutes));
    this.prompt.checker.progressDialog.setProgressStyle(0);
    this.prompt.checker.progressDialog.show();
    this.prompt.checker.apkUrl = ((String)this.params.get("update_url"));
    int slashIndex = this.prompt.checker.apkUrl.lastIndexOf("/");
    int dotIndex = this.prompt.checker.apkUrl.lastIndexOf(".");
    if (dotIndex <= slashIndex) {
      dotIndex = this.prompt.checker.apkUrl.length();
    }
    this.prompt.checker.fileExtension = this.prompt.checker.apkUrl.substring(Math.min(dotIndex + 1, this.prompt.checker.apkUrl.length()), this.prompt.checker.apkUrl.length()).toLowerCase();
    this.prompt.checker.fileName = this.prompt.checker.apkUrl.substring(slashIndex + 1, dotIndex);
    try
    {
      ApkDownloadTask localApkDownloadTask = new ApkDownloadTask(this.prompt.checker, this.prompt.checker.apkUrl, this.handler);
      new Thread(localApkDownloadTask).start();
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
