/*
 * Holds one shared set of ad and feature switches, filled from MobclickAgent online parameters and
 * from a private SharedPreferences file. updateConfig reads the remote values and turns each into
 * a flag. It then clears the ad flags when the build's UMENG_CHANNEL meta-data names a channel
 * whose remote switch is off. initConfig then merges stored activation state into the same
 * instance, so it must run after updateConfig for a remote need_active to be saved. The activate
 * methods store one-way unlock flags, and showMedia limits spot-ad requests with a shared call
 * counter.
 */
package com.yy.cfg;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.yy.ty.st.tybq;
import com.yy.ty.st.tybr;

/**
 * All callers share one instance, so a setter call anywhere changes what every reader sees for the
 * rest of the process.
 */
public class YYCfg {

	/**
	 * Name of the private preferences file that initConfig and every activate method open; the
	 * keys below are entries in that file.
	 */
	private static final String mCfgKey = "yy_cfg_string";
	private static final String mActiveKey = "yy_cfg_active_string";
	private static final String mNeedActiveKey = "yy_cfg_need_active_string";
	private static final String mFunc1 = "yy_cfg_func1";
	private static final String mFunc2 = "yy_cfg_func2";
	private static final String mFunc3 = "yy_cfg_func3";
	private static final String mFunc4 = "yy_cfg_func4";

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static YYCfg mInstance = null;
	private boolean 	 mBannerSwitch = false;
	private int			 mBannerSelect = 1;
	private boolean 	 mPushSwitch = false;
	private boolean 	 mOfferwallSwitch = false;
	private boolean 	 mMediaSwitch = false;
	private int			 mMediaSelect = 1;
	private boolean		 mKuzai = false;
	private boolean 	 mHiapk = false;
	private boolean 	 mGfan = false;
	private boolean 	 mHuawei = false;
	private boolean 	 mGoapk = false;
	private boolean		 mXiaomi = false;
	private boolean 	 mTap = false;
	private boolean 	 mAppchina = false;
	private boolean 	 m360cn = false;
	private boolean 	 mBaidu = false;
	private boolean 	 mMumayi = false;
	private boolean		 mTipCleanAd = false;
	private boolean 	 mActiveCleanAd = false;
	/**
	 * Set only when the remote media and offerwall values are both empty; no shown code sets it
	 * back to false.
	 */
	private boolean      mIsDataNull = false;
	private boolean		 mEnter = false;
	private boolean		 mExit  = false;
	private boolean 	 mClose = false;
	/**
	 * Keeps the default 100 unless the remote ad_point value is non-empty.
	 */
	private int		 	 mPoint = 100;
	private boolean 	 mChangeKey = false;
	private String  	 mYoumiKey = "";
	private String		 mYoumiId = "";
	
	private boolean 	 mActiveFunc1 = false;
	private boolean 	 mActiveFunc2 = false;
	private boolean 	 mActiveFunc3 = false;
	private boolean 	 mActiveFunc4 = false;
	private boolean 	 mActiveApp   = false;

	/**
	 * On when the current remote need_active is "on", or when an earlier initConfig stored it,
	 * even if resetConfig later cleared it.
	 */
	private boolean 	 mNeedActive  = false;
	
	/**
	 * Fixed values with no setters, returned as they are by getKId, getBId and getVId.
	 */
	private static final String kid ="k";
	private static final String bid ="YOUR_B_ID";
	private static final String vid ="YOUR_V_ID";
	
	/**
	 * Unlike the constants, yid and ykey can be replaced at runtime through setYId and setYkey,
	 * which updateConfig calls when change_key is on.
	 */
	private String yid = "YOUR_Y_ID";
	private String ykey = "YOUR_Y_KEY";
	
	private static final String qid ="YOUR_Q_ID";
	private static final String qkey ="YOUR_Q_KEY";
	
