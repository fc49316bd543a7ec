package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.ui.phone.adapter.SectionEntry;

import java.util.List;

final class AdapterRefresher implements Runnable {
	final MagazineLoader loader;
	private final List<SectionEntry> sections;

	AdapterRefresher(final MagazineLoader loader, final List<SectionEntry> sections) {
		this.loader = loader;
		this.sections = sections;
	}

	@Override
	public final void run() {
		// Runs on the handler's thread. It sets the sections, reattaches the section adapter and
		// hides the loading view.
		loader.activity.sectionAdapter.setSections(sections);
		loader.activity.sectionAdapter.notifyDataSetChanged();
		loader.activity.listView.setAdapter(loader.activity.sectionAdapter);
		loader.activity.loadingView.setVisibility(View.GONE);
	}
}
