package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.adapter.AdapterCallback;

/**
 * Adapter callback for the single image activity.
 */
final class PicSingleAdapterListener implements AdapterCallback {
    final PicSingleAct activity;

    PicSingleAdapterListener(PicSingleAct act) {
        this.activity = act;
    }
}
