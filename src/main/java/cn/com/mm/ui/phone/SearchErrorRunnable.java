/*
 * SearchThread posts this when the server reply carries an error. On the UI thread it hides the
 * progress bar and shows the parsed error text in a dialog.
 */
package cn.com.mm.ui.phone;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.R;

final class SearchErrorRunnable implements Runnable {
    final SearchThread owner;
    /**
     * Error message from the parser, shown as the dialog body.
     */
    private final String text;

    SearchErrorRunnable(SearchThread that, String text) {
      owner = that;
      this.text = text;
    }

    @Override
    public final void run() {
        // 隐藏正在加载
        owner.owner.activity.progressBar.setVisibility(View.GONE);
        new AlertDialog.Builder(owner.owner.activity)
    	.setTitle(R.string.search_title)
        .setMessage(text)
        .setPositiveButton(R.string.ok, null)
        .show();
    }

  }
