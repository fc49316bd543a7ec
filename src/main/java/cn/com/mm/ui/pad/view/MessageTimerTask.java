/*
 * TimerTask that, on each run, sends a new message with what 1 to
 * MazEntryViewGroup.messageHandler.
 */
package cn.com.mm.ui.pad.view;

import android.os.Message;

import java.util.TimerTask;

public final class MessageTimerTask extends TimerTask {
    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        MazEntryViewGroup.messageHandler.sendMessage(message);
    }
}
