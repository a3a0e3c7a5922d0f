/*
 * Single-method contract for anything that returns a value on request, typed as Object.
 */
package com.alipay.android.phone.mrpc.core.payload;

public interface ValueSupplier {

	Object getValue();
	
}
