package com.yy.ty;

import android.content.Context;

/** Stand-in for the ad SDK's push and floating-ball service, which is not rebuilt: it starts nothing. */
public class tyac {
	public static tyac getInstance(Context ctx) {
		return new tyac();
	}
	public void init(String appId, String appKey, boolean testMode) {
	}
	public void tyex(boolean enable) {
	}
	public void tyer(boolean enable) {
	}
}
