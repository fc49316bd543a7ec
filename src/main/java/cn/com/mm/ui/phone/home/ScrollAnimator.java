/*
 * Moves a product list section's header in step with the scrolling list, and never loads more
 * pages because onLoadMore is empty. While the header can still be seen, it is translated to the
 * current offset and the list's top margin is set just below it. Once the header has left view, it
 * is hidden and the margin is reset. lastOffset keeps the first row's previous top between calls.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import cn.com.mm.listener.EndlessScrollListener;

// 列表滚动时移动头部布局
final class ScrollAnimator extends EndlessScrollListener {
	ScrollAnimator(ProductListSection unloadingPageContent) {
		this.owner = unloadingPageContent;
	}

	public void onLoadMore() {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (owner.listView != null && owner.listView.getCount() > 0 && owner.listView.getChildAt(0) != null) {
			float currentOffset = owner.listView.getChildAt(0).getTop();
			// currentOffset is the first visible child's top, which is zero or negative. With a
			// 100-pixel header, a top of -40 keeps the header visible and gives a list margin of
			// 60.
			if (firstVisibleItem <= 1 && currentOffset > -owner.headerView.getMeasuredHeight()) { // 可以看到Header
				owner.headerView.setVisibility(View.VISIBLE);
				// 移动上下布局 Start
				TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
						lastOffset / owner.headerView.getMeasuredHeight(), Animation.RELATIVE_TO_SELF, currentOffset / owner.headerView.getMeasuredHeight());
				translateAnimation.setDuration(0);
				translateAnimation.setFillEnabled(true);
				translateAnimation.setFillBefore(true);
				translateAnimation.setFillAfter(true);
				owner.headerView.setAnimation(translateAnimation);
				// 移动上下布局 End

				// 移动被滚动布局 Start
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				layoutParams.setMargins(0, (int) (currentOffset + owner.headerView.getMeasuredHeight()), 0, 0);
				owner.listView.setLayoutParams(layoutParams);
				if (currentOffset == 0) { // 已滚动到顶端
					owner.listView.headerOffset = 0;
				} else { // 未滚动到顶端，让listview别被顶上去 Start
					// Math.abs turns the negative top into the hidden part of the header, so a top
					// of -40 gives 40.
					owner.listView.headerOffset = (int) Math.abs(currentOffset);
				}
			} else if (lastOffset != 0) { // 不可以看到Header
				owner.headerView.setVisibility(View.GONE);
				owner.headerView.clearAnimation();

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				layoutParams.setMargins(0, 0, 0, 0);
				owner.listView.setLayoutParams(layoutParams);

				// listview用来在列表滚动到顶端时，别被顶上去显示 Start
				if (firstVisibleItem <= 1) {
					// headerOffset takes the full header height while the first rows are still
					// near the top.
					owner.listView.headerOffset = owner.headerView.getMeasuredHeight();
				}
			}
			lastOffset = currentOffset;
		}
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	float lastOffset;
	final ProductListSection owner;
}
