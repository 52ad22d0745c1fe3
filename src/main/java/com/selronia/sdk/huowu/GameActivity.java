/*
 * Bridges Unity scripts to a channel game SDK and Umeng analytics. Unity calls
 * CallStringMethodByCode with a numeric code and a JSON string, and the matching method parses the
 * JSON and calls the platform, mostly on the UI thread. Results come back through the single
 * listener that initSDK registers in onCreate. That listener builds JSON with sdkCode and result
 * and sends it to Unity's SDKMgr object through doCallBack. The init callback stores its outcome
 * in fields that Initialize later reports. Every lifecycle event is forwarded to the SDK before
 * the superclass handles it.
 */
package com.selronia.sdk.huowu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hyup.sdk.HYUPOrder;
import com.hyup.sdk.HYUPSDK;
import com.hyup.sdk.PayParams;
import com.hyup.sdk.ProductQueryResult;
import com.hyup.sdk.SDKParams;
import com.hyup.sdk.UserExtraData;
import com.hyup.sdk.platform.HYUPExitListener;
import com.hyup.sdk.platform.HYUPInitListener;
import com.hyup.sdk.platform.HYUPPlatform;
import com.hyup.sdk.plugin.HYUPSpecialInterface;
import com.hyup.sdk.verify.URealNameInfo;
import com.hyup.sdk.verify.UToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Unity's player activity, so the Unity player runs inside it while this class adds the
 * SDK bridge.
 */
public class GameActivity extends UnityPlayerActivity {
	public static final String TAG = "HYUPSDK";

	/**
	 * Set by the init callback: code 1 makes it true and code 2 false. Other codes leave it
	 * unchanged, and it stays false if Unity asks before any callback arrives.
	 */
	private boolean sdkInitialized = false;
	private boolean umInitialized = false;
	/**
	 * Message from the last init callback with code 1 or 2; empty until then.
	 */
	private String sdkInitMessage = "";

	/**
	 * Request codes Unity passes to CallStringMethodByCode; the init, login, logout, pay and
	 * submit codes are also echoed back as sdkCode in replies.
	 */
	static final int SDK_CODE_INIT = 10000;		//初始化
	static final int SDK_CODE_LOGIN = 10001;	//登录
	static final int SDK_CODE_LOGOUT = 10002;	//注销
	static final int SDK_CODE_PAY = 10003;		//支付
	static final int SDK_CODE_SUBMIT_INFO = 10004;		//提交用户信息
	static final int SDK_QUERY_ANT_ADDICTION = 10012;//查询实名认证

	/**
	 * Codes 20001 to 20005 route to the Umeng helpers, and none of them sends a reply to Unity.
	 */
	static final int SDK_CODE_UM_INIT = 20001;
	static final int SDK_CODE_UM_LOGIN = 20002;
	static final int SDK_CODE_UM_LOGOUT = 20003;
	static final int SDK_CODE_UM_EVENT = 20004;
	static final int SDK_CODE_UM_PAGE = 20005;



	/**
	 * The platform's boolean is returned here, but the dispatcher ignores it and still answers
	 * "true".
	 */
	private boolean QueryRealNameInfo(){
		return HYUPPlatform.getInstance().queryAntiAddiction();
	}

