/* Stand-in for the maker's push library: the activity a push message opens. It shows nothing. */
package com.mediapad.mmutils.push;

import android.app.Activity;

public class DefaultPushAct extends Activity {
}
