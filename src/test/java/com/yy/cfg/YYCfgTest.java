/*
 * Tests the YYCfg singleton: updateConfig reads the online parameters through
 * MobclickAgent.getConfigParams, and initConfig reads the flags YYCfg stored in the FLAGS
 * preferences file. The static helpers are shared with YYActivityTest: newProcess stands for a
 * fresh launch, online replaces the stored parameters, and logs and events read Robolectric's
 * captured log. Where both are called, updateConfig runs before initConfig, so a stored flag can
 * override the remote value.
 */
package com.yy.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YYCfgTest {
	/**
	 * Preferences file in which YYCfg keeps need_active and the activation flags across restarts.
	 */
	static final String FLAGS = "yy_cfg_string";
	Context ctx;
	YYCfg cfg;

	/** A new process: YYCfg is a singleton that would keep its state from the previous test. */
	static YYCfg newProcess() throws Exception {
		// The private field name must match YYCfg's, or getDeclaredField throws and the test
		// errors.
		Field instance = YYCfg.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		// Clearing the static field makes getInstance build a new instance with default state.
		instance.set(null, null);
		return YYCfg.getInstance();
	}

	/** Replaces the online parameters last fetched, as "key=value" pairs. */
	static void online(String... pairs) {
		SharedPreferences.Editor ed = RuntimeEnvironment.getApplication()
				.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, 0).edit().clear();
		for (String pair : pairs) {
			// A limit of 2 keeps any further '=' in the value. A pair with no '=', such as the
			// empty string from an empty -Donline, gives one part and is skipped.
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				// Only the key is trimmed, so "ad_push_switcher=on " stores "on " with its
				// trailing space.
				ed.putString(kv[0].trim(), kv[1]);
			}
		}
		ed.commit();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Entries come back in the order they were logged, which the list comparisons rely on.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static List<String> events() {
		return logs(MobclickAgent.TAG);
	}

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		cfg = newProcess();
	}

	@Test
	public void remoteSwitchesAreOnOnlyForExactlyOnAndSetCostPeriodAndIds() {
		// "On" and "on " both read as off, so a switch is on only for the exact value "on".
		online("ad_gfan=on", "ad_banner_switcher=on", "ad_offerwall_switcher=On", "ad_push_switcher=on ",
				"ad_point=150", "media_count=3", "change_key=on", "youmi_id=ID1", "youmi_key=KEY1");
		cfg.updateConfig(ctx);
		assertTrue(cfg.getBannerSwitch());
		assertFalse(cfg.getOfferwallSwitch());
		assertFalse(cfg.getPushSwitch());
		assertEquals(150, cfg.getPoint());
		assertEquals(3, cfg.getMediaCount());
		assertEquals("ID1", cfg.getYId());
		assertEquals("KEY1", cfg.getYkey());
		assertFalse(cfg.getIsDataNull());

		// An empty cost keeps the previous one; change_key off keeps the replaced ids.
		online("ad_gfan=on", "ad_point=", "change_key=off", "youmi_id=ID2", "youmi_key=KEY2");
		cfg.updateConfig(ctx);
		assertEquals(150, cfg.getPoint());
		assertEquals("ID1", cfg.getYId());
		assertEquals("KEY1", cfg.getYkey());
		assertFalse(cfg.getBannerSwitch());
	}

	@Test
	public void noRemoteDataOnlyWhenMediaAndOfferwallAreBothEmpty() throws Exception {
		// Neither ad_media_switcher nor ad_offerwall_switcher is set here, so the data counts as
		// missing.
		online("ad_gfan=on");
		cfg.updateConfig(ctx);
		assertTrue(cfg.getIsDataNull());

		cfg = newProcess();
		// Any value for the media switch, even "off", is enough to count as data.
		online("ad_gfan=on", "ad_media_switcher=off");
		cfg.updateConfig(ctx);
		assertFalse(cfg.getIsDataNull());
	}

	@Test
	public void storeSwitchedOffResetsAdsAndNeedActiveOnly() throws Exception {
		String[] remote = {"ad_banner_switcher=on", "ad_push_switcher=on", "ad_offerwall_switcher=on",
				"ad_media_switcher=on", "ad_kuzai=on", "ad_enter=on", "ad_exit=on", "ad_close=on",
				"need_active=on", "ad_hiapk=on", "ad_tip_clean_ad=on", "ad_point=150", "change_key=on",
				"youmi_id=ID1", "youmi_key=KEY1"};
		// Without ad_gfan the nine switches below all read false, while hiapk, tip clean ad, the
		// cost and the ids are still applied.
		online(remote);
		cfg.updateConfig(ctx);
		assertFalse(cfg.getBannerSwitch() || cfg.getPushSwitch() || cfg.getOfferwallSwitch()
				|| cfg.getMediaSwitch() || cfg.getkuzai() || cfg.getenter() || cfg.getexit()
				|| cfg.getclose() || cfg.getNeedActive());
		assertTrue(cfg.getHiapk() && cfg.getTipCleanAd());
		assertEquals(150, cfg.getPoint());
		assertEquals("ID1", cfg.getYId());

		cfg = newProcess();
		String[] switchedOn = Arrays.copyOf(remote, remote.length + 1);
		switchedOn[remote.length] = "ad_gfan=on";
		online(switchedOn);
		cfg.updateConfig(ctx);
		assertTrue(cfg.getBannerSwitch() && cfg.getPushSwitch() && cfg.getOfferwallSwitch()
				&& cfg.getMediaSwitch() && cfg.getkuzai() && cfg.getenter() && cfg.getexit()
				&& cfg.getclose() && cfg.getNeedActive());
	}

	@Test
	public void needActiveOnceStoredStaysOnAfterTheRemoteSwitchGoesOff() throws Exception {
		online("ad_gfan=on", "need_active=on");
		cfg.updateConfig(ctx);
		cfg.initConfig(ctx);
		assertTrue(ctx.getSharedPreferences(FLAGS, 0).getBoolean("yy_cfg_need_active_string", false));

		cfg = newProcess();
		online("ad_gfan=on", "need_active=off");
		cfg.updateConfig(ctx);
		// A remote "off" clears the value in memory, and initConfig then restores true from the
		// stored flag.
		assertFalse(cfg.getNeedActive());
		cfg.initConfig(ctx);
		assertTrue(cfg.getNeedActive());
	}

	@Test
	public void activationsAreStoredAndReadBackAtTheNextStart() throws Exception {
		cfg.activeApp(ctx);
		cfg.activeFunc1(ctx);
		cfg.activeFunc2(ctx);
		cfg.activeFunc3(ctx);
		cfg.activeFunc4(ctx);
		assertTrue(cfg.getActiveApp() && cfg.getFunc1() && cfg.getFunc2() && cfg.getFunc3() && cfg.getFunc4());

		cfg = newProcess();
		// A fresh instance starts with everything inactive until initConfig reads the stored flags
		// back.
		assertFalse(cfg.getActiveApp() || cfg.getFunc1() || cfg.getFunc2() || cfg.getFunc3() || cfg.getFunc4());
		cfg.initConfig(ctx);
		assertTrue(cfg.getActiveApp() && cfg.getFunc1() && cfg.getFunc2() && cfg.getFunc3() && cfg.getFunc4());
	}

	@Test
	public void showMediaShowsOnlyOnEveryMediaCountthCall() {
		online("ad_gfan=on", "ad_media_switcher=on", "media_count=3");
		cfg.updateConfig(ctx);
		// With a count of 3, five calls show one ad, on the third call, and the sixth call shows
		// the second.
		for (int i = 0; i < 5; i++) {
			cfg.showMedia(ctx);
		}
		assertEquals(1, Collections.frequency(events(), "show_media_event_id"));
		cfg.showMedia(ctx);
		assertEquals(2, Collections.frequency(events(), "show_media_event_id"));

		// A count of zero keeps the previous one instead of dividing by it.
		online("ad_gfan=on", "ad_media_switcher=on", "media_count=0");
		cfg.updateConfig(ctx);
		assertEquals(3, cfg.getMediaCount());
		// Runs with the kept count of 3 and must not throw.
		cfg.showMedia(ctx);
	}
}
