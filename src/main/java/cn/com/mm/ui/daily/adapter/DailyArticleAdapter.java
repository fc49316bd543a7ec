/*
 * Feeds a ListView of daily articles framed by a header row at position 0 and a "more" footer row
 * at the last position, so an article's index is its position minus one. getView builds each row
 * from an Article and sizes its picture to the content width. It either draws a cached bitmap at
 * once or parks an ImageLoadHolder in pendingImages, which loadVisibleImages later loads for the
 * rows on screen through ImageLoadedCallback. Row taps go through small listener classes that read
 * this adapter's package-visible fields, and delete mode swaps each row's time for a delete
 * button.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.ImageInfo;
import cn.com.mm.bean.ImageLoadHolder;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.activity.DailyEntryActivity;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.favorites.FavoriteManager;
import cn.com.mm.ui.daily.favorites.LoginPrefs;
import cn.com.mm.cache2.DisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DailyArticleAdapter
  extends BaseAdapter
{
  /**
   * Must be an Activity hosted in a parent activity: it is cast to Activity, and openEntry and
   * AdClickListener2 set the slide transition on its parent.
   */
  Context context;
  /**
   * When true, rows show a delete button instead of the time, and the footer stays hidden.
   */
  boolean deleteMode;
  /**
   * Shown by DeleteArticleClickListener once the last article is removed; may stay null.
   */
  View emptyView;
  /**
   * Created lazily in getView and reused; hideFooter only hides it if it already exists.
   */
  View footerView;
  private DisplayHelper displayHelper;
  private View headerView;
  private TextView headerTitle;
  private ImageLoader imageLoader;
  LayoutInflater inflater;
  /**
   * Keys are article indexes as strings ("0", "1", ...). A value is an ImageLoadHolder for a
   * picture still to load, or null when the cached bitmap was already drawn.
   */
  private HashMap pendingImages;
  /**
   * Width in pixels that every row picture is stretched to: the screen width less 44 dp.
   */
  private int contentWidth;
  DisplayMetrics metrics;
  /**
   * May be null, in which case rows show no tags.
   */
  TagListener tagListener;
  FavoriteManager reporter;
  private Handler handler;
  /**
   * Set by the constructor or hideFooter; once true, the footer is hidden on every bind.
   */
  boolean noMore;
  
  private View menuButton;
  /**
   * Copied into the header only when the header is first inflated.
   */
  String title;

  /**
   * Reads the display metrics from the Activity window right away, so it must be built on a live
   * Activity. The parser and handler are handed to the FavoriteManager that
   * DeleteArticleClickListener reports through.
   */
  public DailyArticleAdapter(Context context, ArrayList articles, String title, boolean deleteMode, boolean noMore, TagListener tagListener, JsonParser parser, Handler handler)
  {
    this.context = context;
    this.articles = articles;
    this.title = title;
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = new ImageLoader();
    this.displayHelper = new DisplayHelper(context);
    this.metrics = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
    this.contentWidth = this.metrics.widthPixels;
    this.contentWidth -= DisplayHelper.dipToPx(44.0F);
    this.tagListener = tagListener;
    this.deleteMode = deleteMode;
    this.noMore = noMore;
    this.handler = handler;
    this.reporter = new FavoriteManager(context, parser, handler);
    this.pendingImages = new HashMap();
  }

  /**
   * Here position is the article index, not the list position. The whole articles list travels in
   * the bundle under "article_list", with "pageIndex" pointing into it.
   */
  static void openEntry(DailyArticleAdapter adapter, int position)
  {
    Intent intent = new Intent(adapter.context, DailyEntryActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("pageIndex", position);
    bundle.putSerializable("article_list", adapter.articles);
    bundle.putString("BACK_TEXT", adapter.context.getString(R.string.back_today));
    intent.putExtras(bundle);
    // After starting, the slide transition is set on the parent activity, which must exist for
    // this call to succeed.
    adapter.context.startActivity(intent);
    ((Activity)adapter.context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
  }

  /**
   * Setting noMore as well as hiding keeps the footer hidden when getView rebinds it later, since
   * getView reapplies its visibility from the flags on every call.
   */
  public final void hideFooter()
  {
    this.noMore = true;
    if (this.footerView != null)
      this.footerView.setVisibility(View.GONE);
  }

  /**
   * Walks visibleCount keys of pendingImages starting two below firstVisible, clamped at 0. For
   * example, firstVisible 5 with visibleCount 4 reads keys "3" to "6", and firstVisible 1 reads
   * "0" to "3". Missing or null entries, meaning rows already drawn, are skipped.
   */
  public final void loadVisibleImages(int firstVisible, int visibleCount)
  {
    // start two rows above the first visible one
    int index = firstVisible - 2;
    if (index < 0)
      index = 0;
    int end = index + visibleCount;
    for (; index < end; index++)
    {
      if (this.pendingImages.get(index + "") != null)
      {
        ImageLoadHolder holder = (ImageLoadHolder)this.pendingImages.get(index + "");
        ImageView imageView = holder.imageView;
        String url = holder.url;
        // The view's tag wins over the stored URL because getView retags a recycled ImageView with
        // the picture it now shows, while the parked holder may still carry an older URL.
        if (imageView.getTag() != null)
          url = (String)imageView.getTag();
        ProgressBar progressBar = holder.progressBar;
        // The callback draws the picture whenever the loader reports it; a non-null return is
        // drawn straight away below.
        Bitmap bitmap = this.imageLoader.loadBitmapAsync(url, new ImageLoadedCallback(this, imageView, progressBar));
        if ((bitmap != null) && (!bitmap.isRecycled()))
        {
          // Uses the same 160 dpi marking and background drawing as getView's cached path and
          // ImageLoadedCallback, so the picture is treated alike whichever path draws it.
          bitmap.setDensity(160);
          BitmapDrawable drawable = new BitmapDrawable(bitmap);
          imageView.setBackgroundDrawable(drawable);
          progressBar.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * DeleteArticleClickListener makes this view visible when a deletion empties the list.
   */
  public final void setEmptyView(View emptyView)
  {
    this.emptyView = emptyView;
  }

  // articles plus a header and a footer row
  @Override
  public final int getCount()
  {
    return 1 + (1 + this.articles.size());
  }

  /**
   * Header and footer positions have no article and return null; any other position maps to
   * articles[position - 1], so position 1 is the first article.
   */
  @Override
  public final Object getItem(int position)
  {
    if ((position == 0) || (position == -1 + getCount()))
      return null;
    return (Article)this.articles.get(position - 1);
  }

  /**
   * The list position itself is the id, so ids shift when an article is removed.
   */
  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * Picks one of three row kinds by position: the single header view, the single footer view, or a
   * recyclable article row whose views come from an ArticleViewHolder2 tag.
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View result = null;
    if (position == 0)
    {
      // The header is inflated once, wide or normal by MyApp.isWideScreen(), and returned on every
      // later call; the title is written only at this point.
      if (this.headerView == null)
      {
        if (MyApp.isWideScreen())
          this.headerView = LayoutInflater.from(this.context).inflate(R.layout.daily_header_wide, null);
        else
          this.headerView = LayoutInflater.from(this.context).inflate(R.layout.daily_header, null);
        this.menuButton = this.headerView.findViewById(R.id.title_menu_button);
        this.menuButton.setOnClickListener(new MenuClickListener2(this));
        this.headerTitle = ((TextView)this.headerView.findViewById(R.id.header_title));
        this.headerTitle.setText(this.title);
      }
      result = this.headerView;
    }
    else if (position == -1 + getCount())
    {
      // Like the header, the footer is inflated once and reused, but its visibility is recomputed
      // below on every bind.
      if (this.footerView == null)
      {
        if (MyApp.isWideScreen())
          this.footerView = this.inflater.inflate(R.layout.daily_more_wide, null);
        else
          this.footerView = this.inflater.inflate(R.layout.daily_more, null);
        this.footerView.setOnClickListener(new FooterClickListener2(this));
      }
      // The footer shows only outside delete mode, while more may be loaded, and with at least 10
      // articles listed; with 9 articles it is hidden.
      if ((this.deleteMode) || (this.noMore))
        this.footerView.setVisibility(View.GONE);
      else if (this.articles.size() < 10)
        this.footerView.setVisibility(View.GONE);
      else
        this.footerView.setVisibility(View.VISIBLE);
      result = this.footerView;
    }
    else
    {
      int index = position - 1;
      ArticleViewHolder2 holder;
      if (convertView == null)
      {
        holder = new ArticleViewHolder2();
        if (MyApp.isWideScreen())
          convertView = this.inflater.inflate(R.layout.article_entity_item_wide, null);
        else
          convertView = this.inflater.inflate(R.layout.article_entity_item, null);
        holder.titleView = ((TextView)convertView.findViewById(R.id.title));
        holder.sourceView = ((TextView)convertView.findViewById(R.id.headline));
        holder.imageView = ((ImageView)convertView.findViewById(R.id.image));
        holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.loadProgress));
        holder.summaryView = ((TextView)convertView.findViewById(R.id.summary));
        holder.imageFrame = ((RelativeLayout)convertView.findViewById(R.id.imageFrame));
        holder.commentCountView = ((TextView)convertView.findViewById(R.id.comment_count));
        holder.shareLayout = ((LinearLayout)convertView.findViewById(R.id.share_container));
        holder.viewCountView = ((TextView)convertView.findViewById(R.id.view_count));
        holder.discussLayout = ((LinearLayout)convertView.findViewById(R.id.discuss_container));
        holder.tagsLayout = ((LinearLayout)convertView.findViewById(R.id.tags_container));
        holder.timeView = ((TextView)convertView.findViewById(R.id.time));
        holder.deleteView = ((TextView)convertView.findViewById(R.id.delete_archived_item));
        // The holder rides on the row as its tag so the next bind can find it.
        convertView.setTag(holder);
      }
      else
      {
        holder = (ArticleViewHolder2)convertView.getTag();
        // A recycled view is reused only if it carries an ArticleViewHolder2. An untagged header
        // or footer view passed back as convertView fails this test, and a fresh article row is
        // inflated instead.
        if (holder == null)
        {
          holder = new ArticleViewHolder2();
          if (MyApp.isWideScreen())
            convertView = this.inflater.inflate(R.layout.article_entity_item_wide, null);
          else
            convertView = this.inflater.inflate(R.layout.article_entity_item, null);
          holder.titleView = ((TextView)convertView.findViewById(R.id.title));
          holder.sourceView = ((TextView)convertView.findViewById(R.id.headline));
          holder.imageView = ((ImageView)convertView.findViewById(R.id.image));
          holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.loadProgress));
          holder.summaryView = ((TextView)convertView.findViewById(R.id.summary));
          holder.imageFrame = ((RelativeLayout)convertView.findViewById(R.id.imageFrame));
          holder.commentCountView = ((TextView)convertView.findViewById(R.id.comment_count));
          holder.shareLayout = ((LinearLayout)convertView.findViewById(R.id.share_container));
          holder.viewCountView = ((TextView)convertView.findViewById(R.id.view_count));
          holder.discussLayout = ((LinearLayout)convertView.findViewById(R.id.discuss_container));
          holder.tagsLayout = ((LinearLayout)convertView.findViewById(R.id.tags_container));
          holder.timeView = ((TextView)convertView.findViewById(R.id.time));
          holder.deleteView = ((TextView)convertView.findViewById(R.id.delete_archived_item));
          convertView.setTag(holder);
        }
      }
      Article article = (Article)this.articles.get(index);
      if (article == null)
      {
        result = null;
      }
      else
      {
        holder.titleView.setText(article.getTitle());
        // Title, headline, picture and summary all open the entry screen at this article's index.
        holder.titleView.setOnClickListener(new OpenEntryTitleListener(this, index));
        holder.sourceView.setText(article.getHeadline());
        holder.sourceView.setOnClickListener(new OpenEntryHeadlineListener(this, index));
        List images = article.getImages();
        int imageWidth;
        int imageHeight;
        String imageUrl;
        // Without an image list, the article's own size and URL are used; otherwise the first
        // ImageInfo supplies them.
        if ((images == null) || (images.isEmpty()))
        {
          imageWidth = article.widthPx;
          imageHeight = article.heightPx;
          imageUrl = article.getImageUrl();
        }
        else
        {
          imageUrl = ((ImageInfo)images.get(0)).getUrl();
          // A URL containing "@2x" doubles the stated size, so 160x90 becomes 320x180.
          if (imageUrl.indexOf("@2x") == -1)
          {
            imageWidth = ((ImageInfo)images.get(0)).getWidth();
            imageHeight = ((ImageInfo)images.get(0)).getHeight();
          }
          else
          {
            imageWidth = 2 * ((ImageInfo)images.get(0)).getWidth();
            imageHeight = 2 * ((ImageInfo)images.get(0)).getHeight();
          }
        }
        holder.imageView.setOnClickListener(new OpenEntryImageListener(this, index));
        // The default picture goes down first, so a recycled row never shows the previous
        // article's image while the new one loads.
        holder.imageView.setBackgroundResource(R.drawable.bigpic_default);
        if ((imageUrl != null) && (!"".equals(imageUrl)))
        {
          ImageView imageView = holder.imageView;
          ProgressBar progressBar = holder.progressBar;
          progressBar.setVisibility(View.VISIBLE);
          // Height keeps the picture's aspect ratio at the fixed content width. For example,
          // contentWidth 600 and a 300x200 image give 600 / 300 * 200 = 400 pixels.
          imageView.setLayoutParams(new RelativeLayout.LayoutParams(this.contentWidth, (int)((float)this.contentWidth / imageWidth * imageHeight)));
          imageView.setScaleType(ImageView.ScaleType.FIT_XY);
          // The tag records which URL this view should now show; loadVisibleImages reads it back.
          imageView.setTag(imageUrl);
          Bitmap bitmap = this.imageLoader.getCachedBitmap(imageUrl);
          if ((bitmap != null) && (!bitmap.isRecycled()))
          {
            // A null entry tells loadVisibleImages this row is already drawn.
            this.pendingImages.put(index + "", null);
            bitmap.setDensity(160);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            holder.imageView.setBackgroundDrawable(drawable);
            progressBar.setVisibility(View.GONE);
          }
          else
          {
            // Uncached pictures wait here until loadVisibleImages covers this index.
            this.pendingImages.put(index + "", new ImageLoadHolder(imageView, imageUrl, progressBar));
          }
        }
        else
        {
          holder.progressBar.setVisibility(View.GONE);
          // Clearing the tag drops any URL left from the row this view showed before.
          holder.imageView.setTag(null);
        }
        holder.summaryView.setText(article.getSummary());
        holder.summaryView.setOnClickListener(new OpenEntrySummaryListener(this, index));
        // Delete mode hides the time and arms the delete button with this article.
        if (this.deleteMode)
        {
          holder.timeView.setVisibility(View.GONE);
          holder.deleteView.setVisibility(View.VISIBLE);
          holder.deleteView.setOnClickListener(new DeleteArticleClickListener(this, article));
        }
        else
        {
          holder.timeView.setVisibility(View.VISIBLE);
          holder.deleteView.setVisibility(View.GONE);
          String date = article.getDate();
          if ((date != null) && (!"".equals(date)))
          {
            int shown = 0;
            if ((article.getTimestamp() != null) && (!"".equals(article.getTimestamp())))
            {
              // Elapsed seconds since the article's timestamp, read as epoch seconds; a
              // non-numeric timestamp throws NumberFormatException out of getView.
              long elapsed = System.currentTimeMillis() / 1000L - Long.valueOf(article.getTimestamp()).longValue();
              // Under 60 s the label reads "1分钟前" (one minute ago), under an hour it gives whole
              // minutes, and under a day whole hours. For example, 150 s gives "2分钟前" and 7300 s
              // gives "2小时前".
              if (elapsed < 60L)
              {
                holder.timeView.setText("1分钟前");
                shown = 1;
              }
              if ((shown == 0) && (elapsed < 3600L))
              {
                holder.timeView.setText(elapsed / 60L + "分钟前");
                shown = 1;
              }
              if ((shown == 0) && (elapsed < 86400L))
              {
                holder.timeView.setText(elapsed / 3600L + "小时前");
                shown = 1;
              }
            }
            // At a day or more, or with no timestamp, the date is shown from just after its "年"
            // (year) character through LoginPrefs.normalizeDate. Without that character, indexOf
            // gives -1 and the whole date is passed.
            if (shown == 0)
            {
              int yearIndex = date.indexOf("年");
              holder.timeView.setText(LoginPrefs.normalizeDate(date.substring(yearIndex + 1)));
            }
            holder.timeView.setVisibility(View.VISIBLE);
          }
          else
          {
            holder.timeView.setVisibility(View.GONE);
          }
        }
        // Tags appear only when a tagListener exists and the article has a non-empty tag string.
        if ((this.tagListener == null) || (article.getTags() == null) || ("".equals(article.getTags())))
        {
          holder.tagsLayout.setVisibility(View.GONE);
        }
        else
        {
          // Clearing first matters because a recycled row still holds the previous article's tag
          // views.
          holder.tagsLayout.removeAllViews();
          // Tags are separated by single spaces.
          String[] tags = article.getTags().split(" ");
          // all tags together get 9 characters; the tag that reaches the limit is cut and ends the row
          int tagLength = 0;
          boolean truncated = false;
          for (int tagIndex = 0; tagIndex < tags.length; tagIndex++)
          {
            TextView tagView;
            if (MyApp.isWideScreen())
              tagView = (TextView)this.inflater.inflate(R.layout.tag_item_wide, null);
            else
              tagView = (TextView)this.inflater.inflate(R.layout.tag_item, null);
            String tag = tags[tagIndex];
            String tagText = "#" + tag;
            // For example, with tags "a bc defgh", "#a" brings the count to 2 and "#bc" to 5.
            // "#defgh" would reach 11, so it is cut to "#def" and the loop stops.
            if (tagText.length() + tagLength >= 9)
            {
              tagText = tagText.substring(0, 9 - tagLength);
              tagLength += tagText.length();
              truncated = true;
            }
            tagLength += tagText.length();
            tagView.setText(tagText);
            tagView.setPadding(DisplayHelper.dipToPx(5.0F), 0, DisplayHelper.dipToPx(5.0F), 0);
            // The listener gets the tag word as split, without "#" and uncut.
            tagView.setOnClickListener(new TagClickListener(this, tag));
            holder.tagsLayout.addView(tagView);
            if (truncated)
              break;
          }
          holder.tagsLayout.setVisibility(View.VISIBLE);
        }
        // Missing or empty counts display as "0".
        if ((article.getCommentCount() == null) || (article.getCommentCount().equals("")))
          holder.commentCountView.setText("0");
        else
          holder.commentCountView.setText(article.getCommentCount());
        holder.shareLayout.setOnClickListener(new ShareClickListener3(this, article));
        if ((article.getViewCount() == null) || (article.getViewCount().equals("")))
          holder.viewCountView.setText("0");
        else
          holder.viewCountView.setText(article.getViewCount());
        holder.discussLayout.setOnClickListener(new DiscussClickListener2(this, article));
        // Every row shows its picture, an ad's too.
        holder.imageFrame.setVisibility(View.VISIBLE);
        // Ordinary articles show the title, the summary, and the headline only when it is not
        // blank; ad rows hide all three and keep just the picture.
        if ((article.getType() == null) || (!article.getType().equalsIgnoreCase("ad")))
        {
          holder.titleView.setVisibility(View.VISIBLE);
          if ((article.getHeadline() == null) || (article.getHeadline().trim().equals("")))
            holder.sourceView.setVisibility(View.GONE);
          else
            holder.sourceView.setVisibility(View.VISIBLE);
          holder.summaryView.setVisibility(View.VISIBLE);
        }
        else
        {
          // An ad event with code 6 is sent every time an ad row is bound, including rebinds while
          // scrolling.
          if ((article.getType() != null) && (article.getType().equalsIgnoreCase("ad")))
            AnalyticsTracker.trackAdEvent(context, 6, article.udid);
          holder.titleView.setVisibility(View.GONE);
          holder.sourceView.setVisibility(View.GONE);
          holder.summaryView.setVisibility(View.GONE);
          // Replaces the OpenEntryImageListener set above, so tapping an ad opens its web page
          // instead of the entry screen.
          holder.imageView.setOnClickListener(new AdClickListener2(this, article));
        }
        result = convertView;
      }
    }
    return result;
  }

  /**
   * Shared with the listeners: DeleteArticleClickListener removes from it, and openEntry puts it
   * in the entry screen's bundle.
   */
  ArrayList articles;
}
