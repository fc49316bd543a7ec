/*
 * Feeds a pull-to-refresh list from a list of AlbumBean. getView fills a row with its album's
 * title and cover and puts the album in the row's tag, so one shared click listener can open the
 * right album. Covers come from ImageLoader: one that is already available is set at once, and
 * onBitmapSaved later finds a cover by its URL tag. The albums list is held as passed in, so the
 * caller's changes show after notifyDataSetChanged.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.activity.PicSingleAct;
import cn.com.mm.ui.pad.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture-story list: one row per album with its cover and title. A tap opens the album in
 * PicSingleAct.
 */
public final class PicListAdapter extends BaseAdapter implements BitmapCallback, View.OnClickListener {
	private final Context context;
	private final ArrayList albums;
	private final PullToRefreshListView listView;
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader = new ImageLoader();

	public PicListAdapter(Context context, ArrayList albums, PullToRefreshListView listView) {
		this.context = context;
		this.albums = albums;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
	}

	public final List getList() {
		return albums;
	}

	@Override
	public final int getCount() {
		return albums.size();
	}

	@Override
	public final Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(MyApp.isWideScreen() ? R.layout.daily_pic_main_item_1280x720
					: R.layout.daily_pic_main_item, null);
			// The listener is set only when a row is first inflated; recycled rows keep it, and
			// the tag set below tells onClick which album the row shows now.
			convertView.setOnClickListener(this);
		}
		AlbumBean album = (AlbumBean) albums.get(position);
		convertView.setTag(album);
		((TextView) convertView.findViewById(R.id.pic_item_title)).setText(album.getTitle());
		ImageView cover = (ImageView) convertView.findViewById(R.id.pic_item_image);
		// The URL tag is how onBitmapSaved finds this cover; setting it on every bind means a
		// recycled row stops matching the URL of the album it showed before.
		cover.setTag(album.getImageUrl());
		// The result is set even when it is null, so a recycled row loses the previous album's
		// cover instead of showing it until the new one arrives.
		cover.setImageBitmap(imageLoader.loadBitmapAsync(album.getImageUrl(), this));
		return convertView;
	}

	/** A loaded cover goes to the row that still shows its album. */
	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		// findViewWithTag compares tags with equals and searches only the rows the list currently
		// holds; when no row shows this URL any more, the bitmap is dropped.
		View cover = listView.findViewWithTag(url);
		if (cover != null && bitmap != null && !bitmap.isRecycled()) {
			((ImageView) cover).setImageBitmap(bitmap);
		}
	}

	@Override
	public final void onClick(View row) {
		Intent intent = new Intent(context, PicSingleAct.class);
		intent.putExtra(PicSingleAct.class.getName(), (AlbumBean) row.getTag());
		intent.putExtra("flag", true);
		// The transition goes to the parent activity, so context must be an Activity embedded in
		// another; otherwise the cast or the getParent() call fails.
		context.startActivity(intent);
		((Activity) context).getParent().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
