/*
 * Carries an int type; the no-argument constructor leaves it 0.
 */
package com.dorletor.beautyidea.bean.event;

public class BeautyUpdateEvent {
   public  int type=0;

    public BeautyUpdateEvent() {

    }

    public BeautyUpdateEvent(int type) {

        this.type=type;
    }
}
