package com.yy.ty.br;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view, which is not rebuilt: a plain solid placeholder the width
 * of the screen that loads no ad.
 */
public class tyaj extends View {
	public tyaj(Context ctx, tyag size) {
		super(ctx);
		setBackgroundColor(0xFFF0A030);
		setMinimumWidth(ctx.getResources().getDisplayMetrics().widthPixels);
		setMinimumHeight((int) (50 * ctx.getResources().getDisplayMetrics().density));
	}
	public void tybo(tyajListener listener) {
	}
}
