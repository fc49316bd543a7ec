/*
 * Feeds a ListView with one flat sequence of rows: a header view from the HeaderViewFactory, one
 * row per headline, a divider, one row per article and a footer. Each position is mapped back to a
 * list index by subtracting the rows in front of it. Article rows show a category banner on the
 * first article of each known category, using categoryIndexMap, which buildCategoryIndex fills in
 * the constructor and again on every notifyDataSetChanged. Images found in the ImageLoader cache
 * are drawn at once; the rest are parked in pendingImages by position and fetched only when the
 * owner calls loadVisibleImages. Taps go to small listener classes that read the adapter's context
 * and lists.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.favorites.LoginPrefs;
import cn.com.mm.cache2.DisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DailyListAdapter2 extends BaseAdapter {
	/**
	 * Headline articles shown directly under the header; the headline listeners also hand this
	 * list to DailyEntryActivity.
	 */
	ArrayList headlines;
	/**
	 * Main article list; getView indexes it with position minus headline count minus 2, and the
	 * article listeners pass the whole list on.
	 */
	ArrayList articles;
	/**
	 * Must be an Activity: the constructor and the listeners cast it, and every listener that
	 * starts an activity, except DiscussClickListener, sets its transition on the parent activity.
	 */
	Context context;
	LayoutInflater inflater;
	HeaderViewFactory headerFactory;
	/**
	 * The footer and divider are inflated on the first request and then returned unchanged for
	 * every later call.
	 */
	View footerView;
	View dividerView;
	private DisplayHelper displayUtil;
	DisplayMetrics displayMetrics;
	/**
	 * Width in pixels given to every article image: the screen width less 44 dip, computed once in
	 * the constructor.
	 */
	private int itemWidth;
	private ImageLoader imageLoader;
	/**
	 * Maps a category name to the index in articles of its first article; only hot, style, life
	 * and culture are recorded.
	 */
	private HashMap categoryIndexMap = new HashMap();
	/**
	 * Maps an adapter position, as a decimal string, to an image still to be loaded; a null value
	 * marks a row whose image was already drawn from the cache.
	 */
	private HashMap pendingImages;

	public DailyListAdapter2(Context context, ArrayList headlines, ArrayList articles, HeaderViewFactory headerFactory) {
		this.context = context;
		this.headlines = headlines;
		this.articles = articles;
		this.inflater = LayoutInflater.from(context);
		this.headerFactory = headerFactory;
		this.imageLoader = new ImageLoader();
		this.displayUtil = new DisplayHelper(context);
		this.displayMetrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		this.itemWidth = this.displayMetrics.widthPixels;
		this.itemWidth -= DisplayHelper.dipToPx(44.0F);
		this.pendingImages = new HashMap();
		// The index must exist before the first getView, which reads it for banners and gaps.
		this.buildCategoryIndex();
	}

	// remembers the index of the first article of each category
	private void buildCategoryIndex() {
		// With a null or empty list, the previous map is left as it was rather than cleared.
		if (this.articles != null && !this.articles.isEmpty()) {
			this.categoryIndexMap.clear();
			int count = this.articles.size();

			// Example: categories hot, hot, style, null, life give hot=0, style=2, life=4. Later
			// repeats of a category never overwrite its first index.
			for (int i = 0; i < count; ++i) {
				Article article = (Article) this.articles.get(i);
				if ("hot".equals(article.category)) {
					if (!this.categoryIndexMap.containsKey("hot")) {
						this.categoryIndexMap.put("hot", i);
					}
				} else if ("style".equals(article.category)) {
					if (!this.categoryIndexMap.containsKey("style")) {
						this.categoryIndexMap.put("style", i);
					}
				} else if ("life".equals(article.category)) {
					if (!this.categoryIndexMap.containsKey("life")) {
						this.categoryIndexMap.put("life", i);
					}
				} else if ("culture".equals(article.category) && !this.categoryIndexMap.containsKey("culture")) {
					this.categoryIndexMap.put("culture", i);
				}
			}

		}
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it show up after
	 * notifyDataSetChanged.
	 */
	public final List getArticles() {
		return this.articles;
	}

	/**
	 * Positions here are adapter positions, the same ones getView uses as keys. The scan starts
	 * one row before firstVisible, clamped at 0, and covers visibleCount positions. Example:
	 * firstVisible 5 and visibleCount 4 check positions 4 to 7. Rows with no entry, or with the
	 * null cache marker, are skipped.
	 */
	public final void loadVisibleImages(int firstVisible, int visibleCount) {
		int start = firstVisible - 1;
		if (start < 0) {
			start = 0;
		}

		int end = start + visibleCount;

		for (int index = start; index < end; ++index) {
			if (this.pendingImages.get("" + index) != null) {
				ImageLoadHolder loadHolder = (ImageLoadHolder) this.pendingImages.get("" + index);
				ImageView imageView = loadHolder.imageView;
				String url = loadHolder.url;
				// The tag is the URL getView last bound to this ImageView. It replaces the stored
				// URL when the view has since been reused for another row.
				if (imageView.getTag() != null) {
					url = (String) imageView.getTag();
				}

				ProgressBar progressBar = loadHolder.progressBar;
				
				// A non-null result is drawn at once; otherwise the bitmap is left to
				// ImageViewLoadCallback, which draws it and hides the spinner.
				Bitmap bitmap = this.imageLoader.loadBitmapAsync(url, new ImageViewLoadCallback(this, imageView, progressBar));
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.setDensity(160);
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					imageView.setBackgroundDrawable(drawable);
					progressBar.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Affects only a footer that getView has already built; before that, the call does nothing.
	 */
	public final void hideFooter() {
		if (this.footerView != null) {
			this.footerView.setVisibility(View.GONE);
		}

	}

	@Override
	public final int getCount() {
		// One header, one divider and one footer surround the two lists. Example: 3 headlines and
		// 10 articles give 16 rows: 0 header, 1-3 headlines, 4 divider, 5-14 articles, 15 footer.
		return this.headlines.size() + 1 + 1 + this.articles.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		// Header, divider and footer positions return null.
		Object item = null;
		if (position != 0) {
			if (position < this.headlines.size() + 1) {
				item = (Article) this.headlines.get(position - 1);
			} else if (position != this.headlines.size() + 1 && position != this.getCount() - 1) {
				// Example with 3 headlines: position 5 gives article index 5 - 3 - 2 = 0.
				item = (Article) this.articles.get(position - this.headlines.size() - 2);
			}
		}

		return item;
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The header factory is asked for a view on every call, and convertView is ignored here.
		if (position == 0) {
			return this.headerFactory.createView();
		} else {
			ArticleViewHolder holder;
			if (position < this.headlines.size() + 1) {
				// Headline rows are inflated on every call and get no tag, so convertView is never
				// reused for them.
				convertView = MyApp.isWideScreen() ? inflater.inflate(R.layout.headline_item_land, null) : inflater
						.inflate(R.layout.headline_item, null);

				TextView titleText = (TextView) convertView.findViewById(R.id.headline_title);
				TextView summaryText = (TextView) convertView.findViewById(R.id.headline_summary);

				int index = position - 1;
				Article headline = (Article) this.headlines.get(index);
				titleText.setText(headline.getTitle());
				titleText.setOnClickListener(new HeadlineTitleClickListener(this, index));
				summaryText.setText(headline.getSummary());
				summaryText.setOnClickListener(new HeadlineSummaryClickListener(this, index));
				convertView.setOnClickListener(new HeadlineItemClickListener(this, index));
				return convertView;
			} else if (position == this.headlines.size() + 1) {
				if (this.dividerView == null) {
					convertView = MyApp.isWideScreen() ? this.inflater.inflate(R.layout.divider_view_daily_land, null)
							: this.inflater.inflate(R.layout.divider_view_daily, null);

					convertView.setOnClickListener(new DividerClickListener(this));
					this.dividerView = convertView;
				}

				return this.dividerView;
			} else if (position == this.getCount() - 1) {
				if (this.footerView == null) {
					convertView = MyApp.isWideScreen() ? this.inflater.inflate(R.layout.footer_view_land, null) : this.inflater
							.inflate(R.layout.footer_view, null);

					convertView.setOnClickListener(new FooterClickListener(this));
					this.footerView = convertView;
				}

				return this.footerView;
			} else {
				int index;
				// A row is reused only when it carries an ArticleViewHolder tag.
				if (convertView == null) {
					holder = new ArticleViewHolder();

					if (MyApp.isWideScreen()) {
						convertView = this.inflater.inflate(R.layout.article_item_land, null);
					} else {
						convertView = this.inflater.inflate(R.layout.article_item2, null);
					}

					holder.categoryText = (TextView) convertView.findViewById(R.id.category_tv);

					holder.categoryLine = convertView.findViewById(R.id.category_line);
					holder.titleText = (TextView) convertView.findViewById(R.id.article_title);
					holder.sourceText = (TextView) convertView.findViewById(R.id.article_source);
					holder.imageView = (ImageView) convertView.findViewById(R.id.article_image);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.article_image_progress);
					holder.summaryText = (TextView) convertView.findViewById(R.id.article_summary);

					holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.article_bottom_layout);
					holder.shareCountText = (TextView) convertView.findViewById(R.id.share_count_text);
					holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.share_layout);
					holder.discussCountText = (TextView) convertView.findViewById(R.id.discuss_count_text);
					holder.discussLayout = (LinearLayout) convertView.findViewById(R.id.discuss_layout);
					holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.label_tag_layout);
					holder.publishTimeText = (TextView) convertView.findViewById(R.id.publish_time);
					holder.adTimeText = (TextView) convertView.findViewById(R.id.ad_time);

					holder.bottomLine = convertView.findViewById(R.id.item_bottom_line);
					holder.bottomGap = convertView.findViewById(R.id.item_bottom_gap);

					convertView.setTag(holder);
				} else {
					holder = (ArticleViewHolder) convertView.getTag();
					// The adapter reports a single view type, so convertView may be a header,
					// headline, divider or footer row. Those rows have no holder tag, so a fresh
					// article layout is inflated in their place.
					if (holder == null) {
						holder = new ArticleViewHolder();
						if (MyApp.isWideScreen()) {
							convertView = this.inflater.inflate(R.layout.article_item_land, null);
						} else {
							convertView = this.inflater.inflate(R.layout.article_item2, null);
						}

						holder.categoryText = (TextView) convertView.findViewById(R.id.category_tv);

						holder.categoryLine = convertView.findViewById(R.id.category_line);
						holder.titleText = (TextView) convertView.findViewById(R.id.article_title);
						holder.sourceText = (TextView) convertView.findViewById(R.id.article_source);
						holder.imageView = (ImageView) convertView.findViewById(R.id.article_image);
						holder.progressBar = (ProgressBar) convertView.findViewById(R.id.article_image_progress);
						holder.summaryText = (TextView) convertView.findViewById(R.id.article_summary);

						holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.article_bottom_layout);
						holder.shareCountText = (TextView) convertView.findViewById(R.id.share_count_text);
						holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.share_layout);
						holder.discussCountText = (TextView) convertView.findViewById(R.id.discuss_count_text);
						holder.discussLayout = (LinearLayout) convertView.findViewById(R.id.discuss_layout);
						holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.label_tag_layout);
						holder.publishTimeText = (TextView) convertView.findViewById(R.id.publish_time);
						holder.adTimeText = (TextView) convertView.findViewById(R.id.ad_time);

						holder.bottomLine = convertView.findViewById(R.id.item_bottom_line);
						holder.bottomGap = convertView.findViewById(R.id.item_bottom_gap);
						convertView.setTag(holder);
					}
				}

				// Article index: the position minus the header, the headlines and the divider.
				index = position - this.headlines.size() - 2;
				Article article = (Article) this.articles.get(index);
				if (article == null) {
					return null;
				}

				// a gap instead of a line when the next article starts a new category
				if (index + 1 < this.articles.size()) {
					Article nextArticle = (Article) this.articles.get(index + 1);
					// If the next article has no category, this row keeps the plain line.
					if (nextArticle.category == null || "".equals(nextArticle.category)) {
						holder.bottomLine.setVisibility(View.VISIBLE);
						holder.bottomGap.setVisibility(View.GONE);
					}else if(categoryIndexMap.containsKey(nextArticle.category)&&(Integer) categoryIndexMap.get(nextArticle.category) == index + 1) {
						holder.bottomLine.setVisibility(View.GONE);
						holder.bottomGap.setVisibility(View.VISIBLE);
					}else{
						holder.bottomLine.setVisibility(View.VISIBLE);
						holder.bottomGap.setVisibility(View.GONE);
					}

				} else {
					// The last article always ends with a line.
					holder.bottomLine.setVisibility(View.VISIBLE);
					holder.bottomGap.setVisibility(View.GONE);
				}

				// The banner shows only on the first article of a category. Later articles of that
				// category, and articles with none, hide the text and keep the line's space with
				// INVISIBLE.
				if (article.category == null || "".equals(article.category)) {
					holder.categoryText.setVisibility(View.GONE);
					holder.categoryLine.setVisibility(View.INVISIBLE);
				} else if (this.categoryIndexMap.containsKey(article.category)
						&& (Integer) this.categoryIndexMap.get(article.category) == index) {
					holder.categoryText.setVisibility(View.VISIBLE);
					holder.categoryLine.setVisibility(View.VISIBLE);
					String categoryUrl = "";
					String categoryTitle = "";
					// Each known category sets its banner text plus the list URL and the localized
					// title that CategoryClickListener broadcasts.
					if ("hot".equals(article.category)) {
						holder.categoryText.setText("热点 | hot");
						categoryUrl = "http://www.dailyfeed.example/api_app_ios_300.php?action=news";
						categoryTitle = this.context.getString(R.string.hot_news);
					} else if ("style".equals(article.category)) {
						holder.categoryText.setText("时尚 | style");
						categoryUrl = "http://www.dailyfeed.example/api_app_ios_300.php?action=style";
						categoryTitle = this.context.getString(R.string.style_news);
					} else if ("life".equals(article.category)) {
						holder.categoryText.setText("生活 | life");
						categoryUrl = "http://www.dailyfeed.example/api_app_ios_300.php?action=life";
						categoryTitle = this.context.getString(R.string.life_news);
					} else if ("culture".equals(article.category)) {
						holder.categoryText.setText("文化 | culture");
						categoryUrl = "http://www.dailyfeed.example/api_app_ios_300.php?action=culture";
						categoryTitle = this.context.getString(R.string.arts_news);
					}

					holder.categoryText.setOnClickListener(new CategoryClickListener(this, categoryTitle, categoryUrl));
				} else {
					holder.categoryText.setVisibility(View.GONE);
					holder.categoryLine.setVisibility(View.INVISIBLE);
				}

				holder.titleText.setText(article.getTitle());
				holder.titleText.setOnClickListener(new ArticleTitleClickListener(this, index));

				holder.sourceText.setText(article.getSource());
				holder.sourceText.setOnClickListener(new ArticleItemClickListener(this, index));
				String imageUrl;
				int imageWidth;
				int imageHeight;
				// The first ImageInfo wins; without any images, the article's own image URL and
				// pixel size are used.
				if (article.getImages() != null && !article.getImages().isEmpty()) {
					imageUrl = ((ImageInfo) article.getImages().get(0)).getUrl();
					// URLs containing @2x have their listed width and height doubled.
					if (imageUrl.indexOf("@2x") == -1) {
						imageWidth = ((ImageInfo) article.getImages().get(0)).getWidth();
						imageHeight = ((ImageInfo) article.getImages().get(0)).getHeight();
					} else {
						imageWidth = ((ImageInfo) article.getImages().get(0)).getWidth() * 2;
						imageHeight = ((ImageInfo) article.getImages().get(0)).getHeight() * 2;
					}

				} else {
					imageUrl = article.getImageUrl();
					imageWidth = article.widthPx;
					imageHeight = article.heightPx;
				}

				holder.imageView.setOnClickListener(new ArticleItemClickListener(this, index));

				// The default image is set first, so a reused view doesn't keep showing the
				// previous row's picture while it waits.
				holder.imageView.setBackgroundResource(R.drawable.default_image);
				// A null or empty URL keeps the default image and leaves the layout and spinner
				// untouched.
				if (imageUrl != null && !"".equals(imageUrl)) {
					ImageView imageView = holder.imageView;
					ProgressBar progressBar = holder.progressBar;
					progressBar.setVisibility(View.VISIBLE);

					// The height keeps the image's aspect ratio at itemWidth. Example: itemWidth
					// 676 and a 300 x 200 image give 200 * (676 / 300) = 450.67, cut to 450.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.itemWidth,
							(int) ((float) imageHeight * ((float) this.itemWidth / (float) imageWidth)));
					holder.imageView.setLayoutParams(layoutParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					// This tag lets loadVisibleImages find the URL this view currently shows.
					imageView.setTag(imageUrl);
					// This is a cache lookup only; on a miss, loading waits for loadVisibleImages.
					Bitmap bitmap = this.imageLoader.getCachedBitmap(imageUrl);
					if (bitmap == null || bitmap.isRecycled()) {
						this.pendingImages.put("" + position, new ImageLoadHolder(imageView, imageUrl, progressBar));
					} else {
						// The null entry overwrites any pending load left for this position by an
						// earlier binding.
						this.pendingImages.put("" + position, null);
						bitmap.setDensity(160);
						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						holder.imageView.setBackgroundDrawable(drawable);
						progressBar.setVisibility(View.GONE);
					}
				}

				holder.summaryText.setText(article.getSummary());
				holder.summaryText.setOnClickListener(new ArticleItemClickListener(this, index));

				// Publish time is shown and ad time hidden on every bind; publish time is hidden
				// again below when there is no date text.
				holder.publishTimeText.setVisibility(View.VISIBLE);
				holder.adTimeText.setVisibility(View.GONE);
				String dateText = article.getDateText();
				if (dateText != null && !"".equals(dateText)) {
					boolean timeShown = false;
					if (article.getTimestamp() != null && !"".equals(article.getTimestamp())) {
						// The timestamp is in seconds. Example: 150 s ago shows 2 minutes, and
						// 7,200 s shows 2 hours. Anything under 60 s, including a timestamp
						// slightly ahead of now, shows 1 minute.
						long elapsedSeconds = System.currentTimeMillis() / 1000L - Long.valueOf(article.getTimestamp());
						if (elapsedSeconds < 60L) {
							holder.publishTimeText.setText("1分钟前");
							timeShown = true;
						}

						if (!timeShown && elapsedSeconds < 3600L) {
							holder.publishTimeText.setText(elapsedSeconds / 60L + "分钟前");
							timeShown = true;
						}

						if (!timeShown && elapsedSeconds < 86400L) {
							holder.publishTimeText.setText(elapsedSeconds / 3600L + "小时前");
							timeShown = true;
						}
					}

					// A day or older, or a missing timestamp, falls back to the date text after
					// its first year character. Without that character, indexOf gives -1 and the
					// whole text is kept.
					if (!timeShown) {
						int yearIndex = dateText.indexOf("年");
						String monthDay = dateText.substring(yearIndex + 1);
						holder.publishTimeText.setText(LoginPrefs.normalizeDate(monthDay));
					}

					holder.publishTimeText.setVisibility(View.VISIBLE);
				} else {
					holder.publishTimeText.setVisibility(View.GONE);
				}

				String tag;
				if (article.getTags() != null && !"".equals(article.getTags())) {
					// Old tag views are removed because the layout may come from a reused row.
					holder.tagLayout.removeAllViews();
					String[] tags = article.getTags().split(" ");
					// the shown tags are cut off after 9 characters in total
					int tagLength = 0;
					boolean truncated = false;

					for (int i = 0; i < tags.length; ++i) {
						TextView tagView;
						if (MyApp.isWideScreen()) {
							tagView = (TextView) this.inflater.inflate(R.layout.tag_textview_land, null);
						} else {
							tagView = (TextView) this.inflater.inflate(R.layout.tag_textview, null);
						}

						tag = tags[i];
						String tagText = "#" + tag;
						// Example: tags ab and cdefghij give #ab (3 characters), then #cdefghij is
						// cut to #cdefg to reach 9, and the loop stops. A tag that lands exactly
						// on 9 is kept whole but still ends the loop.
						if (tagText.length() + tagLength >= 9) {
							tagText = tagText.substring(0, 9 - tagLength);
							tagLength += tagText.length();
							truncated = true;
						}

						tagLength += tagText.length();
						tagView.setText(tagText);
						tagView.setPadding(DisplayHelper.dipToPx(5.0F), 0, DisplayHelper.dipToPx(5.0F), 0);
						// The listener gets the full tag, not the cut text shown.
						tagView.setOnClickListener(new SubCategoryClickListener(this, tag));
						holder.tagLayout.addView(tagView);
						if (truncated) {
							break;
						}
					}

					holder.tagLayout.setVisibility(View.VISIBLE);
				} else {
					holder.tagLayout.setVisibility(View.GONE);
				}

				holder.shareCountText.setText(article.getShareCount());
				// The share and discuss listeners hold the Article itself rather than an index.
				holder.shareLayout.setOnClickListener(new ShareClickListener2(this, article));

				holder.discussCountText.setText(article.getCommentCount());
				holder.discussLayout.setOnClickListener(new DiscussClickListener(this, article));

				// Ad rows are reduced to the image: text and bottom bar are hidden, and a tap goes
				// to AdClickListener. Tracking event 6 is sent on every bind of the row, not only
				// once.
				if (article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
					if (article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
						AnalyticsTracker.trackAdEvent(this.context, 6, article.udid);
					}

					holder.titleText.setVisibility(View.GONE);
					holder.sourceText.setVisibility(View.GONE);
					holder.summaryText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.imageView.setOnClickListener(new AdClickListener(this, article));
				} else {
					// Non-ad rows must restore every part that an earlier ad binding may have
					// hidden on this reused view; the source shows only when it is not blank.
					holder.titleText.setVisibility(View.VISIBLE);
					if (article.getSource() != null && !article.getSource().trim().equals("")) {
						holder.sourceText.setVisibility(View.VISIBLE);
					} else {
						holder.sourceText.setVisibility(View.GONE);
					}

					holder.summaryText.setVisibility(View.VISIBLE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
				}

				return convertView;
			}
		}
	}
	
	/**
	 * The category index is rebuilt before the list redraws, so banners and gaps follow the
	 * changed articles.
	 */
	@Override
	public final void notifyDataSetChanged() {
		buildCategoryIndex();
		super.notifyDataSetChanged();		
	}
}
