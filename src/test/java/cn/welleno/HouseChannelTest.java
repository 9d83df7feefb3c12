package cn.welleno;

import static cn.welleno.GameHarness.click;
import static cn.welleno.GameHarness.logged;
import static cn.welleno.GameHarness.opened;
import static cn.welleno.GameHarness.returned;
import static cn.welleno.GameHarness.start;
import static cn.welleno.GameHarness.type;
import static cn.welleno.GameHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.example.GameActivity;
import cn.welleno.sdk.gosdk.dialog.ShowNetErrorDialog;
import cn.welleno.sdk.gosdk.util.ResUtil;
import cn.welleno.sdk.gosdk.view.ChangePassView;
import cn.welleno.sdk.gosdk.view.LoadingView;
import cn.welleno.sdk.gosdk.view.LoginView;
import cn.welleno.sdk.gosdk.view.PayCardView;
import cn.welleno.sdk.gosdk.view.RegisterIKView;
import cn.welleno.sdk.gosdk.view.RegisterView;
import cn.welleno.sdk.gosdk.view.TiePhoneView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The house channel (usesdk 1) played through the example game. */
@RunWith(RobolectricTestRunner.class)
public class HouseChannelTest {

	/**
	 * Counter shared by all tests in the JVM and appended to each new account name.
	 */
	private static int accounts;

	private static GoGameSDK sdk() {
		return GoGameSDK.getGoGameSDK();
	}

	/** Registers a new account from LoginView and logs in with it, binding the given phone. */
	static String registerAndLogin(GameActivity game, String phone) {
		// e.g. nanoTime % 100000 = 4213 and accounts = 2 give "player42132"; the counter keeps
		// names distinct when the time part repeats.
		String account = "player" + System.nanoTime() % 100000 + accounts++;
		sdk().login(game, GameActivity.printing("login"));
		LoginView login = opened(game, LoginView.class);
		// button1 on LoginView opens RegisterView.
		click(login, "button1");
		RegisterView register = opened(login, RegisterView.class);
		type(register, "et_account", account);
		type(register, "et_pass", "secret1");
		type(register, "et_pass2", "secret1");
		click(register, "bun_register");
		// The order matters: RegisterView finishes on success, its result is handed to LoginView,
		// and LoginView then finishes and starts TiePhoneView, which opened(login, ...) expects as
		// login's latest started Activity.
		waitFor(register::isFinishing);
		returned(login, register);
		waitFor(login::isFinishing);
		TiePhoneView tie = opened(login, TiePhoneView.class);
		type(tie, "et_phone", phone);
		click(tie, "bun_tie");
		// The success line carries the account name, which shows the new account is the one logged
		// in.
		assertTrue(logged("login onSuccess").contains(account));
		return account;
	}

	@Test
	public void initActivatesAndLoginRegistersBindsAndRefusesBadInput() throws Exception {
		GameActivity game = start(1);
		String account = registerAndLogin(game, "13800000001");
		// Waits until init's activation has stored its code in the INSTALLATION preferences before
		// the next login begins.
		waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("INSTALLATION", Context.MODE_PRIVATE)
				.getString("code", null) != null);

		GameActivity.log.clear();
		sdk().login(game, GameActivity.printing("login"));
		LoginView login = opened(game, LoginView.class);
		// LoginView prefills the last logged-in account.
		assertEquals(account, ((EditText) login.findViewById(ResUtil.getId(login, "et_account"))).getText().toString());
		type(login, "et_account", "");
		// An empty account is refused on the screen with a toast.
		click(login, "bun_login");
		assertEquals("账号不能为空，请输入账号", ShadowToast.getTextOfLatestToast());
		type(login, "et_account", account);
		type(login, "et_pass", "wrong");
		click(login, "bun_login");
		// A wrong password is refused by the backend; the screen stays open for another try.
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
		assertFalse(login.isFinishing());
		type(login, "et_pass", "secret1");
		click(login, "bun_login");
		assertTrue(logged("login onSuccess").contains(account));

