package com.dorletor.beauty.account;

/**
 * Marker type. The three-argument AccountManager.init casts it to both LoginGuard and
 * AccountListener.
 */
public interface AccountCallback {
}
