/*
 * Keeps SearchActivity.keyword in step with the search box, and shows the clear button only while
 * the box has text.
 */
package cn.com.mm.ui.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
        int count) {
      // The keyword is replaced on every change, so SearchClickListener always reads the current
      // text.
      activity.keyword = String.valueOf(s);
      // Empty text hides the clear button. Any other text, even spaces, shows it.
      if(!"".equals(activity.keyword) && activity.keyword != null) {
      	activity.clearButton.setVisibility(View.VISIBLE);
      } else {
      	activity.clearButton.setVisibility(View.GONE);
      }
    }
  }
