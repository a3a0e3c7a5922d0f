/* Stand-in for Answers' SearchEvent (not served), obfuscated name ad: 放弃吧(key, value) = putCustomAttribute, 放弃吧(query) = putQuery. */
package com.b.a.a;

public class ad extends Event {
    public ad 放弃吧(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public ad 放弃吧(String query) {
        attributes.put("query", query);
        return this;
    }
}
