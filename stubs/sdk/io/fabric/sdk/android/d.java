/* Stand-in for Fabric under the obfuscated name the code uses (io.fabric.sdk.android.d = Fabric): 或许会说卧槽() = isInitialized(). */
package io.fabric.sdk.android;

public class d {
    public static boolean 或许会说卧槽() {
        return Fabric.isInitialized();
    }
}
