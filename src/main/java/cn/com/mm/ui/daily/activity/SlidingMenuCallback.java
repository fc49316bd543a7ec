/*
 * Bridges slide gestures to MainActivity_daily. An open event calls closeScroll(true), and scroll
 * distances go to doScrolling only while no menu task has cleared scrollEnabled.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.view.SlideCallback;

final class SlidingMenuCallback
    implements SlideCallback
{

	final MainActivity_daily activity;

    SlidingMenuCallback(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void onSlideOpen()
    {
        activity.closeScroll(true);
    }

    @Override
    public final void onSlideScroll(float distance)
    {
        if(MainActivity_daily.scrollEnabled)
            activity.doScrolling(distance);
    }
}
