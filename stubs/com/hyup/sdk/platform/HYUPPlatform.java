// Stand-in for the HYUP channel SDK's platform: guest sign-in, no billing (every order stays unpaid).
package com.hyup.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hyup.sdk.HYUPSDK;
import com.hyup.sdk.PayParams;
import com.hyup.sdk.UserExtraData;
import com.hyup.sdk.verify.URealNameInfo;
import com.hyup.sdk.verify.UToken;

import java.util.UUID;

public class HYUPPlatform {
	private static final HYUPPlatform instance = new HYUPPlatform();
	public Activity activity;
	/** The game's listener; a test may play the SDK's own events through it. */
	public HYUPInitListener listener;
	private UToken guest;
	private int guests;

	public static HYUPPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, HYUPInitListener listener) {
		this.activity = activity;
		this.listener = listener;
		HYUPSDK.getInstance().runOnMainThread(() -> listener.onInitResult(1, "init success"));
	}

	public void login(Context context) {
		guests++;
		guest = new UToken(UUID.randomUUID().toString(), "" + guests, "" + (1000 + guests), "guest" + guests, "Guest " + guests, "");
		Log.i(HYUPSDK.TAG, "login " + guest.getUsername());
		HYUPSDK.getInstance().runOnMainThread(() -> listener.onLoginResult(4, guest));
	}

	public void logout() {
		Log.i(HYUPSDK.TAG, "logout");
		guest = null;
		listener.onLogout();
	}

	public void pay(Activity activity, PayParams params) {
		Log.i(HYUPSDK.TAG, "pay " + params);
		listener.onPayResult(11, params.getOrderID());	// 11: not paid
	}

	public void submitExtraData(UserExtraData data) {
		Log.i(HYUPSDK.TAG, "submitExtraData " + data);
	}

	public void exitSDK(HYUPExitListener exitListener) {
		Log.i(HYUPSDK.TAG, "exitSDK");
		exitListener.onGameExit();
	}

	public boolean queryAntiAddiction() {
		Log.i(HYUPSDK.TAG, "queryAntiAddiction");
		if (guest == null) {
			return false;
		}
		listener.onRealnameResult(new URealNameInfo(false, 0, true));
		return true;
	}
}
