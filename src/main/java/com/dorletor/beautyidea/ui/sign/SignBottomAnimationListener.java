/*
 * Forwards every update of a ValueAnimator to SignActivity.animateSignBottom, so the per-frame
 * work stays in the activity; the constructor is private, so create is the only way to build one.
 */
package com.dorletor.beautyidea.ui.sign;

import android.animation.ValueAnimator;

final class SignBottomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  private final SignActivity activity;

  private SignBottomAnimationListener(SignActivity activity) {
    this.activity = activity;
  }

  public static ValueAnimator.AnimatorUpdateListener create(SignActivity activity) {
    return new SignBottomAnimationListener(activity);
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    activity.animateSignBottom(animation);
  }
}
