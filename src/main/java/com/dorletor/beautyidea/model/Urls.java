/*
 * Holds one link record: a long and a short URL, the type and id of the object it belongs to, and
 * a result flag. Field names keep their underscores, so any mapping by field name must use the
 * same spellings.
 */
package com.dorletor.beautyidea.model;

public class Urls {
    private String object_id;
    private String object_type;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean result;
    private String url_long;
    private String url_short;

    public String getObject_id() {
        return this.object_id;
    }

    public String getObject_type() {
        return this.object_type;
    }

    public String getUrl_long() {
        return this.url_long;
    }

    public String getUrl_short() {
        return this.url_short;
    }

    public boolean isResult() {
        return this.result;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUrl_long(String url_long) {
        this.url_long = url_long;
    }

    public void setUrl_short(String url_short) {
        this.url_short = url_short;
    }
}
