package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the game engine's activity, which is not rebuilt: a plain activity. */
public class UnityPlayerNativeActivity extends Activity {
}
