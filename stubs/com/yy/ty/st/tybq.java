package com.yy.ty.st;

/** Stand-in for the ad SDK's spot ad listener. */
public interface tybq {
	void tybj();
	void tybi();
}
