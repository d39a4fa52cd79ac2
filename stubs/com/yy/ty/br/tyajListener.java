package com.yy.ty.br;

/** Stand-in for the ad SDK's banner listener. */
public interface tyajListener {
	void tybh(tyaj banner);
	void tybg(tyaj banner);
	void tybk(tyaj banner);
}
