package com.dorletor.beautyidea.model;

/**
 * A search tag of the old API.
 */
public class Tag {
    private String tagName;

    public String getTagName() {
        return this.tagName;
    }
}
