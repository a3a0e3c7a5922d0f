package com.dorletor.beautyidea.b;

/**
 * Event of the old play screen's parts (EventBus 2): a is the type, b the resource or comment it
 * carries; type 2 asks for an album's resources by album id c, update date d and digest e.
 */
public class b {
    public int a;
    public Object b;
    public String c;
    public String d;
    public String e;

    public b(int type, Object payload) {
        this.a = type;
        this.b = payload;
    }
}
