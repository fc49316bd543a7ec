/*
 * Adapts a list of Article objects into rows of a pull-to-refresh list, binding each row through
 * an ArticleViewHolder kept as the row's tag. Rows whose type is "ad" show only a full-width cover
 * image. Other rows show positioned tag images, title, subtitle, time, author, share count and a
 * favorite button. Images come from an ImageLoader: a bitmap returned at once is applied directly,
 * and otherwise AdapterImageCallback or BackgroundImageCallback applies it later. The click
 * listeners in this package hold the adapter and call openDetail, the ItemCallback or the favorite
 * store, which is read and written under MmUtils.lock.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.ImageInfo;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.ui.phone.EntryActivity;
import com.mediapad.mmutils.MmUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表（首页和收藏）列表adapter
 */
public final class ArticleListAdapter extends BaseAdapter {
	/**
	 * Raw list of Article objects, shared by reference: getItems returns it, and getView and
	 * RemoveFavoriteListener remove entries from it directly.
	 */
	List items;
	Context context;
	/**
	 * Also used by AdapterImageCallback to find row views by tag, and by getView to read the
	 * header height.
	 */
	PullToRefreshListView listView;
	private ImageLoader imageLoader;
	/**
	 * The value "store_url" makes the favorite button remove the row; any other value makes it
	 * toggle the favorite. A null mode throws in getView.
	 */
	public String mode;
	/**
	 * Used to post UI work from callbacks and handed to ShareHelper when sharing.
	 */
	Handler handler;
	private DisplayHelper deviceHelper;
	DisplayMetrics metrics;
	/**
	 * Screen width in pixels minus 46 dip. It is the width of ad cover images, a factor in
	 * scaleWidth and the threshold for two-line titles.
	 */
	int itemWidth;
	/**
	 * A default Paint, used only to measure title text in getView.
	 */
	Paint paint;
	/**
	 * Null when the first constructor is used; in that case getView keeps the share-count text
	 * hidden, so CallbackClickListener cannot be reached.
	 */
	ItemCallback callback;

	/**
	 * The context must be an Activity, because it is cast to read the display metrics, to inflate
	 * rows and to start activities.
	 */
	public ArticleListAdapter(Context context, List items, PullToRefreshListView listView, Handler handler,
			String mode) {
		this.context = context;
		this.listView = listView;
		this.items = items;
		imageLoader = new ImageLoader();
		this.handler = handler;
		this.mode = mode;
		deviceHelper = new DisplayHelper(context);
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		itemWidth = metrics.widthPixels;
		itemWidth -= DisplayHelper.dipToPx(46.0f);
		paint = new Paint();
	}

