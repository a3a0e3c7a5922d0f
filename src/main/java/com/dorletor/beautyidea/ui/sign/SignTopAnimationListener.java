/*
 * Hands each ValueAnimator update to SignActivity.animateSignTop, keeping the frame logic in the
 * activity; the private constructor leaves the static create method as the single entry point.
 */
package com.dorletor.beautyidea.ui.sign;

import android.animation.ValueAnimator;

final class SignTopAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  private final SignActivity activity;

  private SignTopAnimationListener(SignActivity activity) {
    this.activity = activity;
  }

  public static ValueAnimator.AnimatorUpdateListener create(SignActivity activity) {
    return new SignTopAnimationListener(activity);
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    activity.animateSignTop(animation);
  }
}
