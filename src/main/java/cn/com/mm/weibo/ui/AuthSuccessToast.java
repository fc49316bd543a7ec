/*
 * Shows a centered "授权成功" toast over the authorization activity. AuthWebViewClient posts it to the
 * handler once the access token is stored.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class AuthSuccessToast implements Runnable {
    final AuthWebViewClient client;

    AuthSuccessToast(AuthWebViewClient client) {
        this.client = client;
    }

    @Override 
    public final void run() {
        Toast toast = Toast.makeText(client.activity, "授权成功", 100);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
