/*
 * Robolectric tests that launch the app's launcher activity and drive it as Unity would, through
 * CallStringMethodByCode with a numeric code and a JSON string, then judge the outcome from
 * Robolectric's captured log. Messages meant for Unity come out under tag "Unity" through the
 * UnityPlayer stub, channel SDK calls come out under "HYUP", and Umeng traces come out under
 * MobclickAgent and MobclickRT. SDK events are played back through the listener that the activity
 * registered with HYUPPlatform. The main looper has to be idled around each call because the stub
 * SDK posts its init and login callbacks to the main thread. Umeng works on a thread of its own,
 * so the Umeng tests poll the log instead.
 */
package com.selronia.sdk.huowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.hyup.sdk.platform.HYUPInitListener;
import com.hyup.sdk.platform.HYUPPlatform;
import com.hyup.sdk.verify.UToken;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * A pay order that is accepted as it stands. payHandsOrderToSdk removes the "balance" entry to
	 * show that an incomplete order never reaches the SDK.
	 */
	static final String ORDER = "{\"gameOrderId\":\"o1\",\"productId\":\"p1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\",\"buyNum\":1,\"perPrice\":600,\"totalPrice\":600,\"balance\":100,\"ratio\":10,\"roleLevel\":35,\"roleId\":\"r1\",\"roleName\":\"Hero\",\"partyName\":\"Guild\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"vipLevel\":\"2\",\"timestamp\":1765843200000,\"callbackUrl\":\"http://localhost/pay\",\"extraInfo\":\"x\"}";
	/**
	 * A role report of type EnterServer. The tests rewrite submitType, sex and power to reach the
	 * other cases, and its timestamp comes back unchanged as roleCreateTime or roleLevelUpTime.
	 */
	static final String ROLE = "{\"balance\":100,\"partyId\":7,\"timestamp\":1765843200,\"roleLevel\":35,\"vipLevel\":2,\"sex\":1,\"roleId\":\"r1\",\"roleName\":\"Hero\",\"partyName\":\"Guild\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"power\":\"5000\",\"submitType\":\"EnterServer\"}";

	/**
	 * Drives the activity's lifecycle after launch, for example pause, resume and destroy.
	 */
	ActivityController<GameActivity> controller;
	GameActivity game;
	/**
	 * The listener that GameActivity passed to HYUPPlatform.init. The tests call it to play back
	 * events as the SDK would send them.
	 */
	HYUPInitListener sdk;

	@Before
	public void launch() {
		// Umeng's own trace (tag MobclickRT), read once when Umeng first initialises
		ShadowSystemProperties.override("debug.umeng.rtlog", "1");
		// The launch intent is resolved from the manifest, so the assert on the next line also
		// checks that GameActivity is the declared launcher.
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		// Going through start and resume fires the SDK's onStart and onResume hooks. Their "HYUP"
		// log lines are therefore already present when each test begins.
		controller = Robolectric.buildActivity(GameActivity.class, intent).create().start().resume();
		game = controller.get();
		// Read only after start, because that is when the activity has registered itself and its
		// listener with the platform.
		sdk = HYUPPlatform.getInstance().listener;
	}

	/**
	 * The first idle delivers callbacks that are still pending, such as the init result posted at
	 * launch. The second idle runs whatever this call posted, such as the stub's login result.
	 * Every code, known or not, must return the string "true".
	 */
	void call(int code, String json) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("true", game.CallStringMethodByCode(code, json));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What Unity received, and forgets it. */
	List<JSONObject> unity() throws Exception {
		List<JSONObject> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			assertTrue(item.msg.startsWith("SDKMgr.NativeMsgToUnity "));
			sent.add(new JSONObject(item.msg.substring(24)));
		}
		ShadowLog.clear();
		return sent;
	}

	/**
	 * Fails unless exactly one message reached Unity since the last read. This also proves that
	 * nothing else was sent in between.
	 */
	JSONObject reply() throws Exception {
		List<JSONObject> sent = unity();
		assertEquals(1, sent.size());
		return sent.get(0);
	}

	/**
	 * An empty prefix matches every message of the tag. The log is left as it is, so repeated
	 * calls see the same lines.
	 */
	static List<String> logs(String tag, String prefix) {
		List<String> found = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg);
			}
		}
		return found;
	}

	/** Waits for Umeng's worker to log a line that holds text. */
	static String umeng(String tag, String text) throws Exception {
		// Polls for up to 150 × 100 ms, about 15 s, because Umeng writes from its own worker
		// thread. Lines logged earlier still match, since nothing here clears the log.
		for (int i = 0; i < 150; i++) {
			for (String msg : logs(tag, "")) {
				if (msg.contains(text)) {
					return msg;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Umeng logged no " + text);
	}

	@Test
	public void startRegistersInitListener() {
		// The platform keeps the activity that init was given, and the stub SDK's getContext
		// returns it.
		assertSame(game, HYUPPlatform.getInstance().activity);
		assertTrue(sdk != null);
	}

	@Test
	public void initQueryRepliesWithCachedState() throws Exception {
		// This query is sent before any idle, so the init result the stub posted at launch has not
		// run yet. The reply therefore holds the defaults: result 0 and an empty msg.
		game.CallStringMethodByCode(GameActivity.SDK_CODE_INIT, null);
		JSONObject before = reply();
		assertEquals(0, before.getInt("result"));
		assertEquals("", before.getString("msg"));
		// call idles first, which delivers onInitResult(1, "init success"). The reply now reports
		// result 1 with that message.
		call(GameActivity.SDK_CODE_INIT, null);
		JSONObject json = reply();
		assertEquals(10000, json.getInt("sdkCode"));
		assertEquals("HwZiHuoN", json.getString("sdkName"));
		assertEquals(1, json.getInt("result"));
		assertEquals("init success", json.getString("msg"));
		// Result 2 becomes a failure state carrying its message. The later result 3 leaves that
		// state unchanged. Neither event sends anything to Unity, because the reply that follows
		// must be the only message.
		sdk.onInitResult(2, "no network");
		sdk.onInitResult(3, "ignored");
		call(GameActivity.SDK_CODE_INIT, null);
		json = reply();
		assertEquals(0, json.getInt("result"));
		assertEquals("no network", json.getString("msg"));
	}

	@Test
	public void loginSendsUserOnCode4AndFailureOnCode5() throws Exception {
		// The stub numbers guests with a counter in a singleton that outlives a single test, so
		// only the "guest" prefix of the name is checked.
		call(GameActivity.SDK_CODE_LOGIN, null);
		JSONObject json = reply();
		assertEquals(10001, json.getInt("sdkCode"));
		assertEquals(1, json.getInt("result"));
		assertTrue(json.getString("sdkUserName").startsWith("guest"));
		assertFalse(json.getString("sign").isEmpty());
		assertFalse(json.getString("userId").isEmpty());
		// Result 5 sends a failure, while result 6 sends nothing, so reply still sees exactly one
		// message. The idle lets anything the activity posted for these callbacks run before the
		// log is read.
		sdk.onLoginResult(5, null);
		sdk.onLoginResult(6, null);
		shadowOf(Looper.getMainLooper()).idle();
		json = reply();
		assertEquals(0, json.getInt("result"));
		assertEquals("sdk login failed", json.getString("msg"));
	}

	@Test
	public void logoutAndAccountSwitch() throws Exception {
		// A logout reply marks a re-login without an account switch and carries no user data.
		call(GameActivity.SDK_CODE_LOGOUT, null);
		JSONObject json = reply();
		assertEquals(10002, json.getInt("sdkCode"));
		assertEquals(1, json.getInt("result"));
		assertTrue(json.getBoolean("isReLogin"));
		assertFalse(json.getBoolean("switchAccount"));
		assertFalse(json.has("userId"));
		// A null token sends nothing. The token that follows is reported with switchAccount true,
		// userId taken from its third argument ("1002") and sign taken from its token ("t2").
		sdk.onSwitchAccount(null);
		sdk.onSwitchAccount(new UToken("t2", "2", "1002", "guest2", "Guest 2", ""));
		shadowOf(Looper.getMainLooper()).idle();
		json = reply();
		assertTrue(json.getBoolean("switchAccount"));
		assertEquals("1002", json.getString("userId"));
		assertEquals("t2", json.getString("sign"));
	}

	@Test
	public void payHandsOrderToSdk() throws Exception {
		// Without "balance" the order never reaches pay, yet the call still returns "true".
		call(GameActivity.SDK_CODE_PAY, ORDER.replace("\"balance\":100,", ""));
		assertEquals(0, logs("HYUP", "pay").size());
		call(GameActivity.SDK_CODE_PAY, ORDER);
		// PayParams logs its map in insertion order as "key=value, ". The trailing commas in the
		// checks pin exact values, so that "o1," cannot match "o10". coinNum comes from balance,
		// vip from vipLevel and payNotifyUrl from callbackUrl.
		String pay = logs("HYUP", "pay").get(0);
		assertTrue(pay, pay.contains("orderID=o1,") && pay.contains("coinNum=100,") && pay.contains("price=600,")
				&& pay.contains("productId=p1,") && pay.contains("vip=2,") && pay.contains("payNotifyUrl=http://localhost/pay"));
		// The stub answers pay with result 11 and the order id, and none of that is forwarded to
		// Unity.
		assertEquals(0, unity().size());
	}

	@Test
	public void roleInfoSubmitsExtraData() throws Exception {
		// EnterServer gives dataType 2, and sex 1 gives roleGender 0. The numeric partyId 7 is
		// passed as text. No time field is set for this type.
		call(GameActivity.SDK_CODE_SUBMIT_INFO, ROLE);
		String data = logs("HYUP", "submitExtraData").get(0);
		assertTrue(data, data.contains("dataType=2,") && data.contains("roleID=r1,") && data.contains("roleLevel=35,")
				&& data.contains("roleGender=0,") && data.contains("partyID=7,") && !data.contains("Time="));
		assertEquals(0, unity().size());
	}

	@Test
	public void roleInfoTypesAndGender() {
		// CreateRole gives 1 plus roleCreateTime, LevelUp gives 3 plus roleLevelUpTime, and
		// ExitGame gives 4. The startsWith check proves that dataType is set first and that the
		// time comes right after it. With sex set to 2, every case must report roleGender=1.
		String[][] cases = {{"CreateRole", "dataType=1, roleCreateTime=1765843200,"},
				{"LevelUp", "dataType=3, roleLevelUpTime=1765843200,"}, {"ExitGame", "dataType=4,"}};
		for (String[] c : cases) {
			ShadowLog.clear();
			call(GameActivity.SDK_CODE_SUBMIT_INFO, ROLE.replace("EnterServer", c[0]).replace("\"sex\":1", "\"sex\":2"));
			String data = logs("HYUP", "submitExtraData").get(0);
			assertTrue(data, data.startsWith("submitExtraData {" + c[1]) && data.contains("roleGender=1,"));
		}
		ShadowLog.clear();
		// A SelectServer report, and a report that lacks power, are both dropped without any
		// submitExtraData call.
		call(GameActivity.SDK_CODE_SUBMIT_INFO, ROLE.replace("EnterServer", "SelectServer"));
		call(GameActivity.SDK_CODE_SUBMIT_INFO, ROLE.replace("\"power\":\"5000\",", ""));
		assertEquals(0, logs("HYUP", "submitExtraData").size());
	}

	@Test
	public void umengInitRunsOnceAndOnlyWithLogEnable() throws Exception {
		// Logging is switched off first, so MobclickAgent lines can only appear if one of the init
		// calls below turns it on. The waited-for line shows that the final logEnable false did
		// not stop logging and that the later account call was recorded.
		UMConfigure.setLogEnabled(false);
		call(GameActivity.SDK_CODE_UM_INIT, "{}");
		call(GameActivity.SDK_CODE_UM_INIT, "{\"logEnable\":true}");
		call(GameActivity.SDK_CODE_UM_INIT, "{\"logEnable\":false}");
		call(GameActivity.SDK_CODE_UM_LOGIN, "{\"userId\":\"u7\"}");
		umeng("MobclickAgent", "\"puid\":\"u7\"");
	}

	@Test
	public void umengAccountSignInAndOff() throws Exception {
		call(GameActivity.SDK_CODE_UM_INIT, "{\"logEnable\":true}");
		call(GameActivity.SDK_CODE_UM_LOGIN, "{\"userId\":\"u8\"}");
		umeng("MobclickAgent", "\"puid\":\"u8\"");
		// PROFILE_SIGNOFF appears only in Umeng's own trace, which the property set in launch
		// turns on.
		call(GameActivity.SDK_CODE_UM_LOGOUT, null);
		umeng("MobclickRT", "PROFILE_SIGNOFF");
	}

	@Test
	public void umengEventLeavesOutEvtKey() throws Exception {
		call(GameActivity.SDK_CODE_UM_INIT, "{\"logEnable\":true}");
		// evtKey becomes the event id. The other keys become attributes, including "buy", even
		// though it shares the id's name. The assert checks that evtKey itself is not one of them.
		call(GameActivity.SDK_CODE_UM_EVENT, "{\"evtKey\":\"buy\",\"item\":\"sword\",\"buy\":2}");
		call(GameActivity.SDK_CODE_UM_LOGIN, "{\"userId\":\"u9\"}");
		String event = umeng("MobclickAgent", "\"id\":\"buy\"");
		assertTrue(event, event.contains("\"id\":\"buy\",\"ts\":") && event.contains("\"item\":\"sword\"") && event.contains("\"buy\":2") && !event.contains("evtKey"));
	}

	@Test
	public void umengPageStartAndEnd() throws Exception {
		call(GameActivity.SDK_CODE_UM_INIT, "{\"logEnable\":true}");
		// pages count within a session, which Umeng starts when it sees the activity resume
		controller.pause().resume();
		umeng("MobclickAgent", "会话: ");
		call(GameActivity.SDK_CODE_UM_PAGE, "{\"pageName\":\"shop\",\"isOpen\":true}");
		// Spaces the page's start and end apart in time before the end is reported.
		Thread.sleep(100);
		call(GameActivity.SDK_CODE_UM_PAGE, "{\"pageName\":\"shop\",\"isOpen\":false}");
		call(GameActivity.SDK_CODE_UM_LOGIN, "{\"userId\":\"u10\"}");
		umeng("MobclickAgent", "\"page_name\":\"shop\"");
	}

	@Test
	public void backKeyShowsExitDialogOnlyOnGameExit() {
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The stub's exitSDK calls onGameExit at once, and that is what puts the dialog up.
		game.onBackPressed();
		assertEquals(1, logs("HYUP", "exitSDK").size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// After the positive button is pressed, the dialog is dismissed and the activity is not
		// finishing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void lifecycleHooksReachSdk() {
		// Each lifecycle step and each forwarded result must reach the stub SDK exactly once and
		// in order. The list starts with the onStart and onResume from launch, and it has no
		// onCreate because the stub SDK has no such hook.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		game.onActivityResult(1, 0, null);
		game.onRequestPermissionsResult(1, new String[0], new int[0]);
		controller.pause().stop().destroy();
		assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
				"onNewIntent", "onActivityResult", "onRequestPermissionResult", "onPause", "onStop", "onDestroy"), logs("HYUP", ""));
		// The stub's onDestroy calls the listener's onDestroy, and this line is that listener's
		// trace under the game's own tag.
		assertEquals(1, logs("HYUPSDK", "==game onDestroy callback called==").size());
	}

	@Test
	public void specialFunctionSendsRecommendAward() {
		String msg = "{\"name\":\"jumpGameRecommend\",\"data\":{\"orderId\":\"r13\"}}";
		// Code 58 is ignored, and so is code 59 with any name other than jumpGameRecommend. Only
		// the last event leads to callSpecailFunc, with the "data" object passed as parameters,
		// printed as {orderId=r13}.
		sdk.onResult(58, msg);
		sdk.onResult(59, msg.replace("jumpGameRecommend", "other"));
		assertEquals(0, logs("HYUP", "callSpecailFunc").size());
		sdk.onResult(59, msg);
		assertEquals(List.of("callSpecailFunc uploadGameRecommendAward {orderId=r13}"), logs("HYUP", "callSpecailFunc"));
	}

	@Test
	public void realNameQueryAnswerIsLogged() {
		// Logging in first gives the stub a guest. Without one, queryAntiAddiction returns false
		// and sends no real-name answer. The stub answers realname false, which the activity logs.
		call(GameActivity.SDK_CODE_LOGIN, null);
		call(GameActivity.SDK_QUERY_ANT_ADDICTION, null);
		assertEquals(1, logs("HYUP", "queryAntiAddiction").size());
		assertEquals(1, logs("HYUPSDK", "==realname result. isRealName:==false").size());
	}

	@Test
	public void unknownCodeReturnsTrueAndSendsNothing() throws Exception {
		// Cleared first because launch already logged onStart and onResume under "HYUP".
		ShadowLog.clear();
		call(12345, "{}");
		assertEquals(0, unity().size());
		assertEquals(0, ShadowLog.getLogsForTag("HYUP").size());
	}
}
