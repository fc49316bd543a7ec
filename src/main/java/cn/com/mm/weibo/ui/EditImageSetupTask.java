/*
 * Prepares the edit screen. It finds the preview view, copies the stored content into the text
 * box, then either loads the image for imageUrl or hides the preview when there is no URL.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.R;

final class EditImageSetupTask implements Runnable {
    final EditImageLoadTask task;

    EditImageSetupTask(EditImageLoadTask task) {
        this.task = task;
    }

    @Override 
    public final void run() {
        task.activity.previewImage = (ImageView) task.activity.findViewById(R.id.preview_img);
        task.activity.contentEdit.setText(task.activity.content);
        if (task.activity.imageUrl != null) {
            // A usable bitmap returned right away is shown at once. Otherwise, displaying the
            // image is left to the callback passed in.
            Bitmap bitmap = task.activity.imageLoader.loadBitmapAsync(task.activity.imageUrl, new EditImageLoadCallback(this));
            if ((bitmap == null) || bitmap.isRecycled()) return;
            task.activity.previewImage.setImageBitmap(bitmap);
        } else {
            task.activity.previewImage.setVisibility(View.GONE);
        }
    }
}
