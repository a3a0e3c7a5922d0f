/* Stand-in for the Answers event base class (not served): a name and its attributes. */
package com.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Event {
    final Map<String, Object> attributes = new LinkedHashMap<>();

    @Override
    public String toString() {
        return getClass().getSimpleName() + attributes;
    }
}