	/**
	 * Interval for showMedia: with the default 1 every call shows an ad, with 3 every third call
	 * does.
	 */
	private int mMediaCount = 1;
	/**
	 * Counts calls since the last show; showMedia sets it back to 0 on each show.
	 */
	private int mCurMediaCount = 0;
	
	private YYCfg() {
		
	}
	
	/**
	 * Creates the instance on the first call; later calls return the same object.
	 */
	public static YYCfg getInstance() {
		if (mInstance == null) {
			mInstance = new YYCfg();
		}
		
		return mInstance;
	}
	
	public void updateConfig( final Context ctx ) {

		// Asks MobclickAgent to refresh its online parameters; the getConfigParams reads below
		// return whatever values it holds when they run.
		MobclickAgent.updateOnlineConfig(ctx);
		
		
		String keyBanner = "ad_banner_switcher";
		String keyBannerSelect = "ad_banner_show_select";
		String keyOfferwall = "ad_offerwall_switcher";
		String keyPush = "ad_push_switcher";
		String keyMedia = "ad_media_switcher";
		String keyKuzai = "ad_kuzai";
		String keyGfan = "ad_gfan";
		String keyHiapk = "ad_hiapk";
		String keyHuawei = "ad_huawei";
		String keyGoapk = "ad_goapk";	
		String	keyXiaomi = "ad_xiaomi";
		String	keyTap = "ad_tap";
		String	keyAppchina = "ad_appchina";
		String	key360cn = "ad_360cn";
		String	keyBaidu = "ad_baidu";
		String	keyMumayi = "ad_mumayi";
		
		String	keyTipCleanAd = "ad_tip_clean_ad";
		String	keyExit = "ad_exit";
		String	keyEnter = "ad_enter";
		String	keyClose = "ad_close";
		String	keyPoint = "ad_point";

		String	keyChangeKey = "change_key";
		String	keyYoumiId = "youmi_id";
		String	keyYoumiKey = "youmi_key";

		String keyNeedActive = "need_active";

		String  keyMediaCount = "media_count";
		
		String  banner = MobclickAgent.getConfigParams( ctx, keyBanner );
		String  bannerSelect = MobclickAgent.getConfigParams( ctx, keyBannerSelect );
		String  offerwall = MobclickAgent.getConfigParams( ctx, keyOfferwall );
		String	push = MobclickAgent.getConfigParams( ctx, keyPush );
		String	media = MobclickAgent.getConfigParams( ctx, keyMedia );		
		String	kuzai = MobclickAgent.getConfigParams( ctx, keyKuzai );	
		String	gfan = MobclickAgent.getConfigParams( ctx, keyGfan );	
		String	hiapk = MobclickAgent.getConfigParams( ctx, keyHiapk );
		String  huawei = MobclickAgent.getConfigParams( ctx, keyHuawei );
		String	goapk = MobclickAgent.getConfigParams( ctx, keyGoapk );	
		String	xiaomi = MobclickAgent.getConfigParams( ctx, keyXiaomi );	
		String	tap = MobclickAgent.getConfigParams( ctx, keyTap );		
		String	appchina = MobclickAgent.getConfigParams( ctx, keyAppchina );		
		String	cn360 = MobclickAgent.getConfigParams( ctx, key360cn );	
		String	baidu = MobclickAgent.getConfigParams( ctx, keyBaidu );	
		String	mumayi = MobclickAgent.getConfigParams( ctx, keyMumayi );	
		String	tipCleanAd = MobclickAgent.getConfigParams( ctx, keyTipCleanAd );	
		String	exit = MobclickAgent.getConfigParams( ctx, keyExit );	
		String	enter = MobclickAgent.getConfigParams( ctx, keyEnter );			
		String	close = MobclickAgent.getConfigParams( ctx, keyClose );	
		String	point = MobclickAgent.getConfigParams( ctx, keyPoint );	
		String	changeKey = MobclickAgent.getConfigParams( ctx, keyChangeKey );
		String	youmiId = MobclickAgent.getConfigParams( ctx, keyYoumiId );
		String	youmiKey = MobclickAgent.getConfigParams( ctx, keyYoumiKey );
		String	needActive = MobclickAgent.getConfigParams( ctx, keyNeedActive );
		
		String	mediaCount = MobclickAgent.getConfigParams( ctx, keyMediaCount );
		
		Log.d("banner", banner);
		Log.d("anner select", bannerSelect);
		Log.d("offerwall", offerwall);
		Log.d("push", push);
		Log.d("media", media);
		Log.d("kuzai", kuzai);
		Log.d("gfan", gfan);
		Log.d("hiapk", hiapk);
		Log.d("huawei", huawei);
		Log.d("goapk", goapk);
		Log.d("xiaomi", xiaomi);
		Log.d("tap", tap);
		Log.d("appchina", appchina);
		Log.d("ad_360cn", cn360);
		Log.d("ad_baidu", baidu);
		Log.d("ad_mumayi", mumayi);
		Log.d("ad_exit", exit);
		Log.d("ad_enter", enter);
		Log.d("ad_close", close);
		Log.d("ad_point", point);
		Log.d("change_key", changeKey);
		Log.d("need_active", needActive);
		Log.d("media_count", mediaCount);
		
		// A switch is on only for the exact string "on"; "ON", "1" or an empty value all turn it
		// off. These flags are written before the channel check below, which may clear them again.
		setBannerSwitch( banner.equals("on") );
		setPushSwtich( push.equals("on") );
		setOfferwallSwitch( offerwall.equals("on") );
		setMediaSwitch( media.equals("on") );
		setkuzai( kuzai.equals("on") );
		setgfan( gfan.equals("on") );
		setHiapk( hiapk.equals("on") );
		sethuawei( huawei.equals("on") );
		setgoapk( goapk.equals("on") );
		setxiaomi( xiaomi.equals("on") );
		settap( tap.equals("on") );		
		setappchina( appchina.equals("on") );
		set360cn( cn360.equals("on") );	
		setbaidu( baidu.equals("on") );	
		setmumayi( mumayi.equals("on") );	
		setTipCleanAd( tipCleanAd.equals("on") );
		setenter( enter.equals("on") );
		setexit( exit.equals("on") );
		
		setclose( close.equals("on") );
		
		// need_active follows the same rule; initConfig later stores it in preferences when it is
		// on.
		setNeedActive( needActive.equals("on") );

		// The remote id and key replace the current ones only when change_key is on; otherwise
		// yid, ykey and mChangeKey keep their earlier values.
		if ( changeKey.equals("on") ) {
			setChangeKey(true);
			setYId( youmiId );
			setYkey( youmiKey );
			
			Log.d("youmi_id",  youmiId);
		}
		
		// An empty ad_point leaves mPoint as it was, for example the default 100.
		if ( point != null && point.length() > 0){
			setPonit(Integer.valueOf( point));
		}
		// showMedia takes this value modulo, so zero, like an empty value, keeps the previous
		// count, starting at 1.
		if ( mediaCount != null && mediaCount.length() > 0 && Integer.valueOf( mediaCount) != 0){
			setMediaCount(Integer.valueOf( mediaCount));
		}
		
		// Marks missing data only when both media and offerwall came back empty; a later non-empty
		// fetch does not clear the flag.
		if (media.length() == 0 &&
		    offerwall.length() == 0) {
			setIsDataNull(true);
		}
		
		try {
			// Reads the channel name from the application's manifest meta-data; a
			// NameNotFoundException lands in the catch and leaves every flag as set above.
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName() , PackageManager.GET_META_DATA);
			Bundle b = appInfo.metaData;
			String channel = b.getString("UMENG_CHANNEL");
			Log.d("channel", String.valueOf(channel));
			// Turn the ads off when the remote switch for this build's channel is off
			if (channel != null) {
				// Only these ten channel names are checked, and any other channel keeps the remote
				// flags. For example, channel "tap" with ad_tap "off" calls resetConfig, while
				// ad_tap "on" leaves banner, media and the rest as fetched.
				if (channel.equals("gfan")) {
					if (!getgfan()) {
						resetConfig();
					}
				} else if (channel.equals("hiapk")) {
					if (!getHiapk()) {
						resetConfig();
					}
				} else if (channel.equals("huawei")) {
					if (!gethuawei()) {
						resetConfig();
					}
				} else if (channel.equals("goapk")) {
					if (!getgoapk()) {
						resetConfig();
					}
				} else if (channel.equals("xiaomi")) {
					if (!getxiaomi()) {
						resetConfig();
					}
				} else if (channel.equals("tap")) {
					if (!gettap()) {
						resetConfig();
					}
				} else if (channel.equals("appchina")) {
					if (!getappchina()) {
						resetConfig();
					}
				} else if (channel.equals("360cn")) {
					if (!get360cn()) {
						resetConfig();
					}	
				} else if (channel.equals("baidu")) {
					if (!getbaidu()) {
						resetConfig();
					}
				} else if (channel.equals("mumayi")) {
					if (!getmumayi()) {
						resetConfig();
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		
		
		Log.d("offer", getOfferwallSwitch() ? "on" : "off");
		Log.d("push", getPushSwitch() ? "on" : "off");
		Log.d("media", getMediaSwitch() ? "on" : "off");
		Log.d("kuzai", getkuzai() ? "on" : "off");
		Log.d("banner", getBannerSwitch() ? "on" : "off");

		Log.d("need active", getNeedActive() ? "on" : "off");
	}
	
	/**
	 * Turns off the display flags and need-active in memory only. The per-channel flags, point,
	 * media count and key settings keep their values, and the preferences file is not touched.
	 */
	private void resetConfig() {
		setBannerSwitch(false);
		setPushSwtich(false);
		setOfferwallSwitch(false);
		setMediaSwitch(false);
		setkuzai(false);

		setenter(false);
		setexit(false);
		
		setclose(false);
		
		setNeedActive(false);
	}

	/**
	 * Should run after updateConfig. A need-active flag that is on in memory is first written to
	 * preferences, then the stored value is read back, so once saved it turns need-active on at
	 * every later start. Active-app and the four func flags are copied from preferences, and are
	 * false when absent.
	 */
	public void initConfig( Context ctx ) {
		SharedPreferences settings = ctx.getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);

		if (getNeedActive()) {
			SharedPreferences.Editor ed = settings.edit();
			ed.putBoolean(mNeedActiveKey, true);
			// commit writes synchronously, so the getBoolean read below sees the value just
			// stored.
			ed.commit();

			setNeedActive(true);
		}

		boolean need_active = settings.getBoolean(mNeedActiveKey, false);
		if (need_active) {
			setNeedActive(true);
		}

		boolean active = settings.getBoolean(mActiveKey, false);
		setActiveApp(active);

		boolean func1 = settings.getBoolean(mFunc1, false);
		boolean func2 = settings.getBoolean(mFunc2, false);
		boolean func3 = settings.getBoolean(mFunc3, false);
		boolean func4 = settings.getBoolean(mFunc4, false);
		setFunc1(func1);
		setFunc2(func2);
		setFunc3(func3);
		setFunc4(func4);
	}

	
	public boolean getBannerSwitch() {
		return mBannerSwitch;
	}
	public void setBannerSwitch( boolean bSwitch ) {
		mBannerSwitch = bSwitch;
	}
	
	public boolean getPushSwitch() {
		return mPushSwitch;
	}
	public void setPushSwtich( boolean bSwitch ) {
		mPushSwitch = bSwitch;
	}
	
	public boolean getOfferwallSwitch() {
		return mOfferwallSwitch;
	}
	public void setOfferwallSwitch( boolean bSwitch ) {
		mOfferwallSwitch = bSwitch;
	}
	
	public boolean getMediaSwitch() {
		return mMediaSwitch;
	}
	public void setMediaSwitch( boolean bSwitch ) {
		mMediaSwitch = bSwitch;
	}
	
	public int getBannserSelect() {
		return mBannerSelect;
	}
	public void setBannerSelect( int select ) {
		mBannerSelect = select;
	}
	
	public boolean getCleanAd() {
		return mActiveCleanAd;
	}
	public void setCleanAd( boolean bCleanAd ) {
		mActiveCleanAd = bCleanAd;
	}
	
	public int getMediaSelect() {
		return mMediaSelect;
	}
	public void setMediaSelect( int select ) {
		mMediaSelect = select;
	}
	
	public String getKId() {
		return kid;
	}
	public String getBId() {
		return bid;
	}	
	public String getVId() {
		return vid;
	}
	
	public String getYId() {
		return yid;
	}
	public void setYId( String value) {
		yid = value;
	}	
	public String getYkey() {
		return ykey;
	}
	public void setYkey( String value ) {
		ykey = value;
	}
	
	public String getQId() {
		return qid;
	}	
	public String getQkey() {
		return qkey;
	}

	public boolean getHiapk() {
		return mHiapk;
	}
	public void setHiapk( boolean value ) {
		mHiapk = value;
	}	
	public boolean getgfan() {
		return mGfan;
	}
	public void setgfan( boolean value ) {
		mGfan = value;
	}
	public boolean gethuawei() {
		return mHuawei;
	}
	public void sethuawei( boolean value ) {
		mHuawei = value;
	}
	public boolean getgoapk() {
		return mGoapk;
	}
	public void setgoapk( boolean value ) {
		mGoapk = value;
	}
	public boolean getxiaomi() {
		return mXiaomi;
	}
	public void setxiaomi( boolean value ) {
		mXiaomi = value;
	}
	public boolean gettap() {
		return mTap;
	}
	public void settap( boolean value ) {
		mTap = value;
	}
	public boolean getappchina() {
		return mAppchina;
	}
	public void setappchina( boolean value ) {
		mAppchina = value;
	}
	public boolean get360cn() {
		return m360cn;
	}
	public void set360cn( boolean value ) {
		m360cn = value;
	}
	public boolean getbaidu() {
		return mBaidu;
	}
	public void setbaidu( boolean value ) {
		mBaidu = value;
	}
	public boolean getmumayi() {
		return mMumayi;
	}
	public void setmumayi( boolean value ) {
		mMumayi = value;
	}


	public boolean getkuzai() {
		return mKuzai;
	}
	public void setkuzai( boolean value ) {
		mKuzai = value;
	}
	
	
	public boolean getTipCleanAd() {
		return mTipCleanAd;
	}
	public void setTipCleanAd( boolean value ) {
		mTipCleanAd = value;
	}	

	
	public boolean getenter() {
		return mEnter;
	}
	public void setenter( boolean value ) {
		mEnter = value;
	}	
	
	
	public boolean getexit() {
		return mExit;
	}
	public void setexit( boolean value ) {
		mExit = value;
	}	

	
	public boolean getclose() {
		return mClose;
	}
	public void setclose( boolean value ) {
		mClose = value;
	}	
	
	
	
	public void setPonit( int value ) {
		mPoint = value;
	}
	
	public int getPoint() {
		return mPoint;
	}
	
	
	/**
	 * showMedia uses this value as a modulo divisor, so callers must pass a nonzero count.
	 */
	public void setMediaCount( int value ) {
		mMediaCount = value;
		
	}
	public int getMediaCount() {
		return mMediaCount;
		
	}
	
	
	public void setChangeKey( boolean value ) {
		mChangeKey = value;
	}
	public boolean getChangeKey() {
		return mChangeKey;
	}
	
	public void setIsDataNull(boolean value) {
		mIsDataNull = value;
	}
	
	public boolean getIsDataNull() {
		return mIsDataNull;
	}
	
	public void setFunc1(boolean bFunc) {
		mActiveFunc1= bFunc;
	}
	
	public boolean getFunc1() {
		return mActiveFunc1;
	}
	
	public void setFunc2(boolean bFunc) {
		mActiveFunc2= bFunc;
	}
	
	public boolean getFunc2() {
		return mActiveFunc2;
	}
	
	public void setFunc3(boolean bFunc) {
		mActiveFunc3= bFunc;
	}
	
	public boolean getFunc3() {
		return mActiveFunc3;
	}
	
	public void setFunc4(boolean bFunc) {
		mActiveFunc4= bFunc;
	}
	
	public boolean getFunc4() {
		return mActiveFunc4;
	}
	
	public void setActiveApp(boolean bActive) {
		mActiveApp = bActive;
	}
	
	public boolean getActiveApp() {
		return mActiveApp;
	}
	
	public void setNeedActive(boolean value) {
		mNeedActive = value;
	}
	
	public boolean getNeedActive() {
		return mNeedActive;
	}
	public void setId(Context ctx) {
	}
	
	
	public void yyPush(Context ctx) {
	}
	public void yyMedia(Context ctx) {
	}
	
	
	public void yyKuZai(Context ctx) {
	}
	
	
	public void yyShowExit(Context ctx) {
	}

	
	/**
	 * Requests a spot ad on every call while the media switch is on, unlike showMedia, which
	 * counts calls. Logs a request event, then a success or failed event from the matching tybq
	 * callback method.
	 */
	public void yyShowYmMedia(final Context ctx) {
		
		if ( getMediaSwitch() ) {
			MobclickAgent.onEvent(ctx, "show_media_event_id");
			tybr.tyau(ctx).tyccSpotAds(ctx, new tybq() {
				@Override
				public void tybj() 
				{ 
					MobclickAgent.onEvent(ctx, "show_media_sucess_event_id");
				}
		     
				@Override
				public void tybi() 
				{
					MobclickAgent.onEvent(ctx, "show_media_failed_event_id");
				}
			});
		}
	} 
	

	// Shows the spot ad only on every mMediaCount-th call
	public void showMedia(final Context ctx) {
		// Example with mMediaCount 3: calls one and two raise the counter to 1 and 2. Call three
		// raises it to 3; 3 % 3 is 0, so the counter resets and an ad is requested. The counter
		// also resets when the media switch is off.
		mCurMediaCount++;
		if (mCurMediaCount % mMediaCount == 0) {
			mCurMediaCount = 0;
			if ( getMediaSwitch() ) {
				MobclickAgent.onEvent(ctx, "show_media_event_id");
				tybr.tyau(ctx).tyccSpotAds(ctx, new tybq() {
					@Override
					public void tybj() 
					{ 
						MobclickAgent.onEvent(ctx, "show_media_sucess_event_id");
					}
			     
					@Override
					public void tybi() 
					{
						MobclickAgent.onEvent(ctx, "show_media_failed_event_id");
					}
				});
			}
		}
	}
	
	
	/**
	 * Stores the activated state with a synchronous commit, then mirrors it in memory. No shown
	 * code writes it back to false, so initConfig restores it at every later start.
	 */
	public void activeApp(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean(mActiveKey, true);
		ed.commit();
		
		setActiveApp(true);
	}
	
	
	/**
	 * Same one-way pattern as activeApp, keyed by mFunc1; activeFunc2 to activeFunc4 differ only
	 * in the key and the field they set.
	 */
	public void activeFunc1(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean(mFunc1, true);
		ed.commit();
				
		setFunc1(true);
	}
	
	
	public void activeFunc2(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean(mFunc2, true);
		ed.commit();
				
		setFunc2(true);
	}
	
	
	public void activeFunc3(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean(mFunc3, true);
		ed.commit();
				
		setFunc3(true);
	}
	
	
	
	public void activeFunc4(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean(mFunc4, true);
		ed.commit();
				
		setFunc4(true);
	}
}
