/* Stand-in for the Crashlytics kit (not served) under the obfuscated name the code uses (com.b.a.b_2 = Crashlytics): reports nothing. */
package com.b.a;

import io.fabric.sdk.android.Kit;

public class b_2 extends Kit {
}
