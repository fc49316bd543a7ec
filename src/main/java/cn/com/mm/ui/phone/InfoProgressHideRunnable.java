/*
 * Hides the info screen's progress bar. InfoWebViewClient posts it through the activity handler
 * when a page finishes.
 */
package cn.com.mm.ui.phone;

import android.view.View;

final class InfoProgressHideRunnable implements Runnable {
    final InfoWebViewClient owner;

    InfoProgressHideRunnable(InfoWebViewClient owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      owner.activity.progressBar.setVisibility(View.GONE);
    }
  }
