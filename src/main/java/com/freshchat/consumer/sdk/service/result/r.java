package com.freshchat.consumer.sdk.service.result;

public class r implements k {

	public boolean gr;
	public a gA;

	public r(boolean gr, a gA) {
		this.gr = gr;
		this.gA = gA;
	}

	public a dM() {
		return gA;
	}

	@Override
	public boolean isSuccess() {
		return gr;
	}

	public enum a {
		UserNotCreated,
		NoInternet,
		Failed,
		Success
	}
}
