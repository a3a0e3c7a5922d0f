/*
 * Abstract Encodable base that stores a string key and any value; subclasses supply setBody and
 * getBody.
 */
package com.alipay.android.phone.mrpc.core.payload;

public abstract class KeyValue implements Encodable {
	
	public KeyValue(String key,Object value){
		this.key = key;
		this.value = value;
	}
	
	protected String key;
	protected Object value;
}
