package com.yy.ty.os;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's offer wall, which is not rebuilt: it shows no wall and credits nothing. */
public class tybc {
	public static final String TAG = "tybc";

	public static tybc getInstance(Context ctx) {
		return new tybc();
	}
	public void tydw() {
	}
	public void tydv() {
		Log.i(TAG, "offer wall service closed");
	}
	public void tyez() {
		Log.i(TAG, "offer wall asked for");
	}
}
