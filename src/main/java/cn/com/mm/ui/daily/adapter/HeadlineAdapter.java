package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mm.bean.Article;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;

import java.util.ArrayList;

/**
 * The home page's headline carousel: one image page per headline, repeated ten times so that the
 * pager can start in the middle and be swiped either way. Page p shows headline p % count.
 */
public final class HeadlineAdapter extends PagerAdapter implements BitmapCallback {
	/** The real number of headlines. */
	public int count;
	private final Context context;
	private final ArrayList headlines;
	private final ImageLoader imageLoader = new ImageLoader();
	private final ArrayList pages = new ArrayList();

	public HeadlineAdapter(Context context, ArrayList headlines) {
		this.context = context;
		this.headlines = headlines;
		this.count = headlines.size();
	}

	@Override
	public final int getCount() {
		return count * 10;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		String url = ((Article) headlines.get(position % count)).getImageUrl();
		ImageView page = new ImageView(context);
		page.setScaleType(ImageView.ScaleType.CENTER_CROP);
		page.setTag(url);
		Bitmap bitmap = imageLoader.loadBitmapAsync(url, this);
		if (bitmap != null) {
			page.setImageBitmap(bitmap);
		}
		pages.add(page);
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		pages.remove(object);
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** A loaded headline image goes to every page that shows it. */
	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		for (int i = 0; i < pages.size(); i++) {
			ImageView page = (ImageView) pages.get(i);
			if (url.equals(page.getTag())) {
				page.setImageBitmap(bitmap);
			}
		}
	}
}
