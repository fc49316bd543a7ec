/*
 * Shows the cache pass's cover bitmap at full screen width with proportional height and makes it
 * open the lead album on click. It also moves the title so it overlaps the lower part of the
 * cover.
 */
package cn.com.mm.ui.phone.home;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import cn.com.mm.ui.phone.adapter.ScrollViewClickListener;

final class ShowCoverTask implements Runnable {
    ShowCoverTask(MagazineLoadThread magazineLoadThread, Bitmap bitmap) {
        this.loader = magazineLoadThread;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Float math keeps the aspect ratio. Width 720 and a 600x400 bitmap give 720/600*400 =
        // 480, where integer division would give 1*400 = 400.
        int targetHeight = (int) (((float) ListPageView.screenWidth) / ((float) this.bitmap.getWidth()) * ((float) this.bitmap.getHeight()));
        this.loader.holder.icon.setLayoutParams(new RelativeLayout.LayoutParams(ListPageView.screenWidth, targetHeight));
        this.loader.holder.icon.setImageBitmap(this.bitmap);
        this.loader.holder.icon.setOnClickListener(new ScrollViewClickListener(this.loader.holder.context, this.loader.holder.pageInfo, false));
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) this.loader.holder.titleView.getLayoutParams();
        // The title's top sits get48DpInPixels pixels above the cover's bottom edge. For example,
        // 480 - 96 = 384 when that helper returns 96.
        titleParams.topMargin = targetHeight - ListPageView.get48DpInPixels(this.loader.holder);
        this.loader.holder.titleView.setLayoutParams(titleParams);
    }

    private final Bitmap bitmap;
    final MagazineLoadThread loader;
}
