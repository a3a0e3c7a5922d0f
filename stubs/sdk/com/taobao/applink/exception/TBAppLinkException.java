/*
 * Stand-in for the Taobao AppLink SDK's jump failure (not served).
 */
package com.taobao.applink.exception;

public class TBAppLinkException extends Exception {
    public TBAppLinkException(String message) {
        super(message);
    }
}