	/**
	 * Every reply to Unity passes through here; if the reflective call fails, CallUnityAPI only
	 * logs it.
	 */
	private void doCallBack(JSONObject json){
		CallUnityAPI("SDKMgr", "NativeMsgToUnity", json.toString());
	}
	/**
	 * One listener receives all platform events: init, login, account switch, logout, pay,
	 * real-name and special-function callbacks.
	 */
	private void initSDK() {
		HYUPPlatform.getInstance().init(this, new HYUPInitListener() {
			@Override
			public void onInitResult(int result, String Msg) {
				Log.e(TAG, "==init result.code:==" + result + ";msg:" + Msg + "; center:" + HYUPSpecialInterface.getInstance().isFromGameCenter(GameActivity.this));

				// Only codes 1 and 2 change state; any other code is just logged.
				switch (result) {
					case 1:
						sdkInitialized = true;
						sdkInitMessage = Msg;
						break;
					case 2:
						sdkInitialized = false;
						sdkInitMessage = Msg;
						break;
				}

			}

			@Override
			public void onLoginResult(int result, UToken uToken) {
				// Login outcomes go through OnLoginCallback, which reports only codes 4 and 5.
				OnLoginCallback(result, uToken);
			}

			@Override
			public void onSwitchAccount(UToken uToken) {
				Log.e(TAG, "==onSwitchAccount code:==" + (uToken != null));
				// A null token sends nothing; otherwise Unity gets a logout reply with
				// switchAccount true and the new account's token fields.
				if (uToken != null) {
					OnLogoutCallback(true, uToken);
				}
			}

			@Override
			public void onPayResult(int result, String Msg) {
				// Pay results are only logged; this callback sends no JSON reply to Unity.
				Log.e(TAG, "==onPayResult code:==" + result+";orderID:"+Msg);
			}

			@Override
			public void onLogout() {
				// A plain logout is reported with switchAccount false and no token fields.
				OnLogoutCallback(false, null);
			}

			@Override
			public void onProductQueryResult(List<ProductQueryResult> list) {
				Log.e(TAG, "==product query result:==" + list.size());
			}

			@Override
			public void onRealnameResult(URealNameInfo realNameInfo) {
				Log.e(TAG, "==realname result. isRealName:==" + realNameInfo.isRealname() + "; age:" + realNameInfo.getAge());

				if (!realNameInfo.isRealname()) {
					realNameInfo.isTypeQuery();
				}
			}

			@Override
			public void onSinglePayResult(int code, HYUPOrder order) {
				Log.e(TAG, "==single pay callback. code:==" + code);
			}

			@Override
			public void onDestroy() {
				// When the platform signals destruction, onKillProcess lets Umeng save its data
				// for the process.
				Log.e(TAG, "==game onDestroy callback called==");
				//友盟SDK 进程化写法
				MobclickAgent.onKillProcess(GameActivity.this);
			}

			@Override
			public void onResult(int retCode, String msg){
				// Code 59 carries JSON with name and data. Only jumpGameRecommend is acted on:
				// {"name":"jumpGameRecommend","data":{"orderId":"A1"}} calls
				// uploadGameRecommendAward with orderId=A1. Other codes are ignored.
				if (retCode == 59) {
					Log.e(TAG, "==special func callback==" + msg);
					try {
						JSONObject json = new JSONObject(msg);
						String name = json.optString("name", "");
						JSONObject obj = json.optJSONObject("data");
						if ("jumpGameRecommend".equalsIgnoreCase(name)) {
							String orderId = obj.optString("orderId", "");
							SDKParams params = new SDKParams();
							params.put("orderId", orderId);
							HYUPSpecialInterface.getInstance().callSpecailFunc(GameActivity.this, "uploadGameRecommendAward", params);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Dispatches a Unity request by code, and unknown codes do nothing. Outcomes, where there are
	 * any, come back later through doCallBack, not through the return value.
	 */
	public String CallStringMethodByCode(int code, String jsonParams) {
		if (code == SDK_CODE_INIT) {
			//初始化
			Initialize();
		} else if (code == SDK_CODE_LOGIN) {
			//登录
			Login();
		} else if (code == SDK_CODE_LOGOUT){
			//注销
			Logout();
		} else if (code == SDK_CODE_PAY){
			//支付
			Pay(jsonParams);
		} else if (code == SDK_CODE_SUBMIT_INFO){
			//提交用户信息
			SubmitRoleInfo(jsonParams);
		} else if (code == SDK_CODE_UM_INIT){
			//Umeng sdk初始化
			UmInitSDK(jsonParams);
		} else if (code == SDK_CODE_UM_LOGIN){
			//友盟 Login
			UmLogin(jsonParams);
		} else if (code == SDK_CODE_UM_LOGOUT){
			//友盟 Logout
			UmLogout();
		}  else if (code == SDK_CODE_UM_EVENT){
			//友盟 json appkey eventtype(0普通,1计算值,2ID,3聚合)
			UmEvent(jsonParams);
		} else if(code == SDK_CODE_UM_PAGE){
			UmPageCollection(jsonParams);
		} else if (code == SDK_QUERY_ANT_ADDICTION){
			//查询实名认证
			QueryRealNameInfo();
		}


		// Returned for every code, including unknown codes and handlers whose JSON failed to
		// parse.
		return "true";
	}

	/**
	 * Looks up UnityPlayer by reflection and calls its static UnitySendMessage. The Class object
	 * can be passed as the receiver because invoke ignores the receiver for static methods.
	 * Returns false, after logging, if the class or method is missing or the call throws.
	 */
	boolean CallUnityAPI(String gameObject, String function, String message) {
		try {
			Class<?> uc = Class.forName("com.unity3d.player.UnityPlayer");
			Method call = uc.getMethod("UnitySendMessage", String.class, String.class, String.class);
			call.invoke(uc, gameObject, function, message);
			return true;
		} catch (ClassNotFoundException| NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Does not start initialization. It reports whatever the init callback recorded, so a request
	 * made before that callback answers result 0 with an empty message.
	 */
	public void Initialize(){
		OnInitializeResult(sdkInitialized, sdkInitMessage);
	}

	/**
	 * Reply fields: sdkCode 10000, sdkName from Constant, result 1 or 0, and msg.
	 */
	void OnInitializeResult(boolean ret, String msg) {
		Log.e(TAG, "=OnInitializeResult="+ret + ", "+msg);
		JSONObject json = new JSONObject();
		try {
			json.put("sdkCode", SDK_CODE_INIT);
			json.put("sdkName", Constant.SDK_CHANNEL_NAME); 		//根据所接渠道写
			json.put("result", ret?1:0);
			json.put("msg", msg);
			doCallBack(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts login on the UI thread with the SDK's own context; the outcome arrives later at
	 * onLoginResult.
	 */
	public void Login(){
		//游戏账号登录
		Log.e(TAG, "==sdk other channel id:=="  + HYUPSpecialInterface.getInstance().getOtherChannel(GameActivity.this));

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HYUPPlatform.getInstance().login(HYUPSDK.getInstance().getContext());
			}
		});
	}

	/**
	 * Builds the reply on the main thread. Code 4 sends the token fields with result 1, code 5
	 * sends msg "sdk login failed" with result 0, and any other code sends nothing.
	 */
	private void OnLoginCallback(int result, UToken data) {
		HYUPSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = new JSONObject();
				switch (result) {
					case 4:
						// 登录成功
						try {
							json.put("sign", data.getToken());
							json.put("sdkUserId", data.getSdkUserID());
							json.put("userId", data.getUserID());
							json.put("sdkUserName", data.getSdkUsername());
							json.put("userName", data.getUsername());
							json.put("extension", data.getExtension());
							OnLoginResult(true, json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					case 5:
						// 登录失败
						try {
							json.put("msg", "sdk login failed");
							OnLoginResult(false, json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Adds sdkCode 10001 and result to the given object, so a login reply carries the token fields
	 * and the status together.
	 */
	void OnLoginResult(boolean ret, JSONObject json) throws JSONException {
		json.put("sdkCode", SDK_CODE_LOGIN);
		json.put("result", ret?1:0);
		doCallBack(json);
	}

	/**
	 * Every listed key is required: one missing or mistyped key throws, the exception is logged,
	 * and no payment starts. Unity gets no reply from this class in either case.
	 */
	public void Pay(String jsonParams){
		try {
			JSONObject json = new JSONObject(jsonParams);
			int balance = json.getInt("balance");	//余额
			int buyNum = json.getInt("buyNum");		//购买数量
			int perPrice = json.getInt("perPrice");	//单份商品单价
			int totalPrice = json.getInt("totalPrice");	//总额
			int ratio = json.getInt("ratio");			//元宝比例
			int roleLevel = json.getInt("roleLevel");	//角色等级
			String callbackUrl = json.getString("callbackUrl");	//回调url
			String extraInfo = json.getString("extraInfo");		//透传字段
			String gameOrderId = json.getString("gameOrderId");	//游戏订单id
			String partyName = json.getString("partyName");		//工会名称
			String productId = json.getString("productId");		//商品id
			String productName = json.getString("productName");	//商品名称
			String productDesc = json.getString("productDesc");	//商品描述
			String roleId = json.getString("roleId");			//角色id
			String roleName = json.getString("roleName");		//角色名称
			String serverId = json.getString("serverId");		//区服ID
			String serverName = json.getString("serverName");	//区服名称
			long timestamp = json.getLong("timestamp");				//下单时间戳
			String vipLevel = json.getString("vipLevel");		//vip等级

			final PayParams payParams = new PayParams();
			payParams.setOrderID(gameOrderId);
			payParams.setBuyNum(buyNum);
			// The SDK's coin number is filled from the caller's balance.
			payParams.setCoinNum(balance);	//余额
			payParams.setExtension(extraInfo);
			// The caller's totalPrice is passed as given; it is not recomputed from perPrice and
			// buyNum.
			payParams.setPrice(totalPrice);
			payParams.setProductId(productId);	//商品id
			payParams.setProductName(productName);
			payParams.setProductDesc(productDesc);
			payParams.setRoleId(roleId);
			payParams.setRoleLevel(roleLevel);
			payParams.setRoleName(roleName);
			payParams.setServerId(serverId);
			payParams.setServerName(serverName);
			payParams.setVip(vipLevel);
			payParams.setPayNotifyUrl(callbackUrl);


			// Opens the SDK pay UI on the UI thread; payParams is final so the Runnable can
			// capture it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HYUPPlatform.getInstance().pay( GameActivity.this, payParams);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same reply shape as the init reply but without sdkName: sdkCode 10003, result 1 or 0, and
	 * msg.
	 */
	void OnPayResult(boolean ret, String msg) {
		JSONObject json = new JSONObject();
		try {
			json.put("sdkCode", SDK_CODE_PAY);
			json.put("result", ret?1:0);
			json.put("msg", msg);
			doCallBack(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only asks the platform to log out; the reply comes from onLogout through OnLogoutCallback.
	 */
	public void Logout(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HYUPPlatform.getInstance().logout();
			}
		});
	}

	/**
	 * Shared by logout and account switch. Both send result 1 and isReLogin true, and
	 * switchAccount plus the token fields tell them apart. A switch, for example, adds sign,
	 * sdkUserId and userName for the new account.
	 */
	private void OnLogoutCallback(boolean switchAcc, UToken data) {
		HYUPSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = new JSONObject();
				try {
					json.put("sdkCode", SDK_CODE_LOGOUT);
					json.put("result", 1);
					json.put("isReLogin", true);
					json.put("switchAccount", switchAcc);

					if (data != null) {
						json.put("sign", data.getToken());
						json.put("sdkUserId", data.getSdkUserID());
						json.put("userId", data.getUserID());
						json.put("sdkUserName", data.getSdkUsername());
						json.put("userName", data.getUsername());
						json.put("extension", data.getExtension());
					}

					doCallBack(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * As in Pay, a missing or mistyped key aborts with a logged exception before anything is
	 * submitted, and no reply is sent.
	 */
	public void SubmitRoleInfo(String jsonParams) {
		try {
			JSONObject json = new JSONObject(jsonParams);
			//获取请求数据
			int balance = json.getInt("balance");
			int partyId = json.getInt("partyId");
			int timestamp = json.getInt("timestamp");
			int roleLevel = json.getInt("roleLevel");
			int vipLevel = json.getInt("vipLevel");

			int sex = json.getInt("sex");
			String roleId = json.getString("roleId");
			String roleName = json.getString("roleName");
			String partyName = json.getString("partyName");
			String serverId = json.getString("serverId");
			String serverName = json.getString("serverName");
			String submitType = json.getString("submitType");
			String power = json.getString("power");

			UserExtraData data = new UserExtraData();
			// 默认为进入服务器
			data.setDataType(2);
			if ("SelectServer".equals(submitType)) {
				return;
			} else if ("CreateRole".equals(submitType)) {
				//创角需提交时间
				data.setDataType(1);
				data.setRoleCreateTime(timestamp);
			} else if ("LevelUp".equals(submitType)) {
				data.setDataType(3);
				data.setRoleLevelUpTime(timestamp);
			} else if ("ExitGame".equals(submitType)) {
				data.setDataType(4);
			}

			data.setMoneyNum(balance);
			data.setRoleID(roleId);
			data.setRoleName(roleName);
			// Level, VIP level and party id are sent as strings, so roleLevel 35 becomes "35".
			data.setRoleLevel(roleLevel + "");
			data.setServerID(serverId);
			data.setServerName(serverName);
			data.setVip(vipLevel + "");
			// sex 1 maps to gender 0, and every other value, such as 2, maps to 1.
			data.setRoleGender("1".equals(sex + "") ? 0 : 1);
			data.setPartyID(partyId + "");

			data.setPartyName(partyName);
			data.setPower(power);

			HYUPPlatform.getInstance().submitExtraData(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reply shape: sdkCode 10004, result 1 or 0, and msg.
	 */
	void OnSubmitInfoResult(boolean ret, String msg) {
		JSONObject json = new JSONObject();
		try {
			json.put("sdkCode", SDK_CODE_SUBMIT_INFO);
			json.put("result", ret?1:0);
			json.put("msg", msg);
			doCallBack(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK sees the activity result before Unity's activity does.
		HYUPSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the platform listener after super.onCreate has set up the Unity player.
		initSDK();

	}

	@Override
	public void onBackPressed() {
		// The back press goes to the platform first; the game's confirm dialog appears only if the
		// platform calls onGameExit.
		HYUPPlatform.getInstance().exitSDK(new HYUPExitListener() {

			@Override
			public void onGameExit() {
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
				builder.setTitle("退出确认");
				builder.setMessage("亲，现在还早，要不要再玩一会？");
				builder.setCancelable(true);
				// The positive button just closes the dialog; the neutral one finishes the
				// activity and ends the process with System.exit(0).
				builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						GameActivity.this.finish();
						System.exit(0);
					}
				});
				builder.show();
			}
		});
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		HYUPSDK.getInstance().onNewIntent(newIntent);
		super.onNewIntent(newIntent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results go only to the SDK; the superclass method is not called.
		HYUPSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	/**
	 * This and the following lifecycle overrides notify the SDK first and then run the superclass
	 * method.
	 */
	@Override
	public void onPause() {
		HYUPSDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onRestart() {
		HYUPSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		HYUPSDK.getInstance().onResume();
		super.onResume();
	}

	@Override
	public void onStart() {
		HYUPSDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		HYUPSDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		HYUPSDK.getInstance().onDestroy();
		super.onDestroy();
	}

	/**
	 * Runs once per activity. The flag is set only after logEnable parses, so bad JSON leaves
	 * Umeng uninitialized and a later call can retry. Policy consent is submitted as granted
	 * before init. Umeng then starts with Constant's app key and channel on the phone device type.
	 */
	void UmInitSDK(String jsonParams){
		if(umInitialized)
			return;
		try {
			JSONObject json = new JSONObject(jsonParams);
			boolean bEnableLog = json.getBoolean("logEnable");
			umInitialized = true;

			UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
			
			UMConfigure.init(GameActivity.this, Constant.UM_SDK_APP_KEY, Constant.SDK_CHANNEL_NAME, UMConfigure.DEVICE_TYPE_PHONE, "");

			UMConfigure.setLogEnabled(bEnableLog);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tags later Umeng data with the userId from the JSON; if userId is missing, the exception is
	 * logged and nothing is sent.
	 */
	void UmLogin(String jsonString){
		try {
			JSONObject json = new JSONObject(jsonString);
			String userId = json.getString("userId");
			MobclickAgent.onProfileSignIn(userId);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void UmLogout(){
		MobclickAgent.onProfileSignOff();
	}

	void UmEnableCollection(String jsonString){
		try {
			JSONObject json = new JSONObject(jsonString);
			String enableType = json.getString("enableType");
			boolean enableVal = json.getBoolean("enableVal");
			boolean isImsi = "imsi".equals(enableType);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The event id is the value under "evtKey". Every other key is copied as an attribute, so
	 * {"evtKey":"buy","item":"sword"} sends event "buy" with the attribute item="sword".
	 */
	void UmEvent(String jsonString){
		try {
			JSONObject json = new JSONObject(jsonString);
			Iterator<String> iterator = json.keys();
			Map<String, Object> map = new HashMap<String, Object>();
			// If evtKey is missing, getString throws before the loop, so no event is sent.
			String eventId = json.getString("evtKey");

			while (iterator.hasNext()) {
				String key = iterator.next();
				Object value = json.get(key);

				if (key.equals("evtKey")) {
					continue;
				}
				map.put(key, value);
			}
			MobclickAgent.onEventObject(this, eventId, map);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * isOpen true calls onPageStart and false calls onPageEnd, so Unity sends one of each with the
	 * same pageName to bracket a page view.
	 */
	void UmPageCollection(String jsonString){
		try {
			JSONObject json = new JSONObject(jsonString);
			String pageName = json.getString("pageName");
			boolean isOpen = json.getBoolean("isOpen");

			if (isOpen) {
				MobclickAgent.onPageStart(pageName);
			} else {
				MobclickAgent.onPageEnd(pageName);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
