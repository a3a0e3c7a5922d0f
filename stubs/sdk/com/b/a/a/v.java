/* Stand-in for Answers' LoginEvent (not served), obfuscated name v: 放弃吧(String) = putMethod, 放弃吧(boolean) = putSuccess. */
package com.b.a.a;

public class v extends Event {
    public v 放弃吧(String method) {
        attributes.put("method", method);
        return this;
    }

    public v 放弃吧(boolean success) {
        attributes.put("success", success);
        return this;
    }
}
