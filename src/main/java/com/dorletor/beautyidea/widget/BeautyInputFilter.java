/*
 * Rejects an entire insertion when any inserted character is not a letter or digit, using one
 * shared instance with no state.
 */
package com.dorletor.beautyidea.widget;

import android.text.InputFilter;
import android.text.Spanned;

final class BeautyInputFilter implements InputFilter {
  public static InputFilter getInstance() {
    return INSTANCE;
  }

  private static final BeautyInputFilter INSTANCE = new BeautyInputFilter();

  private BeautyInputFilter() {
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
      int dend) {
    // Returning an empty string drops the whole inserted range, so pasting "ab-c" inserts nothing.
    // Returning null keeps the edit unchanged, which also covers deletions, where start equals
    // end.
    for (int i = start; i < end; i++) {
      if (!Character.isLetterOrDigit(source.charAt(i))) {
        return "";
      }
    }
    return null;
  }
}
