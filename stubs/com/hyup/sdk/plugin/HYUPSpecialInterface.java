// Stand-in for the HYUP channel SDK's special functions: it logs each call.
package com.hyup.sdk.plugin;

import android.content.Context;
import android.util.Log;

import com.hyup.sdk.HYUPSDK;
import com.hyup.sdk.SDKParams;

public class HYUPSpecialInterface {
	private static final HYUPSpecialInterface instance = new HYUPSpecialInterface();

	public static HYUPSpecialInterface getInstance() {
		return instance;
	}

	public boolean isFromGameCenter(Context context) {
		return false;
	}

	public String getOtherChannel(Context context) {
		return "";
	}

	public void callSpecailFunc(Context context, String name, SDKParams params) {
		Log.i(HYUPSDK.TAG, "callSpecailFunc " + name + " " + params);
	}
}
