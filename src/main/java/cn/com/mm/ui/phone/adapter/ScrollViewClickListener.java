/*
 * Opens ScrollViewActivity for one album on click, passing along the album and a boolean flag,
 * then plays a slide transition.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;

public final class ScrollViewClickListener implements android.view.View.OnClickListener
{

    AlbumBean item;
    Context context;
    boolean flag;

    public ScrollViewClickListener(Context context, AlbumBean item, boolean flag)
    {
    	this.item = item;
        this.context = context;
        this.flag = flag;
       
    }

    public final void onClick(View view)
    {
    		Intent intent=new Intent(context, cn.com.mm.ui.phone.ScrollViewActivity.class);
    		Bundle bundle=new Bundle();
    		String title=item.getInfo().getTitle();
    		// a blank title clears the flag passed to the next screen
    		if(title!=null&&title.trim().equals("")){
    			// The field itself is overwritten, so after one click on a blank title the flag
    			// stays false for every later click on this listener.
    			flag=false;
        	}
    		// The album travels under the target activity's class name as its key.
    		bundle.putSerializable(cn.com.mm.ui.phone.ScrollViewActivity.class.getName(), item);
    		bundle.putBoolean("flag", flag);
    		intent.putExtras(bundle);
    		context.startActivity(intent);
    		// The cast requires the context to be an Activity.
    		Activity activity=(Activity)context;
    		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
}
