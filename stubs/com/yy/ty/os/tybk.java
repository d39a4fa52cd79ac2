package com.yy.ty.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the ad SDK's points manager, which is not rebuilt. The balance is kept in the app's
 * SharedPreferences file POINTS under BALANCE and is 0 until a test's own call puts points there:
 * nothing here credits points.
 */
public class tybk {
	public static final String TAG = "tybk";
	public static final String POINTS = "tybk_points";
	public static final String BALANCE = "balance";
	private final SharedPreferences mPoints;

	private tybk(Context ctx) {
		mPoints = ctx.getSharedPreferences(POINTS, Context.MODE_PRIVATE);
	}
	public static tybk getInstance(Context ctx) {
		return new tybk(ctx);
	}
	public int tyen() {
		return mPoints.getInt(BALANCE, 0);
	}
	public boolean tyfd(int points) {
		int balance = tyen();
		if (points > balance) {
			return false;
		}
		return mPoints.edit().putInt(BALANCE, balance - points).commit();
	}
	public void tyeo(tybi listener) {
		Log.i(TAG, "points listener registered");
	}
	public void tyfg(tybi listener) {
		Log.i(TAG, "points listener unregistered");
	}
}
