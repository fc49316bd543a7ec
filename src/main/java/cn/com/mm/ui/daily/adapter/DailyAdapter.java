/*
 * Supplies the rows of an article-detail ListView in one of two modes. In the full mode, row 0 is
 * an article header (tags, title, body, author, comment count, date, image, share and comment
 * controls), rows 1 to n are the comments in items, and the last row is a footer that starts
 * hidden. In comments-only mode a single row stacks every comment plus a "more comments" link, and
 * a touch listener on the ListView reports quick taps to TapListener. The header views are looked
 * up once and cached in headerHolder. The helper listener and runnable classes in this package
 * read the adapter's package-private fields (context, entry, linkId, handler, headerHolder,
 * imageWidth, touch coordinates) directly.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.model.ArticleDetail;
import cn.com.mm.ui.daily.model.Comment;
import cn.com.mm.ui.daily.favorites.LoginPrefs;
import cn.com.mm.ui.daily.view.DailyTextView;
import cn.com.mm.ui.daily.view.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DailyAdapter extends BaseAdapter {
    /**
     * This is the most recently built footer row. It stays null until the last position is drawn,
     * and until then setFooterVisible does nothing.
     */
    View footerView;
    DisplayMetrics metrics;
    /**
     * upTime, downTime, downX, downY, upX and upY are written by ListTouchListener to judge
     * whether a press was a tap.
     */
    long upTime;
    String linkId;
    int downX;
    int upX;
    private View headerView;
    int downY;
    /**
     * Selects the single-row layout that holds all comments instead of the header, comment rows
     * and footer.
     */
    private boolean commentsOnly;
    /**
     * Every element is cast to Comment when bound, so the list must hold only Comment objects.
     */
    private List items;
    private ListView listView;
    long downTime;
    int upY;
    private DisplayHelper screenUtil;
    Handler handler;
    Context context;
    /**
     * This is the header image width in pixels; the image height is scaled from it.
     */
    int imageWidth;
    /**
     * Cached header views, shared with HideProgressRunnable, ImageLoadCallback and
     * ImageShowRunnable. The field stays null until position 0 is first drawn.
     */
    ViewHolder headerHolder;
    private ImageLoader imageLoader;
    /**
     * Used only in commentsOnly mode. When it is null, no touch listener is put on the ListView.
     */
    TapListener listener;
    LayoutInflater inflater;
    /**
     * The article shown in the header. The share, comment-input and finish listeners also read it.
     */
    ArticleDetail entry;

    public DailyAdapter(Context context, Handler handler, ArticleDetail entry,
                        String linkId, List items, ListView listView, boolean commentsOnly, TapListener listener) 
    {
        // This default is overwritten by the commentsOnly argument a few lines below.
        this.commentsOnly = false;
        this.downTime = 0;
        this.upTime = 0;
        this.context = context;
        this.screenUtil = new DisplayHelper(context);
        this.items = items;
        this.listView = listView;
        this.commentsOnly = commentsOnly;
        this.metrics = context.getResources().getDisplayMetrics();
        this.listener = listener;
        this.linkId = linkId;
        this.entry = entry;
        this.handler = handler;
        this.imageLoader = new ImageLoader();
        this.inflater = LayoutInflater.from(context);
        // The width starts at the full screen width. For example, a 1080 px wide screen flagged as
        // wide gives 1080 - 100 = 980 px; other screens lose 44 dp instead.
        this.imageWidth = this.metrics.widthPixels;
        if (MyApp.isWideScreen()) {
            this.imageWidth -= 100;
        }
        else {
            this.imageWidth -= DisplayHelper.dipToPx(44.0f);
        }
    }

    /**
     * Fills one comment row. The title is the user name (or 未知用户 when null) followed by a space
     * when isCutDowned is true or a colon otherwise. The content is shown, or empty text when
     * null. time holds epoch seconds as a decimal string and becomes a relative posting time.
     */
    private static void bindComment(final ItemViewHolder holder,final Comment comment,final boolean isCutDowned) {
        final String userName;
        if (isCutDowned) {
            userName = comment.getUserName();
            if (userName != null) {
                holder.titleView.setText((userName + " "));
            }
            else {
                holder.titleView.setText(("未知用户" + " "));
            }
        }
        else {
            userName = comment.getUserName();
            if (userName != null) {
                holder.titleView.setText((userName + ":"));
            }
            else {
                holder.titleView.setText("未知用户:");
            }
        }
        String content;
        final String time;
        if ((content = comment.getContent()) != null) {
            holder.subtitleView.setText(content);
        }
        else {
            holder.subtitleView.setText("");
        }
        if ((time = comment.getTime()) != null) {
            boolean shown = false;
            if (time != null) {
                if (!"".equals(time)) {

                    shown = false;

                    // A timestamp in the future makes elapsed negative, which lands in the first
                    // bucket as one minute ago.
                    long elapsed = System.currentTimeMillis() / 1000L
                            - Long.valueOf(time);

                    // Example: elapsed 125 s is not under 60 but is under 3600, so the text shows
                    // 125 / 60 = 2 minutes.
                    if (elapsed < 60L) {
                        holder.timeView.setText("发表于1分钟前");
                        shown = true;
                    }

                    if (!shown && elapsed < 60L * 60) {
                        holder.timeView.setText("发表于" + elapsed / 60L + "分钟前");
                        shown = true;
                    }

                    // Example: elapsed 7300 s is under 86400, so the text shows 7300 / 3600 = 2
                    // hours.
                    if (!shown && elapsed < 60L * 60 * 24) {
                        holder.timeView.setText("发表于" + elapsed / 3600L + "小时前");
                        shown = true;
                    }

                    try {
                        if (!shown && elapsed >= 60L * 60 * 24) {
                            // hh is the 12-hour clock with a as the AM/PM marker. If formatting
                            // throws, shown stays false and the time text is cleared below.
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy年MM月dd日 hh:mma");
                            String timeStamp = sdf.format(new Date(Long
                                    .valueOf(time) * 1000L));
                            holder.timeView.setText("发表于"
                                    + LoginPrefs.normalizeDate(timeStamp));
                            shown = true;
                        }
                    } catch (Exception e) {

                    }

                }
            }
            // Only a successful bucket returns early. Every other path clears the time view, which
            // matters because full-mode comment rows are recycled and would otherwise keep stale
            // text.
            if(shown) return;   
        }

        holder.timeView.setText("");
    }

    public final List getItems() {
        return this.items;
    }

    public final void setFooterVisible(final boolean footerViewVisibility) {
        if (this.footerView != null) {
            if (footerViewVisibility) {
                this.footerView.setVisibility(View.VISIBLE);
            }
            else {
                this.footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getCount() {
        int count;
        // In commentsOnly mode a single row holds every comment. Otherwise, for example, 5
        // comments give 5 + 2 = 7 rows.
        if (this.commentsOnly) {
            count = 1;
        }
        else {
            // header + comments + footer
            count = this.items.size() + 1 + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(final int position) {
        Object item;
        // Position 0 is the header and has no item; comment rows map to items.get(position - 1).
        if (!this.commentsOnly) {
            if (position == 0) {
                item = null;
            }
            else {
                item = this.items.get(position - 1);
            }
        }
        else if (position == 0) {
            item = null;
        }
        else if (position == this.items.size()) {
            item = null;
        }
        else {
            item = this.items.get(position - 1);
        }
        return item;
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {

        View v = view;

        // commentsOnly builds a fresh LinearLayout on every call and ignores the recycled view,
        // because this one row contains the whole comment list.
        if (this.commentsOnly) {
            final LinearLayout linearLayout = new LinearLayout(context);
            v = linearLayout;
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // One LayoutParams object is shared by every comment row, and each pass sets the same
            // bottom margin on it.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            for (int i=0; i<(items.size());i++) {
                final ItemViewHolder commentViewHolder = new ItemViewHolder(context, true);
                View rootView = commentViewHolder.rootView;

                int commentViewPadding = 16;

                // Screens 480 px wide or narrower get a 16 dp gap below each comment; wider
                // screens get a fixed 40 px.
                if (metrics.widthPixels <= 480) {
                    layoutParams.setMargins(0, 0, 0, screenUtil.dipToPx(commentViewPadding));
                }
                else {
                    layoutParams.setMargins(0, 0, 0, 40);
                }

                rootView.setLayoutParams(layoutParams);
                Comment comment = (Comment) items.get(i);

                if (MyApp.isWideScreen()) {
                    ((DailyTextView) commentViewHolder.subtitleView).setTextStyle(25.0f, Typeface.DEFAULT, 8.0f,
                            true, false, 1);
                    commentViewHolder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
                    commentViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
                }
                else {
                    ((DailyTextView) commentViewHolder.subtitleView).setTextStyle(16.0f,
                            Typeface.DEFAULT, 8.0f, false, false, 1);
                    commentViewHolder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayHelper.dipToPx(8));
                    commentViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenUtil.dipToPx(8));
                }

                // true selects the name-plus-space title form of the compact list.
                bindComment(commentViewHolder, comment, true);
                linearLayout.addView(rootView);
            }

            final TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.TOP | Gravity.LEFT);
            textView.setTextColor(Color.GRAY);

            if (metrics.widthPixels <= 480) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenUtil.dipToPx(16));
            }
            else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40.0f);
            }

            textView.setText("更多评论 >>");
            textView.setClickable(true);
            textView.setFocusable(true);
            // The link opens DiscussAct for the adapter's linkId.
            textView.setOnClickListener(new DiscussClickListener3(this));
            linearLayout.addView(textView);

            // setOnTouchListener replaces any earlier listener, so repeated calls leave exactly
            // one ListTouchListener active.
            if (this.listener != null) {
                this.listView.setOnTouchListener(new ListTouchListener(this));
            }
        }
        else if (position == 0) {
            // The header is inflated only once. Later calls rebind the same views, so every shown
            // value must be set again each time.
            if (this.headerView == null || this.headerHolder == null) {
                if (MyApp.isWideScreen()) {
                    this.headerView = LayoutInflater.from(context).inflate(R.layout.daily_detail_layout_wide, null);
                }
                else {
                    this.headerView = LayoutInflater.from(context).inflate(R.layout.daily_detail_layout, null);
                }

                this.headerHolder = new ViewHolder();
                this.headerHolder.root = this.headerView.findViewById(R.id.detail_root_layout);
                this.headerHolder.title = (TextView) this.headerView.findViewById(R.id.detail_title);
                this.headerHolder.image = (ImageView) this.headerView.findViewById(R.id.detail_article_image);
                this.headerHolder.progress = this.headerView.findViewById(R.id.detail_article_image_progress);
                this.headerHolder.content = (DailyTextView) this.headerView.findViewById(R.id.detail_article_content);
                this.headerHolder.tagsLayout = (LinearLayout) this.headerView.findViewById(R.id.detail_tags);
                this.headerHolder.timeText = (TextView) this.headerView.findViewById(R.id.detail_date_time);
                this.headerHolder.shareButton = this.headerView.findViewById(R.id.detail_share);
                this.headerHolder.nameText = (TextView) this.headerView.findViewById(R.id.detail_user_name);
                this.headerHolder.commentInputView = this.headerView.findViewById(R.id.detail_user_comment);
                this.headerHolder.countText = (TextView) this.headerView.findViewById(R.id.detail_discuss_count);
                this.headerHolder.nameInParens = (TextView) this.headerView.findViewById(R.id.detail_share_name);
                this.headerHolder.countInParens = (TextView) this.headerView.findViewById(R.id.detail_share_comment_count);
                this.headerHolder.shareIcon = this.headerView.findViewById(R.id.detail_share_icon);
                this.headerHolder.commentLoginView = this.headerView.findViewById(R.id.detail_comment_to_login);
            }

            final ViewHolder viewHolder = this.headerHolder;
            // Old tag views are removed first because the cached header still holds the previous
            // pass's tags.
            viewHolder.tagsLayout.removeAllViews();
            // Tags are split on single spaces, so "a b" gives two tags, each shown as "#" plus the
            // name and opening that category on tap. Two spaces in a row yield an empty tag shown
            // as "#".
            final String[] tagNames = this.entry.tags.split(" ");
            for (int i = 0; i < tagNames.length; ++i) {
                TextView tagTextView;
                if (MyApp.isWideScreen()) {
                    tagTextView = (TextView) this.inflater.inflate(R.layout.daily_detail_tag_wide, null);
                }
                else {
                    tagTextView = (TextView) this.inflater.inflate(R.layout.daily_detail_tag, null);
                }
                final LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tagTextView.setPadding(screenUtil.dipToPx(5), 0, screenUtil.dipToPx(5), 0);
                final String tag = tagNames[i];
                tagTextView.setText("#" + tag);
                tagTextView.setOnClickListener(new CategoryClickListener2(this, tag));
                viewHolder.tagsLayout.addView(tagTextView, tagParams);
            }

            viewHolder.title.setText(this.entry.title);
            if (MyApp.isWideScreen()) {
                ((DailyTextView) viewHolder.title).setTextStyle(40.0f, Typeface.DEFAULT, 8.0f, true, true, 1);
                viewHolder.content.setTextStyle(30.0f, Typeface.DEFAULT, 12.0f, true, false, 0);
            }
            else {
                ((DailyTextView) viewHolder.title).setTextStyle(24.0f, Typeface.DEFAULT, 8.0f, false,
                        true, 1);
                viewHolder.content.setTextStyle(20.0f, Typeface.DEFAULT, 12.0f, false,
                        false, 0);
            }

            viewHolder.content.setText(this.entry.info);
            viewHolder.nameText.setText(this.entry.author);
            viewHolder.countText.setText(this.entry.commentCount);
            viewHolder.nameInParens.setText("(" + this.entry.author + ")");
            viewHolder.countInParens.setText("(" + this.entry.commentCount + ")");
            // Uses the same buckets as bindComment but without the 发表于 prefix. Posts a day or more
            // old show only month and day.
            final String timestamp = this.entry.timeStamp;
            if (timestamp != null) {
                boolean shown = false;
                if (timestamp != null && !"".equals(timestamp)) {
                    shown = false;
                    // Example: a timestamp 90000 s old is not under 86400, so the month-day form
                    // is used.
                    final long elapsed = System.currentTimeMillis() / 1000L - Long.valueOf(timestamp);
                    if (elapsed < 60L) {
                        viewHolder.timeText.setText("1分钟前");
                        shown = true;
                    }
                    if (!shown && elapsed < 3600L) {
                        viewHolder.timeText.setText(elapsed / 60L + "分钟前");
                        shown = true;
                    }
                    if (!shown && elapsed < 86400L) {
                        viewHolder.timeText.setText(elapsed / 3600L + "小时前");
                        shown = true;
                    }
                    if (!shown && elapsed >= 86400L) {
                        try {
                            final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
                            final String date = dateFormat.format(new Date(Long.valueOf(timestamp) * 1000L));
                            viewHolder.timeText.setText(LoginPrefs.normalizeDate("" + date));
                            shown = true;
                        } catch (Exception ex) {
                        }
                    }
                }
                if (!shown) {
                    viewHolder.timeText.setText("");
                }
            }
            else {
                viewHolder.timeText.setText("");
            }
            // A non-null, unrecycled bitmap returned here is shown immediately. ImageLoadCallback
            // handles a bitmap delivered later.
            Bitmap bitmap = this.imageLoader.loadBitmapAsync(
                    this.entry.image, new ImageLoadCallback(this));
            if (bitmap != null && !bitmap.isRecycled()) {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                // The height keeps the aspect ratio. For example, a 600x400 bitmap at imageWidth
                // 980 gets a height of (int)(400 * 980 / 600) = 653.
                final RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                        this.imageWidth, (int) (height * ((float) this.imageWidth / width)));
                viewHolder.image.setLayoutParams(imageParams);
                viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder.image.setImageBitmap(bitmap);
                // Hiding the progress view is posted to the handler, so it runs after this call
                // returns rather than inside it.
                this.handler.post(new HideProgressRunnable(this));
            }
            // New listeners are created on every bind, each holding this adapter. A tap on the
            // header root closes the screen.
            viewHolder.root.setOnClickListener(new FinishClickListener(this));
            viewHolder.shareButton.setOnClickListener(new ShareClickListener4(this));
            viewHolder.shareIcon.setOnClickListener(new ShareIconClickListener(this));
            viewHolder.commentLoginView.setOnClickListener(new CommentInputClickListener(this));
            viewHolder.commentInputView.setOnClickListener(new CommentInputTextClickListener(this));
            v = this.headerView;
        }
        else {

            // The last full-mode position is the footer. It is inflated anew on every call and
            // starts GONE, and its empty click listener makes it clickable without any action.
            if (position == this.items.size() + 1) {
                if (MyApp.isWideScreen()) {
                    this.footerView = this.inflater.inflate(R.layout.daily_footer_layout_wide, null);
                }
                else {
                    this.footerView = this.inflater.inflate(R.layout.daily_footer_layout, null);
                }

                this.footerView.setVisibility(View.GONE);
                this.footerView.setOnClickListener(new NoOpClickListener2(this));
                v = this.footerView;
            }
            else {

                ItemViewHolder commentViewHolder;
                final int index = position - 1;
                // A recycled view is reused only when it carries an ItemViewHolder tag. A recycled
                // header or footer has no tag, so a new comment row replaces it.
                if (view == null) {
                    commentViewHolder = new ItemViewHolder(context, false);
                    v = commentViewHolder.rootView;
                    v.setTag(commentViewHolder);
                }
                else {

                    commentViewHolder = (ItemViewHolder) view.getTag();

                    v = view;
                    if (commentViewHolder == null) {
                        commentViewHolder = new ItemViewHolder(context, false);
                        v = commentViewHolder.rootView;
                        v.setTag(commentViewHolder);
                    }
                }
                // Padding and text styles are reapplied on every bind because the row may come
                // from either branch above.
                if (MyApp.isWideScreen()) {
                    v.setPadding(50, 40, 50, 0);
                    ((DailyTextView) commentViewHolder.titleView).setTextStyle(25.0f, Typeface.DEFAULT, 0.0f, true, true, 1);
                    ((DailyTextView) commentViewHolder.subtitleView).setTextStyle(25.0f, Typeface.DEFAULT, 8.0f, true, false, 1);
                    commentViewHolder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f);
                }
                else {
                    final int paddingLeft = screenUtil.dipToPx(22);
                    final int paddingTop = screenUtil.dipToPx(16);
                    final int paddingBottom = 0;
                    final int right = screenUtil.dipToPx(22);
                    v.setPadding(paddingLeft, paddingTop, right, paddingBottom);
                    ((DailyTextView) commentViewHolder.titleView).setTextStyle(16.0f, Typeface.DEFAULT,
                            0.0f, false, true, 1);
                    ((DailyTextView) commentViewHolder.subtitleView).setTextStyle(16.0f,
                            Typeface.DEFAULT, 8.0f, false, false, 1);
                    commentViewHolder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayHelper.dipToPx(8));
                }
                commentViewHolder.timeView.setTextColor(Color.GRAY);
                // false selects the name-plus-colon title form.
                bindComment(commentViewHolder, (Comment) items.get(index), false);
            }
        }
        return v;
    }
}
