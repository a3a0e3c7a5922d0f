/*
 * Takes a body as any object and gives it back as a byte array.
 */
package com.alipay.android.phone.mrpc.core.payload;

public interface Encodable {

	void setBody(Object object);

	byte[] getBody();
}
