/*
 * Runs a pull-to-refresh header, or a footer when pullDown is false, as a state machine over
 * state: 3 done, 1 pulling, 0 release to refresh, 2 refreshing. The host forwards touches.
 * onTouchDown starts a drag only at the list edge. onTouchMove shows the view through padding at a
 * third of finger travel and switches states. onRelease either collapses the header or starts a
 * refresh through RefreshListener.onRefresh. The host must keep scrollIndex and bottomIndex
 * current and call onRefreshComplete to hide the header again.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.R;

public final class PullToRefreshHeader {
	/**
	 * Set when a move reaches state 0, so the next switch to state 1 plays rotateDown to turn the
	 * arrow back.
	 */
	public boolean releasedAfterPull;
	/**
	 * Finger y where the drag began, and every move offset is measured from it.
	 */
	public int startY;
	/**
	 * Set by the host: a drag may only start when this equals 0 for a header or bottomIndex for a
	 * footer.
	 */
	public int scrollIndex = 0;
	public int bottomIndex = 0;
	/**
	 * Measured once in the constructor. Padding of minus this value hides the view fully, and a
	 * drag of three times it reaches state 0.
	 */
	public int headerHeight;
	/**
	 * True from the start of a qualifying drag until onRelease; moves change state only while it
	 * is set.
	 */
	public boolean isDragging;
	public boolean ready;
	public int headerWidth;
	// 0:松开刷新 1:下拉刷新 2:正在刷新 3:完成
	public int state;
	public ImageView arrowImage;
	public ProgressBar progressBar;
	public LayoutInflater inflater;
	public TextView hintText;
	public TextView stateText;
	public LinearLayout headerView;
	/**
	 * Turns the arrow from 0 to -180 degrees about its center over 250 ms and holds the end pose;
	 * played on entering state 0.
	 */
	public RotateAnimation rotateUp;
	/**
	 * Reverse turn over 200 ms, played when a drag falls back from state 0 to state 1.
	 */
	public RotateAnimation rotateDown;
	/**
	 * Gets onPull on each move in states 0 and 1, and onRefresh once a release starts a refresh.
	 */
	private RefreshListener refreshListener;
	/**
	 * True for a top header driven by downward drags, false for a bottom footer driven by upward
	 * drags; it flips the padding edge, the texts and the drag arithmetic.
	 */
	private boolean pullDown;
	
	/**
	 * headerLayoutId must contain the arrow, progress, text and hint ids; the header starts in
	 * state 3, hidden by negative padding.
	 */
	public PullToRefreshHeader(Context context,boolean pullDown,int headerLayoutId, RefreshListener refreshListener) {
		this.pullDown=pullDown;
		this.refreshListener = refreshListener;
		this.inflater = LayoutInflater.from(context);
		this.headerView = ((LinearLayout) this.inflater.inflate(headerLayoutId, null));
		this.arrowImage = ((ImageView) this.headerView.findViewById(R.id.pull_to_refresh_arrow));
		// These minimum sizes are in pixels.
		this.arrowImage.setMinimumWidth(70);
		this.arrowImage.setMinimumHeight(50);
		this.progressBar = ((ProgressBar) this.headerView.findViewById(R.id.pull_to_refresh_progress));
		this.stateText = ((TextView) this.headerView.findViewById(R.id.pull_to_refresh_text));
		this.hintText = ((TextView) this.headerView.findViewById(R.id.pull_to_refresh_hint));
		// Measuring the detached view is what gives headerHeight a value here; without it
		// getMeasuredHeight returns 0 and the header could not be hidden.
		measureView(this.headerView);
		this.headerHeight = this.headerView.getMeasuredHeight();
		this.headerWidth = this.headerView.getMeasuredWidth();
		// A height of 60 gives padding -60, so the content sits fully out of view above the top,
		// or below the bottom for a footer.
		setHeaderPadding(-1 * this.headerHeight);
		this.headerView.invalidate();
		Log.v("size", "width:" + this.headerWidth + " height:" + this.headerHeight);
		this.rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		this.rotateUp.setInterpolator(new LinearInterpolator());
		this.rotateUp.setDuration(250L);
		this.rotateUp.setFillAfter(true);
		this.rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		this.rotateDown.setInterpolator(new LinearInterpolator());
		this.rotateDown.setDuration(200L);
		this.rotateDown.setFillAfter(true);
		this.state = 3;
		this.ready = false;
	}

	/**
	 * 测量HeaderView的尺寸
	 */
	private void measureView(View headerView) {
		// An inflated view with no parent has no params yet, so it is treated as match-parent
		// width and wrap-content height.
		ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
		if (layoutParams == null)
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		// A parent spec of 0 means size 0 in UNSPECIFIED mode, so match-parent or wrap-content
		// width is left unconstrained, and only a fixed width is measured exactly.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
				layoutParams.width);
		int height = layoutParams.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; match-parent or wrap-content is
		// unconstrained, so the content decides headerHeight.
		if (height > 0)
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(height,
					View.MeasureSpec.EXACTLY);
		else
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		headerView.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 设置Header的Padding值
	 */
	private void setHeaderPadding(int padding) {
		// Only one edge is padded, top for a header and bottom for a footer; negative values push
		// the content out of view.
		if(pullDown){
			this.headerView.setPadding(0, padding, 0, 0);
		}else{			
			this.headerView.setPadding(0, 0, 0,padding );
		}
	}

	/**
	 * 更新视图
	 */ 
	private void updateView() {
		// Applies the current state to the widgets; callers set state first and then call this.
		switch (this.state) {
		case 0:
			this.arrowImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.stateText.setVisibility(View.VISIBLE);
			this.hintText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			// Flips the arrow up to show that letting go will refresh.
			this.arrowImage.startAnimation(this.rotateUp);
			this.stateText.setText("松开刷新");
			Log.v("", "当前状态，松开刷新");
			break;

		case 1:
			this.progressBar.setVisibility(View.GONE);
			this.stateText.setVisibility(View.VISIBLE);
			this.hintText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.VISIBLE);
			// The arrow turns back only after a visit to state 0; a fresh pull from done shows it
			// unrotated.
			if (this.releasedAfterPull) {
				this.releasedAfterPull = false;
				this.arrowImage.clearAnimation();
				this.arrowImage.startAnimation(this.rotateDown);
				if(pullDown){					
					this.stateText.setText("下拉刷新");
				}else{					
					this.stateText.setText("上拉刷新");
				}
			} else {
				if(pullDown){
					this.stateText.setText("下拉刷新");
				}else{					
					this.stateText.setText("上拉刷新");
				}
			}
			Log.v("", "当前状态，下拉刷新");

			break;
		case 2:

			// Padding 0 shows the whole header while the refresh runs.
			this.setHeaderPadding(0);
			this.progressBar.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.GONE);
			this.stateText.setText("正在刷新...");
			this.hintText.setVisibility(View.VISIBLE);
			Log.v("", "当前状态,正在刷新...");
			break;

		case 3:
			// Hides the view again, and resets the arrow image so the next pull starts unrotated.
			this.setHeaderPadding(-1 * this.headerHeight);
			this.progressBar.setVisibility(View.GONE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setImageResource(R.drawable.arrow);
			if(pullDown){				
				this.stateText.setText("下拉刷新");
			}else{
				this.stateText.setText("上拉刷新");
			}
			this.hintText.setVisibility(View.VISIBLE);

			Log.v("", "当前状态，done");
			break;
		}
	}

	/**
	 * Ends a refresh: back to state 3 (done), the header hidden again.
	 */
	public final void onRefreshComplete() {
		this.state = 3;
		updateView();
	}

	/**
	 * Called on finger up. A pull short of the threshold (state 1) collapses to done. A pull past
	 * it (state 0) enters state 2 and fires onRefresh once. States 2 and 4 are left as they are.
	 */
	public final void onRelease() {
		if ((this.state != 2) && (this.state != 4)) {
			// Checked before state 0, so a release moves at most one step, and 1 goes to 3, never
			// to 2.
			if (this.state == 1) {
				this.state = 3;
				updateView();
				Log.v("", "由下拉刷新状态，到done状态");
			}
			if (this.state == 0) {
				this.state = 2;
				updateView();
				this.refreshListener.onRefresh(this.pullDown);
				Log.v("", "由松开刷新状态，到done状态");
			}

		}
		// The drag flags reset on every release, even during a refresh, so the next drag must
		// start again at the list edge.
		this.isDragging = false;
		this.releasedAfterPull = false;
	}

	/**
	 * Starts a drag only at the list edge and only when no drag is active, and records startY for
	 * later moves.
	 */
	public final void onTouchDown(MotionEvent event) {
		if(this.pullDown){			
			if((this.scrollIndex==0)&&(!this.isDragging)){
				this.isDragging = true;
				this.startY = ((int) event.getY());
				Log.v("", "在down时候记录当前位置‘");
			}
		}else{
			if((this.scrollIndex==this.bottomIndex)&&(!this.isDragging)){
				this.isDragging = true;
				this.startY = ((int) event.getY());
				Log.v("", "在down时候记录当前位置‘");
			}
		}
	}

	/**
	 * Can also start a drag when the list reaches its edge mid-gesture; the first such move has
	 * zero offset.
	 */
	public final void onTouchMove(MotionEvent event) {
		int currentY = (int) event.getY();

		if(this.pullDown){			
			if (!this.isDragging&&(this.scrollIndex==0)) {
				Log.v("", "在move时候记录下位置");
				this.isDragging = true;
				this.startY = currentY;
			}
		}else{			
			if (!this.isDragging&&(this.scrollIndex==this.bottomIndex)) {
				Log.v("", "在move时候记录下位置");
				this.isDragging = true;
				this.startY = currentY;
			}
		}

		// Moves are ignored while refreshing (state 2) or in state 4.
		if ((this.state != 2) && (this.isDragging) && (this.state != 4)) {
			
			if(this.pullDown){				
				//下拉视图
				if (this.state == 0) {
					// onPull fires on every move in state 0; EntryListScrollCallback uses it to
					// scroll the list to its top.
					this.refreshListener.onPull(this.pullDown);
					if (((currentY - this.startY) / 3 < this.headerHeight)
							&& (currentY - this.startY > 0)) {
						this.state = 1;
						updateView();
						Log.v("", "由松开刷新状态转变到下拉刷新状态");
					} else if (currentY - this.startY <= 0) {
						this.state = 3;
						updateView();
						Log.v("", "由松开刷新状态转变到done状态");
					}
				}
				// Runs right after the state 0 block, so a state just set to 1 is checked again in
				// the same move.
				if (this.state == 1) {
					this.refreshListener.onPull(this.pullDown);
					// Integer division by 3 damps the pull: with headerHeight 60, a 150 px drag
					// gives 50 and stays in state 1, and a 180 px drag gives 60 and enters state
					// 0.
					if ((currentY - this.startY) / 3 >= this.headerHeight) {
						this.state = 0;
						this.releasedAfterPull = true;
						updateView();
						Log.v("", "由done或者下拉刷新状态转变到松开刷新");
					} else if (currentY - this.startY <= 0) {
						this.state = 3;
						updateView();
						Log.v("", "由DOne或者下拉刷新状态转变到done状态");
					}
				}
				// A done header begins pulling as soon as the finger passes startY in the pull
				// direction.
				if ((this.state == 3) && (currentY - this.startY > 0)) {
					this.state = 1;
					updateView();
				}
				// Padding tracks a third of the drag: height 60 and a 90 px drag give -60 + 30 =
				// -30, so half the header shows.
				if (this.state == 1) {
					this.setHeaderPadding(-1 * this.headerHeight
							+ (currentY - this.startY) / 3);
				}
				// In state 0 padding keeps growing past 0, so the header stretches beyond its own
				// height.
				if (this.state == 0)
					this.setHeaderPadding((currentY - this.startY) / 3
							- this.headerHeight);
					
			}else{			
				//上拉视图
				if (this.state == 0) {
					// Footer mirror: offsets are startY - currentY, so upward drags count as
					// positive.
					this.refreshListener.onPull(this.pullDown);
					if (((this.startY - currentY) / 3 < this.headerHeight)
							&& (this.startY - currentY > 0)) {
						this.state = 1;
						updateView();
						Log.v("", "由松开刷新状态转变到下拉刷新状态");
					} else if (this.startY - currentY <= 0) {
						this.state = 3;
						updateView();
						Log.v("", "由松开刷新状态转变到done状态");
					}
				}
				if (this.state == 1) {
					this.refreshListener.onPull(this.pullDown);
					if ((this.startY - currentY) / 3 >= this.headerHeight) {
						this.state = 0;
						this.releasedAfterPull = true;
						updateView();
						Log.v("", "由done或者下拉刷新状态转变到松开刷新");
					} else if (this.startY - currentY <= 0) {
						this.state = 3;
						updateView();
						Log.v("", "由DOne或者下拉刷新状态转变到done状态");
					}
				}
				if ((this.state == 3) && (this.startY - currentY > 0)) {
					this.state = 1;
					updateView();
				}
				if (this.state == 1) {
					// Bottom padding follows the same rule: 90 px up with height 60 gives -30.
					this.setHeaderPadding(-1 * this.headerHeight
							+ (this.startY - currentY) / 3);
				}
				if (this.state == 0)
					this.setHeaderPadding((this.startY - currentY) / 3
							- this.headerHeight);
			}
			
			
		}
	}
}
