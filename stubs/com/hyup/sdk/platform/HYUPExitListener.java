// Stand-in for the HYUP channel SDK's exit callback.
package com.hyup.sdk.platform;

public interface HYUPExitListener {
	void onGameExit();
}
