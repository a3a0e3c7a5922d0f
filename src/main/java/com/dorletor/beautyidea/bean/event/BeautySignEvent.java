/*
 * Carries the login state given to its constructor in a public field.
 */
package com.dorletor.beautyidea.bean.event;

public class BeautySignEvent {
    public boolean loginIn=false;//是否登录

    public BeautySignEvent(boolean loginIn) {
        this.loginIn=loginIn;
    }
}