		sdk().login(game, GameActivity.printing("back"));
		login = opened(game, LoginView.class);
		// Back on LoginView asks for confirmation instead of finishing; confirming reports 1001.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(login.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("back onFailture 1001 用户取消登录", logged("back"));
	}

	@Test
	public void loginAndPayWithNoChannelForUsesdkFail() throws Exception {
		// usesdk 2 has no channel here, so login fails with 1000 and pay with 2005.
		GameActivity game = start(2);
		sdk().login(game, GameActivity.printing("login"));
		assertTrue(logged("login").startsWith("login onFailture 1000"));
		sdk().pay(game, GameHarness.gold(6.0), GameActivity.printing("pay"));
		assertEquals("pay onFailture 2005 支付异常", logged("pay"));
	}

	@Test
	public void initNeedsBothKeysAndTheGameApplication() throws Exception {
		GameActivity game = start(1);
		// Each initSDK below starts fresh: an empty app id, a null key, or an Activity in place of
		// the Application each leave no SDK.
		GameHarness.forgetSdk();
		GoGameSDK.initSDK(RuntimeEnvironment.getApplication(), "", "example-app-key");
		GoGameSDK.initSDK(RuntimeEnvironment.getApplication(), "10001", null);
		GoGameSDK.initSDK(game, "10001", "example-app-key");
		assertNull(GoGameSDK.getGoGameSDK());
		// Only the Application together with both keys creates the SDK.
		GoGameSDK.initSDK(RuntimeEnvironment.getApplication(), "10001", "example-app-key");
		assertNotNull(GoGameSDK.getGoGameSDK());
	}

	@Test
	public void oneKeyRegisterAndForgottenPasswordLogIn() throws Exception {
		GameActivity game = start(8);
		registerAndLogin(game, "13800000002");
		GameActivity.log.clear();
		sdk().login(game, GameActivity.printing("login"));
		LoginView login = opened(game, LoginView.class);
		// button2 opens ChangePassView, where a password is reset by phone.
		click(login, "button2");
		ChangePassView change = opened(login, ChangePassView.class);
		type(change, "et_phone", "13800000002");
		type(change, "et_pass", "newpass");
		type(change, "et_pass2", "other");
		click(change, "bun_confirm");
		// Mismatched passwords are refused on the screen before any request.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(change, "et_pass2", "newpass");
		click(change, "bun_confirm");
		waitFor(change::isFinishing);
		// After the change, the returned result completes the login without another sign-in.
		returned(login, change);
		logged("login onSuccess");

		GameActivity.log.clear();
		sdk().login(game, GameActivity.printing("login"));
		login = opened(game, LoginView.class);
		click(login, "bun_registerIK");
		RegisterIKView oneKey = opened(login, RegisterIKView.class);
		// The one-key screen fills in its account on its own; the test waits for non-empty
		// tv_account text before confirming.
		waitFor(() -> oneKey.findViewById(cn.welleno.sdk.gosdk.util.ResUtil.getId(oneKey, "tv_account")) != null
				&& ((android.widget.TextView) oneKey.findViewById(cn.welleno.sdk.gosdk.util.ResUtil.getId(oneKey,
						"tv_account"))).length() > 0);
		click(oneKey, "bun_login");
		returned(login, oneKey);
		waitFor(login::isFinishing);
		// Skipping the phone binding still ends in a successful login.
		click(opened(login, TiePhoneView.class), "bun_skip");
		logged("login onSuccess");
	}

	@Test
	public void payChecksRulesTakesOrderAndOpensCardScreen() throws Exception {
		GameActivity game = start(1);
		registerAndLogin(game, "13800000003");
		UserInfo user = new UserInfo("u1", "player", "0");
		PayInfo pay = new PayInfo();
		pay.setUserInfo(user);
		pay.setProductId("gold60");
		pay.setProductName("60 gold");
		// An amount of 0.0 is refused with 2005 before any order is taken.
		pay.setAmount(0.0);
		sdk().pay(game, pay, GameActivity.printing("pay"));
		assertEquals("pay onFailture 2005 支付异常", logged("pay"));
		pay.setAmount(6.0);
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, pay shows ShowNetErrorDialog; the network is restored before the
		// dialog's positive button so the retry reaches the backend.
		shadowOf(cm).setActiveNetworkInfo(null);
		sdk().pay(game, pay, GameActivity.printing("pay"));
		ShowNetErrorDialog offline = (ShowNetErrorDialog) ShadowDialog.getLatestDialog();
		shadowOf(cm).setActiveNetworkInfo(online);
		offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A success line carrying UserOrder= shows the order was taken before the card screen
		// opens.
		assertTrue(logged("pay onSuccess").contains("UserOrder="));
		PayCardView card = opened(game, PayCardView.class);
		// Picks the mobile card type and the 50 value, then enters card number and password.
		click(card, "Bun_mobile");
		click(card, "Bun_50");
		type(card, "et_card_number", "1234567890");
		type(card, "et_card_pass", "0987654321");
		click(card, "bun_card_confirm");
		returned(game, card);
		// The card screen's result is reported to the game as 2004, not completed.
		assertEquals("pay onFailture 2004 用户未完成支付操作", logged("pay onFailture 2004"));
	}

	@Test
	public void payInfoRulesRefuseEachMissingOrBadPart() throws Exception {
		GameActivity game = start(1);
		PayInfo pay = new PayInfo();
		// Each call lacks one more field than the next; each is refused in turn.
		sdk().pay(game, pay, GameActivity.printing("no user"));
		pay.setUserInfo(new UserInfo());
		sdk().pay(game, pay, GameActivity.printing("no user id"));
		pay.setUserInfo(new UserInfo("u1", "player", "0"));
		sdk().pay(game, pay, GameActivity.printing("no product id"));
		pay.setProductId("gold60");
		sdk().pay(game, pay, GameActivity.printing("no product name"));
		pay.setProductName("60 gold");
		// 31 characters, one over the 30 the toast names.
		pay.setProductMsg("0123456789012345678901234567890");
		sdk().pay(game, pay, GameActivity.printing("long message"));
		assertEquals("商品简介过长，不能大于30字", ShadowToast.getTextOfLatestToast());
		pay.setProductMsg("gold");
		sdk().pay(game, pay, GameActivity.printing("no amount"));
		assertEquals("商品单价不能为空", ShadowToast.getTextOfLatestToast());
		// 0.009 is below one cent, the smallest amount checkPayInfo accepts below.
		pay.setAmount(0.009);
		sdk().pay(game, pay, GameActivity.printing("below a cent"));
		// Seven refusals, each 2005: no user, no user id, no product id, no product name, long
		// message, no amount, below a cent.
		assertEquals(7, GameActivity.log.stream().filter(l -> l.endsWith("onFailture 2005 支付异常")).count());
		pay.setAmount(0.01);
		// checkPayInfo accepts 0.01 and sends no payment.
		assertTrue(sdk().checkPayInfo(game, pay));
	}

	@Test
	public void logoutSwitchAndVolumeKeyDialog() throws Exception {
		GameActivity game = start(1);
		registerAndLogin(game, "13800000004");
		UserInfo user = new UserInfo("u1", "player", "0");
		// the first logout gets no answer in any of its tries (each POST is sent twice), so it is sent again
		backend.Backend.dropNext(6);
		sdk().logout(game, user, GameActivity.printing("logout"));
		logged("logout onSuccess");
		// A UserInfo with no ids is refused with 2008.
		sdk().logout(game, new UserInfo(), GameActivity.printing("logout2"));
		assertEquals("logout2 onFailture 2008 用户退出异常", logged("logout2"));

		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		// Volume-down is consumed on both press and long press; the long press opens the switch
		// dialog, and confirming it reports 2006 through the game's callback.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
		assertTrue(game.onKeyLongPress(KeyEvent.KEYCODE_VOLUME_DOWN, down));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		logged("callback 2006");

		sdk().switchAccount(game, user, GameActivity.printing("switch"));
		// Switching account opens LoginView again.
		assertNotNull(opened(game, LoginView.class));
	}

	@Test
	public void roleInfoTypesAndRoleDataReachTheBackend() throws Exception {
		GameActivity game = start(1);
		registerAndLogin(game, "13800000005");
		RoleInfo role = new RoleInfo();
		role.setRoleId(1L);
		role.setRoleName("Knight");
		// Type 5 is outside 1 to 4 and is refused with a toast.
		sdk().submitRoleInfo(game, role, 5);
		assertEquals("角色运营数据提交类型有误!", ShadowToast.getTextOfLatestToast());
		for (int type = 1; type <= 4; type++) {
			sdk().submitRoleInfo(game, role, type);
		}
		waitFor(() -> backend.Backend.roles().contains("Knight"));
		UserInfo user = new UserInfo("u1", "player", "0");
		user.setNickName("Mage");
		// The role data sent here is the user's nickname, which the backend records as a role.
		sdk().submitRoleData(game, user);
		waitFor(() -> backend.Backend.roles().contains("Mage"));
	}

	@Test
	public void startPageChecksPermissions() throws Exception {
		GameActivity game = start(1);
		sdk().goGameStartPage(game);
		LoadingView loading = opened(game, LoadingView.class);
		// The first start page, without permissions, asks for them.
		assertNotNull(shadowOf(loading).getLastRequestedPermission());
		// With every permission granted, the second start page goes on and finishes once 3 seconds
		// of looper time have passed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LoadingView.PERMISSIONS);
		sdk().goGameStartPage(game);
		loading = opened(game, LoadingView.class);
		org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(loading.isFinishing());
	}
}
