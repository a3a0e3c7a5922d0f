/*
 * A bus event whose getType reports TYPE_HEADER and whose getData returns null, whatever the
 * instance.
 */
package com.dorletor.beautyidea.item;

import com.dorletor.app.android.event.BusEvent;

public class ListItem implements BusEvent {
    public static int TYPE_HEADER = 1;
    public static int TYPE_CONTENT = 2;

    @Override
    public int getType() {
        return TYPE_HEADER;

    }

    @Override
    public Object getData() {
        return null;

    }

}
