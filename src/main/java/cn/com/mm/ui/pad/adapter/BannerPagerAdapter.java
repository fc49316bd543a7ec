/*
 * Supplies ViewPager pages, one per CategoryItem, each showing the image at the item's URL.
 * instantiateItem inflates each page anew, adds it to the pager and returns it as its own key
 * object, so destroyItem removes that view and isViewFromObject compares by identity. A bitmap the
 * ImageLoader returns at once is sized to a 464-pixel width and shown, and the page's outer layout
 * is hidden through the handler. Otherwise LoadedBitmapCallback is left to handle the URL later.
 * No page state is saved or restored.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
	Context context;
	private List items;
	ViewPager pager;
	Handler handler;
	private ImageLoader imageLoader;

	public BannerPagerAdapter(Context context, List items, ViewPager pager, Handler handler) {
		this.context = context;
		this.items = items;
		this.pager = pager;
		this.handler = handler;
		imageLoader = new ImageLoader();
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object instantiateItem(View container, final int position) {
		// A null or empty list yields no page and adds nothing to the container.
		if (items == null || items.isEmpty())
			return null;

		View bannerView = LayoutInflater.from(context).inflate(
				R.layout.type_pad_banner, null);

		ImageHolder holder = new ImageHolder();
		holder.image = (ImageView) bannerView
				.findViewById(R.id.type_pad_banner_image);
		// The listener keeps the position, so a click maps back to this page's item.
		holder.image.setOnClickListener(new PadItemClickListener(this, position));
		holder.image.setBackgroundColor(Color.TRANSPARENT);
		bannerView.setTag(holder);

		CategoryItem item = (CategoryItem) items.get(position);
		String url = item.getUrl();
		// Tags the image with its URL before loading so a later callback can find this view.
		holder.image.setTag(url);

		RelativeLayout outer = (RelativeLayout) bannerView.findViewById(R.id.outer);
		
		Bitmap currentBitmap = imageLoader
		.loadBitmapAsync(url, new LoadedBitmapCallback(this, outer));

		
		// Only a bitmap available now and not recycled is sized and shown here. For example, a
		// 928x600 bitmap gives a scale of 464/928 = 0.5 and a height of 300; the int cast
		// truncates any fractional height.
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			// scale to a fixed width of 464, keeping the aspect ratio
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(464, (int) (currentBitmap.getHeight()*(464f/currentBitmap.getWidth())));
			holder.image.setLayoutParams(lp);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.image.setImageBitmap(currentBitmap);
			
			handler.post(new HideLayoutTask(this, outer));
		}

		((ViewPager) container).addView(bannerView);
		return bannerView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
		
	}
}
