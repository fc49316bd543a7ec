/*
 * GestureHandler schedules it 800 ms after a double tap; each run sends a new Message.
 */
package cn.com.mm.ui.pad.view;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时向界面 Handler 发送消息（what = 2）
 */
public final class MessageTimerTask2 extends TimerTask {

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 2;
		MazEntryViewGroup.messageHandler.sendMessage(message);
	}
}
