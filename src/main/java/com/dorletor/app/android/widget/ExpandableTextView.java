/*
 * Shows text in a vertical LinearLayout whose child TextView is limited to maxCollapsedLines
 * lines, and expands or collapses it with an animated height change when the text is tapped.
 * setText sets pendingMeasure, so the next onMeasure measures the full text height and, when
 * collapsed, the collapsed height. onClick then animates between those heights through
 * ExpandAnimation, which rewrites this view's layout height and the text's max height on each
 * frame. A caller-owned SparseBooleanArray can keep the collapsed state per position, and the
 * listener hears the new state after each animation ends.
 */
package com.dorletor.app.android.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.AppResources;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	private static final String TAG = ExpandableTextView.class.getSimpleName();
	private static final int DEFAULT_MAX_COLLAPSED_LINES = 8;
	private static final int DEFAULT_ANIM_DURATION = 300;
	/**
	 * Text alpha at animation start; it ramps linearly to 1 over the animation.
	 */
	private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

	protected TextView textView;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;
	private boolean isCollapsed = true;
	/**
	 * Gap between the text view's bottom and this view's bottom, read after the collapsed layout;
	 * ExpandAnimation subtracts it to get the text's max height.
	 */
	private int bottomOffset;
	private int animDuration;
	private float animAlphaStart;
	/**
	 * True from a toggle until its animation ends; onInterceptTouchEvent returns it.
	 */
	private boolean animating;
	private OnExpandStateChangeListener listener;
	/**
	 * Caller-owned map from position to collapsed flag; a missing entry reads as collapsed.
	 */
	private SparseBooleanArray expandState;
	private int position;
	private int maxCollapsedLines;

	/**
	 * The height of the TextView which contains full-text.
	 */
	private int fullTextHeight;

	/**
	 * The height of the TextView which contains collapsed-text.
	 */
	private int collapsedHeight;

	/**
	 * Indicates whether this ExpandableTextView is waiting for measuring.
	 */
	private boolean pendingMeasure;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs);
	}

	@Override
	public void setOrientation(int orientation) {
		if (LinearLayout.HORIZONTAL == orientation) {
			throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
		}
		super.setOrientation(orientation);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// 如果textview中的行数超过最大折叠行数
		if (textView.getLineCount() > maxCollapsedLines) {
			// Zero means onMeasure never stored a collapsed height, so this estimates it from line
			// height times the limit, less the layout's top padding plus its bottom padding, e.g.
			// 40 × 8 − 0 + 0 = 320.
			if (collapsedHeight == 0) {
				// check if fullText can fill the textView.
				collapsedHeight = textView.getLineHeight() * Math.min(maxCollapsedLines, textView.getLineCount()) + -textView.getLayout().getTopPadding() + textView.getLayout().getBottomPadding();
			}
			// 改变折叠状态值
			isCollapsed = !isCollapsed;
			if (expandState != null) {
				expandState.put(position, isCollapsed);
			}
			// 启动动画
			animating = true;
			Animation animation;
			if (isCollapsed) {
				animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
			} else {
				// Grows by the text still hidden: height 360, text view 320 and full text 600 give
				// a target of 640.
				animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - textView.getHeight());
			}
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// Dims the text first; applyTransformation raises the alpha back toward 1.
					setViewAlpha(textView, animAlphaStart);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The height stays after clearing because each frame wrote it into the layout
					// params.
					clearAnimation();
					animating = false;
					if (listener != null) {
						listener.onExpandStateChanged(textView, !isCollapsed);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});

			clearAnimation();
			startAnimation(animation);
		}
	}

	/**
	 * Routing touches to this view while animating keeps the text view's click listener from
	 * starting a second toggle mid-animation.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// while animating, we intercept all touch events to children.
		return animating;
	}

	@SuppressLint("MissingSuperCall")
	@Override
	protected void onFinishInflate() {
		// onClick and setText rely on the text view bound here.
		bindTextView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Skips the two-pass measure unless text changed since the last pass; while GONE,
		// pendingMeasure stays set until the view becomes visible.
		if (!pendingMeasure || (getVisibility() == GONE)) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		pendingMeasure = false;

		// 最大化最大行数
		textView.setMaxLines(Integer.MAX_VALUE);
		// Measures once with no line limit so getLineCount and the layout reflect the full text.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 如果textview超过规定的最大折叠行数
		if (textView.getLineCount() <= maxCollapsedLines) {
			// Short text keeps no line limit and fullTextHeight is not updated; onClick ignores
			// taps in this case.
			return;
		}
		fullTextHeight = getTextViewHeight(textView);

		// 设置最大折叠行数
		if (isCollapsed) {
			textView.setMaxLines(maxCollapsedLines);
		}
		// Measures again with the limit applied so the measured height is the collapsed one.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Gets the margin between the TextView's bottom and the ExpandableTextView's bottom.
		if (isCollapsed) {
			// Posted so the heights are read after this pass has laid out the views.
			textView.post(new Runnable() {
				@Override
				public void run() {
					bottomOffset = getHeight() - textView.getHeight();
				}
			});
			collapsedHeight = getMeasuredHeight();
		}
	}

	/**
	 * Set OnExpandStateChangeListener.
	 *
	 * @param listener
	 */
	public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
		this.listener = listener;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setText(@Nullable @StringRes int resId) {
		CharSequence text = getContext().getString(resId);
		setText(text);
	}

	public void setText(@Nullable CharSequence text) {
		pendingMeasure = true;
		textView.setText(text);
		// Null or empty text hides this view; initAttributes also starts it GONE until text
		// arrives.
		setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	public void setText(@Nullable CharSequence charSequence, @NonNull SparseBooleanArray collapsedState, int position) {
		this.expandState = collapsedState;
		this.position = position;
		// Defaults to collapsed for a position with no stored state.
		boolean isCollapsed = collapsedState.get(position, true);
		clearAnimation();
		this.isCollapsed = isCollapsed;
		setText(charSequence);
		// re-request layout.
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		// Follows resetting the height to WRAP_CONTENT, which drops the fixed height an earlier
		// animation wrote so the view measures again from its content; that reset needs layout
		// params from a parent.
		requestLayout();
	}

	@Nullable
	public CharSequence getText() {
		// Returns an empty string before the text view is bound.
		return textView == null ? "" : textView.getText();
	}

	/**
	 * 获取相应的属性值
	 * @param attrs
	 */
	private void initAttributes(AttributeSet attrs) {
		// Attributes missing in XML fall back to the DEFAULT_ constants.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.StringRes.ExpandableTextView);
		//最大折叠行数
		maxCollapsedLines = typedArray.getInt(AppResources.StringRes.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
		animDuration = typedArray.getInt(AppResources.StringRes.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
		// 控制不透明度变化的比值
		animAlphaStart = typedArray.getFloat(AppResources.StringRes.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
		expandDrawable = typedArray.getDrawable(AppResources.StringRes.ExpandableTextView_expandDrawable);
		collapseDrawable = typedArray.getDrawable(AppResources.StringRes.ExpandableTextView_collapseDrawable);
		typedArray.recycle();
		// enforce vertical:
		setOrientation(LinearLayout.VERTICAL);
		setVisibility(GONE);
	}


	private void bindTextView() {
		// get child controls.
		textView = (TextView) findViewById(AppResources.IdRes.expandable_text);

		this.textView.setOnClickListener(this);
	}




	/**
	 * Interface definition for a callback to be invoked when an expand/collapse occurs.
	 */
	public interface OnExpandStateChangeListener {
		/**
		 *
		 * @param textView The TextView being expand or collapse.
		 * @param isExpanded The state of the TextView.
		 */
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

	private static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	private static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void setViewAlpha(View v, float alpha) {
		if (isHoneycombOrLater()) {
			v.setAlpha(alpha);
		} else {
			// Before Honeycomb a zero-length AlphaAnimation kept by fillAfter holds the alpha.
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			v.startAnimation(alphaAnimation);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
		Resources resources = context.getResources();
		if (isLollipopOrLater()) {
			return resources.getDrawable(id, context.getTheme());
		} else {
			return resources.getDrawable(id);
		}
	}

	private static int getTextViewHeight(@NonNull TextView textView) {
		Layout layout = textView.getLayout();
		// The top of the line past the last one is the bottom of the text: 12 lines of 40 px give
		// 480, plus 20 px of compound padding gives 500. Needs a laid-out text view.
		int desired = layout.getLineTop(textView.getLineCount());
		int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
		return desired + padding;
	}

	/**
	 * Inner class that reads animDuration, bottomOffset, animAlphaStart and textView from the
	 * outer view on each frame.
	 */
	class ExpandAnimation extends Animation {

		private final int startHeight;
		private final int endHeight;
		private final View targetView;

		public ExpandAnimation(View targetView, int startHeight, int endHeight) {
			this.targetView = targetView;
			this.startHeight = startHeight;
			this.endHeight = endHeight;
			setDuration(animDuration);
		}

		/**
		 * Set the height of textView and invoke requestlayout().
		 */
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Linear between the two heights: from 320 to 640 at time 0.5 gives 480.
			final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
			textView.setMaxHeight(newHeight - bottomOffset);
			if (Float.compare(animAlphaStart, 1.0f) != 0) {
				// From 0.7 at time 0.5 this gives 0.85.
				float alpha = animAlphaStart + interpolatedTime * (1.0f - animAlphaStart);
				setViewAlpha(textView, alpha);
			}
			targetView.getLayoutParams().height = newHeight;
			targetView.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}
}
