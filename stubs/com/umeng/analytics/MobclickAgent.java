package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK and its server, which no registry serves. Events and
 * sessions are written to android.util.Log under TAG. The online parameters are read from the
 * app's SharedPreferences file ONLINE_CONFIG, which stands for what was last fetched from the
 * server; a parameter not there reads as "".
 */
public class MobclickAgent {
	public static final String TAG = "MobclickAgent";
	public static final String ONLINE_CONFIG = "umeng_online_config";

	public static void onEvent(Context ctx, String eventId) {
		Log.i(TAG, eventId);
	}
	public static void onEvent(Context ctx, String eventId, String label) {
		Log.i(TAG, eventId + " " + label);
	}
	public static void onResume(Context ctx) {
		Log.i(TAG, "session resume " + ctx.getClass().getSimpleName());
	}
	public static void onPause(Context ctx) {
		Log.i(TAG, "session pause " + ctx.getClass().getSimpleName());
	}
	public static void updateOnlineConfig(Context ctx) {
		// There is no server here: the parameters in ONLINE_CONFIG stand for the last fetch.
	}
	public static String getConfigParams(Context ctx, String key) {
		return ctx.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
	}
}
