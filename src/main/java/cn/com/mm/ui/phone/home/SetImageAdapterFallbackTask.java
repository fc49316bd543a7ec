package cn.com.mm.ui.phone.home;

/**
 * Attaches the adapter built from freshly downloaded JSON to the image list.
 */
final class SetImageAdapterFallbackTask implements Runnable {
	SetImageAdapterFallbackTask(ImagePageLoadThread thread) {
		this.thread = thread;
	}
	
	final ImagePageLoadThread thread;
	
	@Override
	public final void run () {
		thread.owner.listView.setAdapter(thread.owner.adapter);
	}
}
