/*
 * Logging wrapper that writes debug, error and info messages to the Android log under the tag
 * "MyLog". It logs only if MyApp.appRunning was true when this class loaded; the flag is read
 * once, so later changes have no effect.
 */
package cn.com.mm.ui.daily;

import android.util.Log;

import cn.com.mm.MyApp;

public final class DailyLog
{
    private static boolean enabled;
    
    static 
    {
        enabled = MyApp.appRunning;
    }

    public static void debug(String s)
    {
        if(enabled)
            Log.d("MyLog", s);
    }

    public static void error(String s)
    {
        if(enabled)
            Log.e("MyLog", s);
    }

    public static void info(String s)
    {
        if(enabled)
            Log.i("MyLog", s);
    }
}
