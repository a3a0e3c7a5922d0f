/* Stand-in for GrowingIO's start configuration (analytics SDK, not served): holds the options it is given. */
package com.growingio.android.sdk.collection;

public class Configuration {
    public boolean useId;
    public boolean trackAllFragments;
    public String channel;

    public Configuration useID() {
        useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