	/**
	 * Same set-up as the other constructor, plus the callback that enables the share-count text.
	 */
	public ArticleListAdapter(ItemCallback callback, Context context, List items, PullToRefreshListView listView,
			Handler handler, String mode) {
		this.context = context;
		this.listView = listView;
		this.items = items;
		imageLoader = new ImageLoader();
		this.handler = handler;
		this.mode = mode;
		deviceHelper = new DisplayHelper(context);
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		itemWidth = metrics.widthPixels;
		itemWidth -= DisplayHelper.dipToPx(46.0f);
		paint = new Paint();
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position at or past the end, instead of throwing.
		return (items != null && position < items.size()) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 缩放一下
	 */
	private int scaleWidth(int originWidth) {
		// Converts a dip value from an ImageInfo to pixels and scales it by itemWidth over the
		// full screen width, times a fixed factor. Zero stays zero. For example, a dipToPx result
		// of 100, an itemWidth of 674 and a width of 720 give (int)(100 × 674 × 1.0875913 / 720) =
		// 101.
		int result = 0;
		result = originWidth == 0 ? originWidth : (int) (DisplayHelper.dipToPx(originWidth) * itemWidth * 1.0875913f / metrics.widthPixels);
		return result;
	}

	public final List getItems() {
		return items;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ArticleViewHolder viewHolder;
		// An empty or null list yields a null view rather than an inflated row.
		if (items == null || items.isEmpty()) {
			return null;
		}
		final Activity activity = (Activity) context;
		// Child views are looked up once at inflation; recycled rows reuse the holder stored as
		// their tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.article_item_list, null);
			viewHolder = new ArticleViewHolder();
			viewHolder.container = convertView.findViewById(R.id.container);
			viewHolder.footer = convertView.findViewById(R.id.footer);
			viewHolder.tagRow = convertView.findViewById(R.id.tag_row);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.author_text);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.sourceView = (TextView) convertView.findViewById(R.id.source_text);
			viewHolder.commentView = (TextView) convertView.findViewById(R.id.comment_text);
			viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.cover_img);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.shared_text);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle_text);
			viewHolder.actionText = (TextView) convertView.findViewById(R.id.afficha_text);
			viewHolder.favoriteText = (TextView) convertView.findViewById(R.id.favorite_text);
			viewHolder.shareText = (TextView) convertView.findViewById(R.id.share_text);
			viewHolder.loadingBar = (ProgressBar) convertView.findViewById(R.id.horizontal_progress);
			viewHolder.labelText = (TextView) convertView.findViewById(R.id.tag_text);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			viewHolder.tagLayout = (AbsoluteLayout) convertView.findViewById(R.id.tag_image);
			viewHolder.coverContainer = (RelativeLayout) convertView.findViewById(R.id.cover_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ArticleViewHolder) convertView.getTag();
		}
		// The loop body runs at most once, because both branches end with break; a null holder
		// makes the method return null.
		do {
			if (viewHolder == null) {
				convertView = null;
				break;
			} else {
				// 添加分割线
				if (position == 0) {
					if (listView.headerView != null) {
						if (listView.headerHeight > listView.headerView.getMeasuredHeight()) {
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 0);
							viewHolder.divider.setLayoutParams(params);
							viewHolder.divider.setVisibility(View.GONE);
						} else {
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, listView.headerHeight);
							viewHolder.divider.setLayoutParams(params);
							viewHolder.divider.setVisibility(View.VISIBLE);
						}
					}
				} else {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 0);
					viewHolder.divider.setLayoutParams(params);
					viewHolder.divider.setVisibility(View.GONE);
				}
				final Article article = (Article) getItem(position);
				String coverUrl = article.getCoverUrl();
				// On wider displays an "@2x/" segment is inserted after every "320x/":
				// ".../320x/a.jpg" becomes ".../320x/@2x/a.jpg".
				if (DisplayRatio.ratioX > 320 && coverUrl != null && coverUrl.trim().contains("320x/")) {
					coverUrl = coverUrl.replace("320x/", "320x/@2x/");
				}
				// 判断是否为广告
				if (article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
					// 显示广告，隐藏一下多余的item
					viewHolder.container.setVisibility(View.GONE);
					viewHolder.footer.setVisibility(View.GONE);
					viewHolder.tagRow.setVisibility(View.GONE);
					viewHolder.coverContainer.setVisibility(View.VISIBLE);
					viewHolder.tagLayout.setVisibility(View.GONE);
					viewHolder.loadingBar.setVisibility(View.VISIBLE);
					// These tags are the keys AdapterImageCallback uses to find this image and bar
					// when the bitmap arrives later.
					viewHolder.coverImage.setTag(coverUrl);
					viewHolder.loadingBar.setTag("p_" + coverUrl);
					// A usable bitmap returned here is applied at once and the bar hidden.
					// Otherwise the bar stays visible and the callback applies the bitmap it is
					// given.
					Bitmap bm = imageLoader.loadBitmapAsync(coverUrl,
							new AdapterImageCallback(this));
					if (bm != null && !bm.isRecycled()) {
						// Same aspect-preserving height as in AdapterImageCallback: a 640x480
						// bitmap with an itemWidth of 674 gets height 505.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,
								(int) (bm.getHeight() * ((float) itemWidth / bm.getWidth())));
						viewHolder.coverImage.setLayoutParams(params);
						viewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
						viewHolder.coverImage.setImageBitmap(bm);
						viewHolder.loadingBar.setVisibility(View.GONE);
					}
				} else {
					// 显示文章：隐藏广告图片容器
					viewHolder.container.setVisibility(View.VISIBLE);
					viewHolder.footer.setVisibility(View.VISIBLE);
					viewHolder.tagRow.setVisibility(View.VISIBLE);
					viewHolder.coverContainer.setVisibility(View.GONE);
					viewHolder.tagLayout.setVisibility(View.VISIBLE);
					List images = article.getImages();
					// A recycled row keeps its tag images only when the count matches.
					if (images == null || viewHolder.tagLayout.getChildCount() != images.size()) {
						viewHolder.tagLayout.removeAllViews();
					}
					if (images != null && !images.isEmpty()) {
						List<View> tagImages = new ArrayList<View>();
						// 添加所有的view
						if (viewHolder.tagLayout.getChildCount() > 0) {
							for (int i = 0; i < viewHolder.tagLayout.getChildCount(); i++) {
								tagImages.add(viewHolder.tagLayout.getChildAt(i));
							}
						} else {
							for (int i = 0; i < images.size(); i++) {
								View view = new View(context);
								tagImages.add(view);
								String tagUrl = ((ImageInfo) images.get(i)).getUrl();
								if (DisplayRatio.ratioX > 320 && tagUrl != null && tagUrl.trim().contains("320x/")) {
									tagUrl.replace("320x/", "320x/@2x/");
								}
								viewHolder.tagLayout.addView(view);
							}
						}
						// 下面改变布局
						for (int i = 0; i < tagImages.size(); i++) {
							View imgView = tagImages.get(i);
							AbsoluteLayout.LayoutParams absParams = new AbsoluteLayout.LayoutParams(new AbsoluteLayout.LayoutParams(
									scaleWidth(((ImageInfo) images.get(i)).getWidth()), scaleWidth(((ImageInfo) images
											.get(i)).getHeight()), (((ImageInfo) images.get(i)).getX() == 0) ? 0 : scaleWidth(((ImageInfo) images
									.get(i)).getX()), scaleWidth(((ImageInfo) images.get(i)).getY())));
							imgView.setLayoutParams(absParams);
							imgView.setBackgroundResource(R.drawable.item_image_bg);
							String tagUrl = ((ImageInfo) images.get(i)).getUrl();
							if (DisplayRatio.ratioX > 320 && tagUrl != null && tagUrl.trim().contains("320x/")) {
								tagUrl = tagUrl.replace("320x/", "320x/@2x/");
							}
							// Tapping any tag image opens the article's detail screen.
							imgView.setOnClickListener(new ItemClickListener(this, article));
							// The bitmap becomes the view's background now if it is returned at
							// once, or later through BackgroundImageCallback for this same view.
							Bitmap bm = imageLoader.loadBitmapAsync(tagUrl, new BackgroundImageCallback(this, imgView));
							if (bm != null && !bm.isRecycled()) {
								BitmapDrawable drawable = new BitmapDrawable(bm);
								imgView.setBackgroundDrawable(drawable);
							}
						}
					}
				}

				// Listeners are rebuilt on every bind so a recycled row acts on its current
				// article and position.
				viewHolder.titleText.setOnClickListener(new TitleClickListener(this, article));
				viewHolder.countView.setOnClickListener(new ReadClickListener(this, article));
				viewHolder.labelText.setOnClickListener(new CommentClickListener(this, article));
				viewHolder.shareText.setOnClickListener(new CallbackClickListener(this, position));
				viewHolder.actionText.setOnClickListener(new ShareClickListener(this, article));

				// 文章标题文字
				if (article.getTitle() != null && !"".equals(article.getTitle())) {
					// 测试字符串长度，大于预定义长度，显示2行
					float width = paint.measureText(article.getTitle().trim());
					// Two lines are used when the trimmed title, measured with the default Paint,
					// is wider than itemWidth.
					if (width > itemWidth) {
						viewHolder.titleText.setLines(2);
					} else {
						viewHolder.titleText.setLines(1);
					}
					viewHolder.titleText.setText(article.getTitle());
					viewHolder.titleText.setVisibility(View.VISIBLE);
				} else {
					viewHolder.titleText.setVisibility(View.GONE);
				}

				// 文章副标题
				if (article.getSubtitle() != null && !"".equals(article.getSubtitle())) {
					viewHolder.subtitleText.setText(article.getSubtitle());
					viewHolder.subtitleText.setVisibility(View.VISIBLE);
				} else {
					viewHolder.subtitleText.setVisibility(View.GONE);
				}

				// 阅读|转载符号
				if (article.getLabel() != null && !"".equals(article.getLabel())) {
					viewHolder.labelText.setText(article.getLabel());
					viewHolder.footer.setVisibility(View.VISIBLE);
				} else {
					viewHolder.footer.setVisibility(View.GONE);
				}

				// 时间字符串
				boolean timeShown = false;
				if (article.getDate() != null && !"".equals(article.getDate())) {

					if (article.getTimestamp() != null && !"".equals(article.getTimestamp())) {

						// Long.valueOf throws NumberFormatException for a non-numeric timestamp; a
						// future timestamp gives negative seconds and lands in the first case.
						long secs = (System.currentTimeMillis() / 1000) - Long.valueOf(article.getTimestamp());
						// 如果时间已经小于一小时,显示分钟前
						if (secs < 60) {
							viewHolder.timeView.setText("1分钟前");
							timeShown = true;
						} else if (secs < 60 * 60) {

							viewHolder.timeView.setText((secs / 60) + "分钟前");
							timeShown = true;
						} else if (secs < 60 * 60 * 24) {
							// 一天以内显示小时前
							viewHolder.timeView.setText((secs / 3600) + "小时前");
							timeShown = true;
						}
					}

					if (!timeShown) {
						viewHolder.timeView.setText(article.getDate());
					}
					viewHolder.timeView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.timeView.setVisibility(View.GONE);
				}

				// 出版商
				if (article.getAuthor() != null && !"".equals(article.getAuthor())) {
					viewHolder.titleView.setText(article.getAuthor());
					viewHolder.titleView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.titleView.setVisibility(View.GONE);
				}

				// 转载数量
				if (callback != null && article.getShareCount() != null && !"".equals(article.getShareCount())) {
					viewHolder.shareText.setText(article.getShareCount());
					viewHolder.shareText.setVisibility(View.VISIBLE);
				} else {
					viewHolder.shareText.setVisibility(View.GONE);
				}

				// 收藏相关
				final ArticleViewHolder finalViewHolder = viewHolder;
				// In favorites mode, a URL no longer found in the store makes this bind remove the
				// item at this position and call notifyDataSetChanged.
				if (mode.equals("store_url")) {
					finalViewHolder.favoriteText
							.setOnClickListener(new RemoveFavoriteListener(this, article, viewHolder, position));
					boolean stored = false;
					// The DAO is opened, queried and closed while MmUtils.lock is held, the same
					// lock the favorite listeners hold when they write.
					synchronized (MmUtils.lock) {
						MyStoreDao myStoreDao = new MyStoreDao(true);
						stored = myStoreDao.existsByUrl(article.getUrl());
						myStoreDao.close();
					}
					if (!stored) {
						finalViewHolder.favoriteText.setText(context.getString(R.string.fav));
						if (items != null && !items.isEmpty()) {
							if (position >= 0 && position < items.size()) {
								items.remove(position);
								notifyDataSetChanged();
							}
						}
					} else {
						finalViewHolder.favoriteText.setText(context.getString(R.string.faved));
					}
				} else {
					synchronized (MmUtils.lock) {
						MyStoreDao collectedDao = new MyStoreDao(true);
						if (collectedDao.existsByUrl(article.getUrl())) {
							finalViewHolder.favoriteText.setText(context.getString(R.string.faved));
						} else {
							finalViewHolder.favoriteText.setText(context.getString(R.string.fav));
						}
						collectedDao.close();
					}
					// The toggle listener reads the store again on click, so the text set above is
					// only the state at bind time.
					finalViewHolder.favoriteText.setOnClickListener(new FavoriteToggleListener(this, article,
							finalViewHolder));
				}
				break;
			}
		} while (true);
		return convertView;
	}

	/**
	 * Opens EntryActivity for a result with request code 4. It passes the article's URL under
	 * "url", the serialized Article under its class name and a back-button text under "BACK_TEXT".
	 * The context must be an Activity.
	 */
	final void openDetail(Article article) {
		Intent intent = new Intent(context, EntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", article.getUrl());
		bundle.putSerializable(Article.class.getName(), article);
		bundle.putString("BACK_TEXT", context.getString(R.string.back_to_bushu));
		intent.putExtras(bundle);
		((Activity) context).startActivityForResult(intent, 4);
	}

}
