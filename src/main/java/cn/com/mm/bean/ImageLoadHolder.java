package cn.com.mm.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Holds an ImageView together with its image url and progress bar.
 */
public final class ImageLoadHolder {

    /**
     * Mutable public fields. Nothing here checks any of them for null.
     */
    public ImageView imageView;
    public String url;
    public ProgressBar progressBar;

    public ImageLoadHolder(ImageView imageView, String url, ProgressBar progressBar) {
        this.imageView = imageView;
        this.url = url;
        this.progressBar = progressBar;
    }

}
