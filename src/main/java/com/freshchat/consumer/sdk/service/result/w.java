/*
 * Holds a mutable result for k: a callback status, a success flag that isSuccess reads back, and a
 * count that starts at zero, each set by plain setters with no checks.
 */
package com.freshchat.consumer.sdk.service.result;

import com.freshchat.consumer.sdk.FreshchatCallbackStatus;

public class w implements k {

	public FreshchatCallbackStatus gI;
	public boolean gr;
	public int count = 0;


	public void a(FreshchatCallbackStatus gI) {
		this.gI = gI;
	}

	public FreshchatCallbackStatus dO() {
		return gI;
	}

	public int getCount() {
		return count;
	}

	@Override
	public boolean isSuccess() {
		return gr;
	}

	public void m(boolean gr) {
		this.gr = gr;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
