/* Stand-in for a predefined Answers event with one text field (not served), obfuscated name aa. */
package com.b.a.a;

public class aa extends Event {
    public aa 这个应用没什么技术含量(String value) {
        attributes.put("value", value);
        return this;
    }
}
