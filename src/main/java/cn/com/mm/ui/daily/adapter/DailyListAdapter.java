/*
 * Backs the daily article list. Row 0 is a header with the category name and a menu button, the
 * last row is a footer, and the rows between show articles, so a list of n articles has n + 2
 * rows. Header and footer views are inflated once and kept in fields. The first article gets its
 * own tall layout, while the other articles reuse convert views through an ItemViewHolder tag.
 * Each article row hands its index to click listener classes, and openEntry starts
 * DailyEntryActivity with the whole article list and that index.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.activity.DailyEntryActivity;

import java.util.ArrayList;

public final class DailyListAdapter extends BaseAdapter {
    Context context;
    /**
     * Raw list of Article objects; it is read by index shifted by one row and passed whole to the
     * entry screen.
     */
    ArrayList items;
    String categoryName;
    DisplayMetrics metrics;
    View footerView;
    private View headerView;
    private TextView headerTitle;
    private View headerButton;
    /**
     * Once hideFooter sets this, no later bind shows the footer again; nothing in this class
     * clears it.
     */
    private boolean footerHidden;
    LayoutInflater inflater;

    private ImageLoader imageLoader;

    public DailyListAdapter(Context context, ArrayList items, String categoryName) {
        this.context = context;
        this.items = items;
        this.categoryName = categoryName;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader();
        metrics = context.getResources().getDisplayMetrics();
    }

    // Opens the article at the given index in the entry screen
    void openEntry(int pageIndex) {
        Intent intent = new Intent(context, DailyEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        // Puts the whole list, not one article, into the bundle as a Serializable, so every
        // element must be serializable when the intent is delivered.
        bundle.putSerializable("article_list", items);
        bundle.putString("BACK_TEXT", context.getString(R.string.daily_back_text));
        intent.putExtras(bundle);
        // The context must be an Activity with a non-null parent, because the transition is
        // applied to the parent.
        context.startActivity(intent);
        ((Activity) context).getParent().overridePendingTransition(R.anim.daily_entry_in,
                R.anim.daily_slide_out_to_left);
    }

    // footer hidden
    public final void hideFooter() {
        footerHidden = true;
        // Null before the footer row's first bind; the flag still takes effect then, because
        // getView checks it each time it binds the footer.
        if (this.footerView != null) {
            this.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getCount() {
        // One header row plus one footer row around the articles; an empty list still gives 2
        // rows.
        return this.items.size() + 1 + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Example with 3 articles: the count is 5, positions 0 and 4 give null, and positions 1 to
        // 3 map to items 0 to 2.
        if (position == 0 || position == getCount() - 1) {
            return null;
        }

        return this.items.get(position - 1);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (position == 0) {
            // The header is built once and the same view is returned on every later bind, whatever
            // convertView is. Its title is set only at creation, so a later change to categoryName
            // does not show.
            if (headerView == null) {
                if (MyApp.isWideScreen()) {
                    headerView = LayoutInflater.from(context).inflate(R.layout.daily_list_header_item_pad, null);
                } else {
                    headerView = LayoutInflater.from(context).inflate(R.layout.daily_list_header_item, null);
                }
                headerButton = headerView.findViewById(R.id.daily_list_header_item_menu_button);
                headerButton.setOnClickListener(new MenuClickListener(this));
                headerTitle = (TextView) headerView.findViewById(R.id.daily_list_header_item_text_view);
                headerTitle.setText(this.categoryName);
            }
            view = headerView;
        } else if (position == getCount() - 1) {
            if (footerView == null) {
                if (MyApp.isWideScreen()) {
                    footerView = this.inflater.inflate(R.layout.daily_list_favorite_item_pad, null);
                } else {
                    footerView = this.inflater.inflate(R.layout.daily_list_favorite_item, null);
                }
                footerView.setOnClickListener(new FavoriteFragment(this));

            }
            // Visibility is decided on each bind: with 9 articles the footer stays gone, and with
            // 10 or more it shows unless hideFooter has run.
            if (footerHidden || this.items.size() < 10) {
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }
            view = footerView;
        } else {
            ItemViewHolder viewHolder;
            int index = position - 1;
            // index is the article's position in items, one less than the row position.
            if (index == 0) {
                // The first item uses its own layout and is never recycled
                viewHolder = new ItemViewHolder();
                if (MyApp.isWideScreen()) {
                    view = this.inflater.inflate(R.layout.daily_list_item1_pad, null);
                } else {
                    view = this.inflater.inflate(R.layout.daily_list_item1, null);
                }
                viewHolder.titleView = (TextView) view.findViewById(R.id.daily_list_item_title_text_view);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.daily_list_item_image_view);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.daily_list_item_progress_bar);
                viewHolder.dateView = (TextView) view.findViewById(R.id.daily_list_item_date_text_view);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) viewHolder.imageView
                        .getLayoutParams();
                // The large image is three quarters of the screen width high, e.g. 720 px wide
                // gives 540 px. This row is never tagged with its holder.
                imageParams.height = MyApp.screenWidth * 3 / 4;
                viewHolder.imageView.setLayoutParams(imageParams);
            } else if (view == null) {
                viewHolder = new ItemViewHolder();
                if (MyApp.isWideScreen()) {
                    view = this.inflater.inflate(R.layout.daily_list_item_pad, null);
                } else {
                    view = this.inflater.inflate(R.layout.daily_list_item, null);
                }
                viewHolder.titleView = (TextView) view.findViewById(R.id.daily_list_item_title_text_view);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.daily_list_item_image_view);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.daily_list_item_progress_bar);
                viewHolder.dateView = (TextView) view.findViewById(R.id.daily_list_item_date_text_view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) view.getTag();
                // Any convertView without an ItemViewHolder tag, such as the first article's row,
                // is replaced by a freshly inflated row instead of being rebound.
                if (viewHolder == null) {
                    viewHolder = new ItemViewHolder();
                    if (MyApp.isWideScreen()) {
                        view = this.inflater.inflate(R.layout.daily_list_item_pad, null);
                    } else {
                        view = this.inflater.inflate(R.layout.daily_list_item, null);
                    }
                    viewHolder.titleView = (TextView) view.findViewById(R.id.daily_list_item_title_text_view);
                    viewHolder.imageView = (ImageView) view.findViewById(R.id.daily_list_item_image_view);
                    viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.daily_list_item_progress_bar);
                    viewHolder.dateView = (TextView) view.findViewById(R.id.daily_list_item_date_text_view);
                    view.setTag(viewHolder);
                }
            }
            Article item = ((Article) this.items.get(index));
            if (item == null) {
                return null;
            }
            viewHolder.titleView.setText(item.getTitle());
            // The title, image, date and whole row each get their own listener object built with
            // the same article index.
            viewHolder.titleView.setOnClickListener(new PositionClickListener(this, index));
            String imageUrl;
            if (index == 0) {
                imageUrl = item.getLargeImageUrl();
            } else {
                imageUrl = item.getThumbnailUrl();
            }
            // Use the high resolution variant in the "@2x" folder
            if (imageUrl != null && !"".equals(imageUrl) && imageUrl.indexOf("@2x") == -1) {
                // Example: a/b/pic.jpg becomes a/b/@2x/pic.jpg; URLs already containing @2x are
                // left as they are.
                int slash = imageUrl.lastIndexOf("/");
                imageUrl = imageUrl.substring(0, slash) + "/@2x/" + imageUrl.substring(slash + 1);
            }
            viewHolder.imageView.setOnClickListener(new PositionClickListenerB(this, index));
            // The default background is set before loading, so a reused row does not keep the
            // previous article's picture while the new one loads.
            viewHolder.imageView.setImageResource(R.drawable.daily_list_default_background);
            if (imageUrl != null && !"".equals(imageUrl)) {
                ImageView imageView = viewHolder.imageView;
                ProgressBar progressBar = viewHolder.progressBar;
                progressBar.setVisibility(View.VISIBLE);
                Bitmap bitmap = null;
                // loadBitmapAsync may hand back a bitmap at once. Otherwise the progress bar stays
                // visible, and the image view and bar are given to ImageViewCallback.
                bitmap = this.imageLoader.loadBitmapAsync(imageUrl,
                        new ImageViewCallback(this, imageView, progressBar));
                // A recycled bitmap cannot be drawn, so only a live one is shown directly.
                if (bitmap != null && !bitmap.isRecycled()) {
                    viewHolder.imageView.setImageBitmap(bitmap);
                    progressBar.setVisibility(View.GONE);
                }
            }
            viewHolder.dateView.setText(item.getDate());
            viewHolder.dateView.setOnClickListener(new PositionClickListenerC(this, index));
            view.setOnClickListener(new PositionClickListenerD(this, index));
        }
        return view;
    }

}
