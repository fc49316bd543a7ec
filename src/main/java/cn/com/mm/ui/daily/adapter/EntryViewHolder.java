/*
 * Groups the views of one entry screen so tasks and listeners can reach them through
 * adapter.viewHolder. No field is set in this class.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class EntryViewHolder {
	View rootView;
    TextView titleText;
    TextView commentCountText;
    ImageView avatar;
    ImageView thumbnail;
    WebView webView;
    LinearLayout headerLayout;
    LinearLayout footerLayout;
    ListView commentList;
    ProgressBar progressBar;
    View headerView;
    View footerView;
    View divider;
    View bottomBar;
}
