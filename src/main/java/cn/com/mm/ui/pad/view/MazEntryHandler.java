/*
 * Handles timer messages: what 1 calls PadPrintEntryAct.toggleChrome unless
 * MazEntryViewGroup.timerPaused is set, and what 2 clears that flag; any other code is ignored.
 */
package cn.com.mm.ui.pad.view;

import android.os.Handler;
import android.os.Message;

import cn.com.mm.ui.pad.print.PadPrintEntryAct;

final class MazEntryHandler extends Handler {
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1:
                if (!MazEntryViewGroup.timerPaused) {
                    PadPrintEntryAct.toggleChrome();
                }
                break;
            case 2:
                MazEntryViewGroup.timerPaused = false;
                break;
        }
    }
}
