/*
 * Abstract ValueSupplier base holding raw bytes and a reflective Type; each subclass implements
 * getValue.
 */
package com.alipay.android.phone.mrpc.core.payload;

import java.lang.reflect.Type;

public abstract class TypedPayload implements ValueSupplier {
    protected Type type;
    protected byte[] data;
    
    public TypedPayload(Type klass, byte[] data) {
        this.type = klass;
        this.data = data;
    }
}
