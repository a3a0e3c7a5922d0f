/* Stand-in for Fabric's Kit base class (Fabric SDK, not served): a kit handed to Fabric.Builder.kits. */
package io.fabric.sdk.android;

public abstract class Kit {
}
