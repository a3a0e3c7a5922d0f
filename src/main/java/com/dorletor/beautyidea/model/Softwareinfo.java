/*
 * Holds one software info entry as two strings, an id and its content, with plain getters and
 * setters and no checks.
 */
package com.dorletor.beautyidea.model;

public class Softwareinfo {
    private String siContent;
    private String siId;

    public String getSiContent() {
        return this.siContent;
    }

    public String getSiId() {
        return this.siId;
    }

    public void setSiContent(String siContent) {
        this.siContent = siContent;
    }

    public void setSiId(String siId) {
        this.siId = siId;
    }
}
