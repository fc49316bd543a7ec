/*
 * Fills TWeiboEditAct's edit screen on the handler's thread. It binds the preview ImageView, puts
 * content into the text box, and starts loading imageUrl with a WeiboEditImageListener that
 * handles a later result.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import cn.com.mm.R;
import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.cache2.LocalFileUtils;

final class WeiboEditImageUpdater implements Runnable {
	final WeiboEditImageRunnable parent;
	WeiboEditImageUpdater(final WeiboEditImageRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		parent.activity.imageView = (ImageView)parent.activity.findViewById(R.id.preview_img);
    	parent.activity.contentEdit.setText(parent.activity.content);
    	if(parent.activity.imageUrl != null) {
    		final Bitmap bitmap = parent.activity.imageLoader.
          	loadBitmapAsync(parent.activity.imageUrl,
          			new WeiboEditImageListener(this));
          	// A bitmap returned directly is shown and saved here the same way the listener does,
          	// so imageFile gets set on either path.
          	if(bitmap != null && !bitmap.isRecycled()) {
          		parent.activity.imageView.setImageBitmap(bitmap);
          		final String fileName = LocalFileUtils.getLocalFilePath(parent.activity.imageUrl) + ".png";
          		BitmapUtils.saveBitmap(bitmap, fileName);
          		parent.activity.imageFile = new File(fileName);
          	}
    	} else {
    		// With no imageUrl, the preview is hidden and imageFile is left as it was.
    		parent.activity.imageView.setVisibility(View.GONE);
    	}
	}
}
