package cn.com.mm.weibo.ui;

import android.content.Context;
import android.widget.Toast;

/** Tells the user that a post was not sent; the send tasks post it when their request fails. */
final class SendFailedToast implements Runnable {
    final Context context;

    SendFailedToast(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
    }
}
