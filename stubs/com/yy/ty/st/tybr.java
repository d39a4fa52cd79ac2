package com.yy.ty.st;

import android.content.Context;

/**
 * Stand-in for the ad SDK's spot ads, which is not rebuilt: it shows no ad. tybf stands for loading
 * one; tyccSpotAds then reports it shown through tybj, or failed through tybi when none was loaded.
 */
public class tybr {
	private static final tybr sInstance = new tybr();
	private boolean mLoaded = false;

	public static tybr tyau(Context ctx) {
		return sInstance;
	}
	public void tybf() {
		mLoaded = true;
	}
	public void tybz(int timeout) {
	}
	public void tyccSpotAds(Context ctx, tybq listener) {
		if (mLoaded) {
			listener.tybj();
		} else {
			listener.tybi();
		}
	}
}
