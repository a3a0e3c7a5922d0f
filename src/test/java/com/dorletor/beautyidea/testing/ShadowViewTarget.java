package com.dorletor.beautyidea.testing;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric creates the Application anew for every test in one class loader, so BeautyApp's start sets Glide's
 * view tag id more than once, which Glide refuses; on a device the start runs once per process. This shadow sets the
 * same tag id without that refusal.
 */
@Implements(ViewTarget.class)
public class ShadowViewTarget {

    @Implementation
    protected static void setTagId(int tagId) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", tagId);
    }
}
