package com.yy.cfg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host, Robolectric: puts the online parameters given as
 * -Donline="key=value,..." where MobclickAgent keeps the fetched ones, takes YYActivity through
 * create, start and resume, and prints what a person would see. Not picked up by the normal test
 * run; it gives no points and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		YYCfgTest.online(System.getProperty("online", "").split(","));
		YYActivity activity = YYActivityTest.start().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("splash background drawn: "
				+ (content.getChildCount() > 0 && content.getChildAt(0).getBackground() != null));
		for (int i = 1; i < content.getChildCount(); i++) {
			System.out.println("shown at the bottom: " + content.getChildAt(i).getClass().getName());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog title: " + shadowOf(dialog).getTitle());
			System.out.println("dialog message: " + shadowOf(dialog).getMessage());
			System.out.println("dialog button: " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		String next = YYActivityTest.nextActivity(activity);
		System.out.println("next activity: " + (next == null ? "none" : next));
		System.out.println("splash finished: " + activity.isFinishing());
		for (String event : YYCfgTest.events()) {
			System.out.println("analytics: " + event);
		}
	}
}
