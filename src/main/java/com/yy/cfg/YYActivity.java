/*
 * Splash screen that shows an asset image and starts analytics, ad and points services. It then
 * either launches UnityPlayerNativeActivity or, when YYCfg says activation is needed and not yet
 * done, asks for points. Activation succeeds once the balance from tybk reaches mActivePoint.
 * initPoint checks this at start and tyej checks every balance passed to it later. Both paths
 * deduct the cost, store a flag in shared preferences and start the game, sharing mActivePoint and
 * mCurPoint.
 */
package com.yy.cfg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.yy.ty.br.tyag;
import com.yy.ty.br.tyaj;
import com.yy.ty.br.tyajListener;
import com.yy.ty.os.tybc;
import com.yy.ty.os.tybi;
import com.yy.ty.os.tybk;
import com.yy.ty.st.tybr;
import com.yy.ty.tyac;

import java.io.IOException;
import java.io.InputStream;

public class YYActivity extends Activity implements View.OnClickListener,tybi{
	private Context mContext;
	/**
	 * Name of the private SharedPreferences file that holds the activation flag.
	 */
	private static final String mCfgKey = "yy_cfg_string";//app配置信息
	private static final String mActiveKey = "yy_cfg_active_string";//激活key值
	private static final String mBgName = "c_bg.png";//开屏图片
	/**
	 * Points needed to activate. initConfig replaces this default only when YYCfg.getPoint() is
	 * nonzero, so a configured 0 keeps 100.
	 */
	private int mActivePoint = 100;//激活所需积分
	private int mCurPoint = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {	    
		super.onCreate(savedInstanceState);
		View view = new View(this);
		// If the image asset cannot be opened, the IOException skips both setContentView and the
		// tap listener, so only the check at the end of onCreate decides what happens.
		try {
			InputStream bg = getAssets().open(mBgName);
			view.setBackgroundDrawable(Drawable.createFromStream(bg, null));
			bg.close();
			setContentView(view);
			view.setOnClickListener(new View.OnClickListener() {				
				YYCfg cfg = YYCfg.getInstance();
				@Override
				public void onClick(View v) {
					// A tap repeats the activation check, so a user who dismissed the points
					// dialog can reopen it, or enter the game once YYCfg reports the app as
					// active.
					if(cfg.getNeedActive() && !cfg.getActiveApp()){
						initPoint();
					}else{
						startGame();						
					}						
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The dialog buttons and tyej report analytics events through mContext.
		mContext = this;
		//读取配置信息
		YYCfg cfg = YYCfg.getInstance();		
		initConfig();
		initAd();
				
		// Checked only after initConfig has called updateConfig and initConfig on YYCfg.
		if(cfg.getNeedActive() && !cfg.getActiveApp()){
			initPoint();			
		}else{
			startGame();
		}			
	}
	
	private static int mCount = 0;
	private void Test(){
		mCount++;		
		if(mCount % 5==0){
			int t = 0;
			t++;			
		}
	}
	private void initAd(){
		//banner请求
		YYCfg cfg = YYCfg.getInstance();
		// The banner is anchored bottom-centre over the splash view through addContentView, and
		// all of its listener callbacks are empty.
		if(cfg.getBannerSwitch()){
			FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp2.gravity = Gravity.BOTTOM | Gravity.CENTER;
			tyaj adBanner = new tyaj(this, tyag.FIT_SCREEN);
			addContentView(adBanner, lp2);
			//设置监听
			adBanner.tybo(new tyajListener() {	
				@Override
				public void tybh(tyaj banner) {
				}
				@Override
				public void tybg(tyaj banner) {
				}
				@Override
				public void tybk(tyaj banner) {
				}
			});		
		}
		cfg.yyShowYmMedia(this);
		cfg.showMedia(this);//调用弹出工具全屏界面
	}	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 释放第三方资源
		tybk.getInstance(this).tyfg(this);
		tybc.getInstance(this).tydv();
	}
	private void startGame(){
		Intent intent = new Intent(YYActivity.this, UnityPlayerNativeActivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so pressing back in the game does not
		// return here.
		finish();
	}
	private void initConfig(){		
		//读取服务器设置
		YYCfg cfg = YYCfg.getInstance();
		//初始化推送、悬浮球请求服务
		tyac.getInstance(this).init(cfg.getYId(), cfg.getYkey(), false);	
		tyac.getInstance(this).tyex(true);
		//初始化游戏积分墙服务
		tybc.getInstance(this).tydw();
		//初始化积分管理器
		tybk.getInstance(this).tyeo(this);
		//初始化即时更新提示
		tybr.tyau(this).tybf();	
		tybr.tyau(this).tybz(5000);
		//构建常驻服务
		tyac.getInstance(this).tyer(false);
		//设置激活积分
		if(cfg.getPoint()!=0){
			mActivePoint = cfg.getPoint();			
		}		
		// If YYCfg still reports the app as not active after the first update and init, both calls
		// are made once more.
		cfg.updateConfig(this);		
		cfg.initConfig(this);		
		if(!cfg.getActiveApp()){
			cfg.updateConfig(this);		
			cfg.initConfig(this);			
		}
	}
	private void initPoint(){
		//初始化激活状态
		YYCfg cfg = YYCfg.getInstance();
		// The balance comes from tybk's tyen. For example, 150 points against a cost of 100
		// deducts 100 through tyfd and leaves mCurPoint at 50, while 60 points opens the dialog
		// instead.
		int point = tybk.getInstance(this).tyen();		
		SharedPreferences cfgData = getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = cfgData.edit();			
		mCurPoint = point;
		
		if(point >= mActivePoint){//如果积分够			
			mCurPoint = point - mActivePoint;
			tybk.getInstance(this).tyfd(mActivePoint);
			
			editor.putBoolean(mActiveKey, true);
			cfg.setCleanAd(true);
			
			String msgGame = "已经激活游戏";			
			Toast.makeText(YYActivity.this,  msgGame, Toast.LENGTH_SHORT).show();
			// The flag is committed synchronously before startGame, so it is stored before the
			// activity finishes.
			editor.commit();
			MobclickAgent.onEvent(mContext, EventID.SPEND_POINT_EVENT_ID_STRING,String.valueOf(mActivePoint));		
			startGame();//启动新Activity
		}else{	
			// The dialog has only a positive button. The check runs again when the screen is
			// tapped or when tyej receives a new balance.
			showPointDialogGame();						
		}
	}
	@Override
	public void onClick(View v) {
	}
	private void showPointDialogGame(){
		//如果用户未激活，则流出积分墙未激活功能接口
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String activeGame = "激活游戏";
		builder.setTitle(activeGame);	
		String msgGame = "免费获取积分激活游戏，";
		String msgGame1 = "个积分即可激活游戏，永久免费使用！你当前积分为：";
		// The balance shown is read again from tybk rather than taken from mCurPoint.
		builder.setMessage(msgGame + String.valueOf(mActivePoint) +msgGame1 + tybk.getInstance(this).tyen())
				.setPositiveButton("免费获取",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {								
								tybc.getInstance(mContext).tyez();								
								MobclickAgent.onEvent(mContext, EventID.REQ_GET_POINT_EVENT_ID_STRING);
							}
						});

		builder.show();
		
		
	}
	public void showPointDialogApp(){
		//如果用户未激活，则流出积分墙未激活功能接口
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String activeApp = "激活应用";
		builder.setTitle(activeApp);	
		String msgApp = "免费获取积分激活应用，";
		String msgApp1 = "个积分即可激活应用，永久免费使用！你当前积分为：";
		builder.setMessage(msgApp + String.valueOf(mActivePoint) +msgApp1 + tybk.getInstance(this).tyen())
				.setPositiveButton("免费获取",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {								
								tybc.getInstance(mContext).tyez();								
								MobclickAgent.onEvent(mContext, EventID.REQ_GET_POINT_EVENT_ID_STRING);
							}
						});

		builder.show();
		
		
	}
	public void showPointDialogFunc(){
		//如果用户未激活，则流出积分墙未激活功能接口
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String activeFunc = "激活功能";
		builder.setTitle(activeFunc);	
		String msgFunc = "免费获取积分激活该功能，";
		String msgFunc1 = "个积分即可激活该功能，永久免费使用！你当前积分为：";
		builder.setMessage(msgFunc + String.valueOf(mActivePoint) +msgFunc1 + tybk.getInstance(this).tyen())
				.setPositiveButton("免费获取",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {								
								tybc.getInstance(mContext).tyez();								
								MobclickAgent.onEvent(mContext, EventID.REQ_GET_POINT_EVENT_ID_STRING);
							}
						});
		builder.show();	
	}
	@Override
	public void tyej(int pointsBalance) {
		// Only a rise is reported as given points. For example, mCurPoint 40 and a new balance of
		// 70 logs 30, while a drop logs nothing but still updates mCurPoint.
		if(mCurPoint < pointsBalance){			
			MobclickAgent.onEvent(mContext, EventID.GIVE_EVENT_ID_STRING,String.valueOf(pointsBalance - mCurPoint));			
		}		
		mCurPoint = pointsBalance;	
		// Unlike initPoint, this path does not call cfg.setCleanAd, and its spend event carries
		// the whole balance rather than the cost.
		if(pointsBalance >= mActivePoint){			
			tybk.getInstance(YYActivity.this).tyfd(mActivePoint);
			String msgGame = "已经激活游戏";			
			Toast.makeText(YYActivity.this,  msgGame, Toast.LENGTH_SHORT).show();
			SharedPreferences cfgData = getSharedPreferences(mCfgKey, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = cfgData.edit();		
			editor.putBoolean(mActiveKey, true);
			editor.commit();
			MobclickAgent.onEvent(mContext, EventID.SPEND_POINT_EVENT_ID_STRING,String.valueOf(pointsBalance));
			startGame();//启动新Activity
		}	
	}

}
