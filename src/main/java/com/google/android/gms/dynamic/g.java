package com.google.android.gms.dynamic;

/**
 * Told once the lifecycle delegate of a b exists.
 */
public interface g<T extends a_2> {
    void 放弃吧(T delegate);
}
