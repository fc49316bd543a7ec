/*
 * Background animation that moves menuContent's left margin in 30-pixel steps, first toward the
 * right and then back past the left edge, posting each step to the UI thread through
 * publishProgress. The static flag MainActivity_daily.scrollEnabled acts as a lock: doInBackground
 * clears it before moving and onPostExecute sets it again, so a second task started in the
 * meantime returns false and changes nothing. After the moves, onPostExecute compares the final
 * margin with maxMargin to set the static menuOpen flag and the visibility of slidingContent.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;
import android.view.View;

import cn.com.mm.MyApp;
import cn.com.mm.ui.daily.DailyLog;

final class MenuAnimTask extends AsyncTask{

    final MainActivity_daily activity;

    MenuAnimTask(MainActivity_daily daily)
    {
        activity = daily;
    }

    // slides the content fully to the right, pauses, then slides it back past the left edge
    private Boolean animateMenuFull()
    {
        DailyLog.debug((new StringBuilder("MainActivity_daily AsynMove doInBackground isFinish:")).append(MainActivity_daily.scrollEnabled).toString());
        // If another menu task is running, this returns at once and onPostExecute then leaves the
        // flags untouched.
        if(!MainActivity_daily.scrollEnabled)
            return Boolean.valueOf(false);
        MainActivity_daily.scrollEnabled = false;
        // The step count is rounded up so the whole distance is covered. For example, screenWidth
        // 480 and maxMargin 400 give 80 pixels; 80 % 30 = 20, so 1 + 2 = 3 steps.
        int distance = MyApp.screenWidth - activity.maxMargin;
        int stepCount;
        if(distance % Math.abs(30) == 0)
            stepCount = distance / Math.abs(30);
        else
            stepCount = 1 + distance / Math.abs(30);
        int step = 0;
        do
        {
            
            if(step >= stepCount)
                break;
            // onProgressUpdate clamps each +30 step at screenWidth, so the last step may move less
            // than 30.
            publishProgress(new Integer[] {
                Integer.valueOf(30)
            });
            try
            {
                Thread.sleep(30L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
            step++;
        } while(true);
        try
        {
            Thread.sleep(200L);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
        // The return covers the full width plus 10 so the margin can reach the -10 clamp; with
        // screenWidth 480 that is 490 pixels, or 17 steps of 30.
        int backDistance = MyApp.screenWidth + 10;
        int backSteps;
        if(backDistance % Math.abs(30) == 0)
            backSteps = backDistance / Math.abs(30);
        else
            backSteps = 1 + backDistance / Math.abs(30);
        for(int i = 0; i < backSteps; i++)
        {
            publishProgress(new Integer[] {
                Integer.valueOf(-30)
            });
            try
            {
                Thread.sleep(10L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        return Boolean.valueOf(true);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return animateMenuFull();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Boolean result = (Boolean)obj;
        if(result.booleanValue())
        {
            MainActivity_daily.scrollEnabled = true;
            // The state is judged only by the final margin: leftMargin >= maxMargin counts as
            // open.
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
            // Right moves stop at screenWidth instead of at maxMargin, unlike the step clamp in
            // SlideMenuTask.
            layoutparams.leftMargin = Math.min(layoutparams.leftMargin + steps[0].intValue(), MyApp.screenWidth);
            DailyLog.debug((new StringBuilder("MainActivity_daily onProgressUpdate \u79FB\u52A8\u53F3")).append(layoutparams.leftMargin).toString());
        } else
        {
            // Left moves stop at -10, which matches the 10-pixel extra in the return distance.
            layoutparams.leftMargin = Math.max(layoutparams.leftMargin + steps[0].intValue(), -10);
            DailyLog.debug((new StringBuilder("MainActivity_daily onProgressUpdate \u79FB\u52A8\u5DE6")).append(layoutparams.rightMargin).toString());
        }
        activity.menuContent.setLayoutParams(layoutparams);
        activity.leftMenu.invalidate();
    }
}
