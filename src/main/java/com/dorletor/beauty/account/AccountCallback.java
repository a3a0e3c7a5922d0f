package com.dorletor.beauty.account;

/**
 * Marker type. The three-argument AccountManager.init casts it to both LoginDelegate and
 * AccountChangeListener.
 */
public interface AccountCallback {
}
