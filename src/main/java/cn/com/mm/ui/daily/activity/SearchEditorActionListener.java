package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.KeyEvent;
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
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        switch(i)
        {
        default:
            break;

        case 0:
        case 3:
            ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            activity.searchInput.clearFocus();
            String s = activity.searchInput.getText().toString();
            if("".equals(s))
            {
                Toast toast = Toast.makeText(activity, R.string.can_not_be_null, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else
            {
                activity.search(s);
            }
            break;
        }
        return false;
    }
}
