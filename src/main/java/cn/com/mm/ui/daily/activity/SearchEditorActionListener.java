/*
 * Editor action handler for MainActivity_daily's search box. On the search or unspecified action
 * it hides the keyboard and drops focus, then either warns about empty input or runs the search.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.R;

final class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

	final MainActivity_daily activity;

    SearchEditorActionListener(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        switch(actionId)
        {
        default:
            break;

        // IME_ACTION_UNSPECIFIED is included so keyboards that send no specific action still
        // trigger the search; all other actions are left alone.
        case EditorInfo.IME_ACTION_UNSPECIFIED:
        case EditorInfo.IME_ACTION_SEARCH:
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.searchInput.clearFocus();
            String query = activity.searchInput.getText().toString();
            // Only an exactly empty string is rejected, so a query made of spaces is still passed
            // on to search.
            if("".equals(query))
            {
                Toast toast = Toast.makeText(activity, R.string.can_not_be_null, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else
            {
                activity.search(query);
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
