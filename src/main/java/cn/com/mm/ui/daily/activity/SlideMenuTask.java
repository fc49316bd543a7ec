/*
 * Animates the side menu by moving menuContent's left margin in fixed steps, given as the task's
 * single argument: positive steps open and negative steps close. doInBackground only counts steps
 * and sleeps, while onProgressUpdate applies each step on the UI thread, clamped between -10 and
 * maxMargin. The static MainActivity_daily.scrollEnabled flag is cleared while a run is active and
 * set again in onPostExecute, so overlapping tasks return false and change nothing. onPostExecute
 * then sets menuOpen and slidingContent's visibility from the final margin.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;
import android.view.View;

import cn.com.mm.ui.daily.DailyLog;

final class SlideMenuTask extends AsyncTask{

    final MainActivity_daily activity;

    SlideMenuTask(MainActivity_daily daily)
    {
        activity = daily;
    }

    private Boolean animateMenuStep(Integer steps[])
    {
        DailyLog.debug((new StringBuilder("MainActivity_daily AsynMove doInBackground isFinish:")).append(MainActivity_daily.scrollEnabled).toString());
        if(!MainActivity_daily.scrollEnabled)
            return Boolean.valueOf(false);
        MainActivity_daily.scrollEnabled = false;
        // number of steps needed to cover the menu width plus a small overshoot
        int distance = 10 + activity.maxMargin;
        int stepCount;
        // The absolute step size is used, so both directions round up the same way. For example,
        // maxMargin 400 gives 410; 410 % 30 = 20, so 13 + 1 = 14 steps. The step must not be zero,
        // or this division throws.
        if(distance % Math.abs(steps[0].intValue()) == 0)
            stepCount = distance / Math.abs(steps[0].intValue());
        else
            stepCount = 1 + distance / Math.abs(steps[0].intValue());
        int step = 0;
        do
        {
            if(step >= stepCount)
                break;
            publishProgress(new Integer[] {
                steps[0]
            });
            try
            {
                // Each step waits 25 ms, so 14 steps take about 350 ms.
                Thread.sleep(25L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
            step++;
        } while(true);
        return Boolean.valueOf(true);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return animateMenuStep((Integer[])params);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Boolean result = (Boolean)obj;
        if(result.booleanValue())
        {
            MainActivity_daily.scrollEnabled = true;
            // The state is judged from the final margin, so a close that ends anywhere below
            // maxMargin counts as closed.
            if(((android.widget.RelativeLayout.LayoutParams)activity.menuContent.getLayoutParams()).leftMargin >= activity.maxMargin)
            {
                MainActivity_daily.menuOpen = true;
                activity.slidingContent.setVisibility(View.VISIBLE);
                DailyLog.debug((new StringBuilder("MainActivity_daily AsynMove onPostExecute isMenuOpen:")).append(MainActivity_daily.menuOpen).toString());
            } else
            {
                MainActivity_daily.menuOpen = false;
                activity.slidingContent.setVisibility(View.GONE);
                DailyLog.debug((new StringBuilder("MainActivity_daily onPostExecute isMenuOpen:")).append(MainActivity_daily.menuOpen).toString());
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object params[])
    {
        Integer steps[] = (Integer[])params;
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.menuContent.getLayoutParams();
        if(steps[0].intValue() > 0)
        {
            // Clamping at maxMargin lets the rounded-up step count overshoot without passing the
            // open position.
            layoutparams.leftMargin = Math.min(layoutparams.leftMargin + steps[0].intValue(), activity.maxMargin);
            DailyLog.debug((new StringBuilder("MainActivity_daily onProgressUpdate \u79FB\u52A8\u53F3")).append(layoutparams.leftMargin).append("  rightMargin=").append(layoutparams.rightMargin).toString());
        } else
        {
            layoutparams.leftMargin = Math.max(layoutparams.leftMargin + steps[0].intValue(), -10);
            DailyLog.debug((new StringBuilder("MainActivity_daily onProgressUpdate \u79FB\u52A8\u5DE6")).append(layoutparams.rightMargin).toString());
        }
        activity.menuContent.setLayoutParams(layoutparams);
        activity.leftMenu.invalidate();
    }
}
