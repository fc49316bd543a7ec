/*
 * Holds the article header's views so DailyAdapter looks them up once and rebinds them on later
 * calls. The image and progress fields are also read by the image-loading callback and runnables.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mm.ui.daily.view.DailyTextView;

final class ViewHolder {
    TextView title;
    ImageView image;
    LinearLayout tagsLayout;
    TextView timeText;
    View commentLoginView;
    View progress;
    TextView countInParens;
    DailyTextView content;
    TextView nameInParens;
    View commentInputView;
    TextView countText;
    TextView nameText;
    View shareButton;
    View shareIcon;
    View root;
}
