package cn.com.mm;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The device's part: Android's ViewAnimator (a ViewFlipper) starts again at its first child when
 * all its views are removed; Robolectric's ShadowViewAnimator keeps a position of its own that
 * removeAllViews leaves as it was. With this shadow Android's own code runs.
 */
@Implements(ViewAnimator.class)
public class ShadowDeviceViewAnimator extends ShadowViewGroup {
}
