/*
 * Starts a search on tap. It hides the keyboard and rejects a blank keyword with a toast.
 * Otherwise it shows the progress bar and runs SearchThread off the UI thread.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.com.mm.R;

final class SearchClickListener implements OnClickListener {
  final SearchActivity activity;

  SearchClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  	InputMethodManager imm

    = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);

    // The keyboard is hidden only when some view has focus, since its window token is needed.
    View focus = activity.getCurrentFocus();
    if (focus != null) {
      imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // Whitespace-only keywords count as empty: for example, "  " trims to "" and shows the toast.
    if (activity.keyword == null || activity.keyword.trim().equals("")) {
    	Toast.makeText(activity, R.string.search_word_empty, 200)
    	.show();
    } else {
    	// 显示正在加载
    	activity.progressBar.setVisibility(View.VISIBLE);
    	(new SearchThread(this)).start();
    }
  }
}
