/* Stand-in for Answers' CustomEvent (not served), obfuscated name n: 放弃吧(key, value) = putCustomAttribute. */
package com.b.a.a;

public class n extends Event {
    public n(String name) {
        attributes.put("event", name);
    }

    public n 放弃吧(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
