/* Stand-in for Answers' SignUpEvent (not served), obfuscated name an: 放弃吧(String) = putMethod, 放弃吧(boolean) = putSuccess. */
package com.b.a.a;

public class an extends Event {
    public an 放弃吧(String method) {
        attributes.put("method", method);
        return this;
    }

    public an 放弃吧(boolean success) {
        attributes.put("success", success);
        return this;
    }
}
