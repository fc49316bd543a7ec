/*
 * Click listener with an empty body. DailyAdapter sets it on the footer, so the footer is
 * clickable but a tap does nothing.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {
    final DailyAdapter adapter;
    
    NoOpClickListener2(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
    }
}
