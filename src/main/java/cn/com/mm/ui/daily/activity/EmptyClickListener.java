/*
 * Click listener bound to a PicMainAct whose onClick does nothing, so clicks on its view have no
 * effect.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    final PicMainAct activity;

    EmptyClickListener(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
