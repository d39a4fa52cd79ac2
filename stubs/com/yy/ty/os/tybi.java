package com.yy.ty.os;

/** Stand-in for the ad SDK's points balance listener. */
public interface tybi {
	void tyej(int pointsBalance);
}
