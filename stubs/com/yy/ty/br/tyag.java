package com.yy.ty.br;

/** Stand-in for the ad SDK's banner sizes. */
public enum tyag {
	FIT_SCREEN
}
