/*
 * Action listener that, on completion, starts a new PicMainTask for the activity with a zero byte
 * argument and no parameters.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.pad.view.ActionListener;

final class PicMoreListener implements ActionListener {

    final PicMainAct activity;

    PicMoreListener(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void onComplete()
    {
        (new PicMainTask(activity, (byte)0)).execute(new Void[0]);
    }
}
