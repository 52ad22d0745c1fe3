// Stand-in for the HYUP channel SDK's core: it logs each activity hook that it gets.
package com.hyup.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyup.sdk.platform.HYUPPlatform;

public class HYUPSDK {
	public static final String TAG = "HYUP";
	private static final HYUPSDK instance = new HYUPSDK();

	public static HYUPSDK getInstance() {
		return instance;
	}

	public Context getContext() {
		return HYUPPlatform.getInstance().activity;
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult"); }
	public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] results) { Log.i(TAG, "onRequestPermissionResult"); }
	public void onPause() { Log.i(TAG, "onPause"); }
	public void onRestart() { Log.i(TAG, "onRestart"); }
	public void onResume() { Log.i(TAG, "onResume"); }
	public void onStart() { Log.i(TAG, "onStart"); }
	public void onStop() { Log.i(TAG, "onStop"); }

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		if (HYUPPlatform.getInstance().listener != null) {
			HYUPPlatform.getInstance().listener.onDestroy();
		}
	}
}
