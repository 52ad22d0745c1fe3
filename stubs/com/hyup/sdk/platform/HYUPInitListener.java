// Stand-in for the HYUP channel SDK's callbacks to the game.
package com.hyup.sdk.platform;

import com.hyup.sdk.HYUPOrder;
import com.hyup.sdk.ProductQueryResult;
import com.hyup.sdk.verify.URealNameInfo;
import com.hyup.sdk.verify.UToken;

import java.util.List;

public interface HYUPInitListener {
	void onInitResult(int result, String msg);
	void onLoginResult(int result, UToken token);
	void onSwitchAccount(UToken token);
	void onPayResult(int result, String msg);
	void onLogout();
	void onProductQueryResult(List<ProductQueryResult> list);
	void onRealnameResult(URealNameInfo info);
	void onSinglePayResult(int code, HYUPOrder order);
	void onDestroy();
	void onResult(int retCode, String msg);
}
