package cn.com.mm.ui.phone;

import android.view.View;

final class AdapterRefresherAlt implements Runnable {
	final MagazineLoader loader;

	AdapterRefresherAlt(final MagazineLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		// Runs after setItems with fetched data. It reattaches the adapter and hides the loading
		// view.
		loader.activity.sectionAdapter.notifyDataSetChanged();
		loader.activity.listView.setAdapter(loader.activity.sectionAdapter);
		loader.activity.loadingView.setVisibility(View.GONE);
	}
}
