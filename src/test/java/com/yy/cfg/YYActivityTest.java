/*
 * Drives YYActivity through Robolectric lifecycles and checks what it does with the splash, the
 * activation dialog, the hand-off to the game activity, the banner and the spot ads, and which
 * analytics and SDK log lines it leaves. Online parameters are written through YYCfgTest.online
 * and the balance is written into the stub points manager's preferences, both before start(), so
 * the activity sees them when it starts. Results are read back through the helpers below and
 * YYCfgTest's log readers. setUp resets the YYCfg singleton so switches and activation flags from
 * an earlier test are not carried over.
 */
package com.yy.cfg;

import static com.yy.cfg.YYCfgTest.events;
import static com.yy.cfg.YYCfgTest.logs;
import static com.yy.cfg.YYCfgTest.online;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerNativeActivity;
import com.yy.ty.br.tyaj;
import com.yy.ty.os.tybc;
import com.yy.ty.os.tybk;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YYActivityTest {
	/**
	 * Class name compared with the component of the next started intent to tell that the game was
	 * opened.
	 */
	static final String GAME = UnityPlayerNativeActivity.class.getName();
	Context ctx;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		// Without this the singleton would keep the previous test's config, and a gate test could
		// pass or fail depending on test order.
		YYCfgTest.newProcess();
	}

	/**
	 * Writes the balance into the same file and key that tybk.tyen reads, since the stub credits
	 * nothing itself; commit is synchronous, so a read right after sees the new value.
	 */
	static void givePoints(Context ctx, int points) {
		ctx.getSharedPreferences(tybk.POINTS, 0).edit().putInt(tybk.BALANCE, points).commit();
	}

	static ActivityController<YYActivity> start() {
		// create, start and resume in lifecycle order; the session resume line in the events comes
		// from resume.
		return Robolectric.buildActivity(YYActivity.class).create().start().resume();
	}

	static String nextActivity(YYActivity activity) {
		// Robolectric removes the intent it returns from its queue, so a second call for the same
		// start gives null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	static AlertDialog latestDialog() {
		// May be a dialog already dismissed, or null when no dialog was built, so callers check
		// isShowing where it matters.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void tapGetPoints(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs whatever the click posted to the main looper before the test asserts on logs and
		// events.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startWithoutGateShowsSplashOpensGameAndReleasesSdksOnDestroy() {
		ActivityController<YYActivity> controller = start();
		YYActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertNotNull(content.getChildAt(0).getBackground());
		// No need_active parameter, so the gate is skipped: the splash still draws, the game is
		// started and the splash finishes.
		assertEquals(GAME, nextActivity(activity));
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("points listener registered"), logs(tybk.TAG));

		// Tearing the activity down logs the session pause, unregisters the points listener and
		// closes the offer wall service, each once.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("session resume YYActivity", "session pause YYActivity"), events());
		assertEquals(Arrays.asList("points listener registered", "points listener unregistered"), logs(tybk.TAG));
		assertEquals(Arrays.asList("offer wall service closed"), logs(tybc.TAG));
	}

	@Test
	public void gateWithTooFewPointsShowsDialogWhoseButtonOpensTheOfferWall() {
		online("need_active=on", "ad_gfan=on");
		// 40 is below the cost of 100 that applies when ad_point is not set, so the dialog stays
		// up and the game is not opened.
		givePoints(ctx, 40);
		YYActivity activity = start().get();
		AlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("激活游戏", shadowOf(dialog).getTitle());
		assertEquals("免费获取积分激活游戏，100个积分即可激活游戏，永久免费使用！你当前积分为：40",
				shadowOf(dialog).getMessage());
		assertNull(nextActivity(activity));
		assertFalse(activity.isFinishing());

		tapGetPoints(dialog);
		assertEquals(Arrays.asList("offer wall asked for"), logs(tybc.TAG));
		assertTrue(events().contains("req_get_point_event_id"));
		assertNull(nextActivity(activity));
		// The stub offer wall credits nothing, so the balance is still 40 after the tap.
		assertEquals(40, tybk.getInstance(ctx).tyen());
	}

	@Test
	public void gateWithEnoughPointsSpendsTheCostAndTheNextStartGoesStraightIn() throws Exception {
		online("need_active=on", "ad_gfan=on");
		givePoints(ctx, 150);
		YYActivity activity = start().get();
		assertEquals("已经激活游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(events().contains("spend_point_balance_event_id 100"));
		// 150 minus the cost of 100 leaves 50.
		assertEquals(50, tybk.getInstance(ctx).tyen());
		assertEquals(GAME, nextActivity(activity));
		assertTrue(activity.isFinishing());

		YYCfgTest.newProcess();
		activity = start().get();
		// The stored activation is read back at the second start, so no dialog is built and the 50
		// points are not spent again.
		assertNull(latestDialog());
		assertEquals(GAME, nextActivity(activity));
		assertEquals(50, tybk.getInstance(ctx).tyen());
	}

	@Test
	public void balanceUpdateLogsOnlyGainsAndActivatesOnReachingTheCost() {
		online("need_active=on", "ad_gfan=on");
		YYActivity activity = start().get();
		// Gains are measured from the last balance passed in: 0 to 30 logs 30, the repeat 30 and
		// the drop to 10 log nothing, and 10 to 110 logs 100.
		activity.tyej(30);
		activity.tyej(30);
		activity.tyej(10);
		assertNull(nextActivity(activity));
		// The spend at 110 reads the balance from preferences, so the points must be there before
		// tyej is called.
		givePoints(ctx, 110);
		activity.tyej(110);
		List<String> events = events();
		assertEquals(Arrays.asList("give_poin_event_id 30", "give_poin_event_id 100", "spend_point_balance_event_id 110"),
				events.subList(events.indexOf("give_poin_event_id 30"), events.size()));
		assertEquals("已经激活游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(ctx.getSharedPreferences(YYCfgTest.FLAGS, 0).getBoolean("yy_cfg_active_string", false));
		assertEquals(10, tybk.getInstance(ctx).tyen());
		assertEquals(GAME, nextActivity(activity));
	}

	@Test
	public void tappingTheSplashRepeatsTheCheck() {
		online("need_active=on", "ad_gfan=on");
		YYActivity activity = start().get();
		AlertDialog first = latestDialog();
		first.dismiss();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Tapping the splash runs the gate again, so a new dialog appears while the balance is
		// still 0.
		content.getChildAt(0).performClick();
		assertNotSame(first, latestDialog());
		assertTrue(latestDialog().isShowing());
		assertNull(nextActivity(activity));

		givePoints(ctx, 100);
		// A balance exactly equal to the cost of 100 is enough to pass the gate.
		content.getChildAt(0).performClick();
		assertEquals(GAME, nextActivity(activity));
	}

	@Test
	public void adsShowBannerAtBottomAndTwoSpotAds() {
		online("ad_banner_switcher=on", "ad_media_switcher=on", "ad_gfan=on");
		YYActivity activity = start().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 is the splash, so the banner is added after it and pinned to the bottom centre.
		assertTrue(content.getChildAt(1) instanceof tyaj);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER,
				((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);
		// Two spot ads are requested and both report success, because the stub marks an ad as
		// loaded before it is shown.
		assertEquals(Arrays.asList("show_media_event_id", "show_media_sucess_event_id",
				"show_media_event_id", "show_media_sucess_event_id"), events().subList(0, 4));
	}

	@Test
	public void appAndFunctionDialogsShowCostAndOpenTheOfferWall() {
		// No need_active here: these dialogs are opened by direct calls and still show the default
		// cost and the balance of 20.
		givePoints(ctx, 20);
		YYActivity activity = start().get();
		activity.showPointDialogApp();
		assertEquals("激活应用", shadowOf(latestDialog()).getTitle());
		assertEquals("免费获取积分激活应用，100个积分即可激活应用，永久免费使用！你当前积分为：20",
				shadowOf(latestDialog()).getMessage());
		tapGetPoints(latestDialog());

		activity.showPointDialogFunc();
		assertEquals("激活功能", shadowOf(latestDialog()).getTitle());
		assertEquals("免费获取积分激活该功能，100个积分即可激活该功能，永久免费使用！你当前积分为：20",
				shadowOf(latestDialog()).getMessage());
		tapGetPoints(latestDialog());
		assertEquals(Arrays.asList("offer wall asked for", "offer wall asked for"), logs(tybc.TAG));
		assertEquals(2, Collections.frequency(events(), "req_get_point_event_id"));
	}
}
