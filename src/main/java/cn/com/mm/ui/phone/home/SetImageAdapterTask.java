package cn.com.mm.ui.phone.home;

/**
 * Attaches the adapter built from cached JSON to the image list.
 */
final class SetImageAdapterTask implements Runnable {
	SetImageAdapterTask(ImagePageLoadThread thread) {
		this.thread = thread;
	}
	
	final ImagePageLoadThread thread;

	@Override
	public final void run () {
		thread.owner.listView.setAdapter(thread.owner.adapter);
	}
}
