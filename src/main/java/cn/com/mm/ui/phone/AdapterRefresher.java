package cn.com.mm.ui.phone;

import android.view.View;

final class AdapterRefresher implements Runnable {
	final MagazineLoader loader;

	AdapterRefresher(final MagazineLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		// Runs after setItems. It reattaches the section adapter and hides the loading view.
		loader.activity.sectionAdapter.notifyDataSetChanged();
		loader.activity.listView.setAdapter(loader.activity.sectionAdapter);
		loader.activity.loadingView.setVisibility(View.GONE);
	}
}
