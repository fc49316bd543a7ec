package cn.com.mm.ui.daily.activity;

final class PicLoadDoneRunnable implements Runnable {

	final PicMainAct activity;

	PicLoadDoneRunnable(PicMainAct picMainAct) {
		activity = picMainAct;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(activity.adapter);
		activity.rootLayout.setVisibility(8);
	}

}
