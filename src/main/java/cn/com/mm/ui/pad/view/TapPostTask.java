/*
 * Runs on the group's executor after a double tap and only posts a ZoomLoadTask with the tap event
 * and position to the group's handler.
 */
package cn.com.mm.ui.pad.view;

import android.view.MotionEvent;

final class TapPostTask implements Runnable {

	final GestureHandler gestureHandler;

	private final MotionEvent event;

	private final int position;

	TapPostTask(GestureHandler gestureHandler,
			MotionEvent event, int position) {
		this.gestureHandler = gestureHandler;
		this.event = event;
		this.position = position;
	}

	@Override
	public final void run() {
		gestureHandler.entryGroup.handler.post(new ZoomLoadTask(this, event,
				position));
	}
}
