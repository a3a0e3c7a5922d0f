/*
 * Empty marker event; AddressListActivity clears and reloads its list whenever one arrives.
 */
package com.dorletor.beauty.store.bean.event;

import java.io.Serializable;

public class AddressEvent implements Serializable {
	// 修改地址的事件，包括删除和修改
}
