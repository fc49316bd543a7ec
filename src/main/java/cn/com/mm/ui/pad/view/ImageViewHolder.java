/*
 * Holds one HyImageView; the package constructor ignores its byte argument and only delegates.
 */
package cn.com.mm.ui.pad.view;

final class ImageViewHolder {
    final HyImageView imageView;

    private ImageViewHolder(HyImageView view) {
        imageView = view;
    }

    ImageViewHolder(HyImageView view, byte unused) {
        this(view);
    }
}
