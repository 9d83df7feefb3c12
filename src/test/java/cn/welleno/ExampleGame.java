package cn.welleno;

import static cn.welleno.GameHarness.logged;
import static cn.welleno.GameHarness.signIn;
import static cn.welleno.GameHarness.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the example game played through the channel that -Dusesdk picks, printing
 * what each call gave back ([game] lines). The house channel (1, 8) plays HouseChannelTest's jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	static int usesdk() {
		String value = System.getProperty("usesdk", "");
		return value.matches("\\d+") ? Integer.parseInt(value) : 1;
	}

	@Test
	public void play() throws Exception {
		if (usesdk() == 1 || usesdk() == 8) {
			HouseChannelTest house = new HouseChannelTest();
			house.initActivatesAndLoginRegistersBindsAndRefusesBadInput();
			house.oneKeyRegisterAndForgottenPasswordLogIn();
			house.payChecksRulesTakesOrderAndOpensCardScreen();
			house.logoutSwitchAndVolumeKeyDialog();
			house.roleInfoTypesAndRoleDataReachTheBackend();
			house.startPageChecksPermissions();
		} else {
			playVendor(usesdk());
		}
	}

	/** Confirms the exit dialog that a vendor's logout may show. */
	static void confirmExit() {
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void playVendor(int usesdk) throws Exception {
		GameActivity game = start(usesdk);
		GoGameSDK sdk = GoGameSDK.getGoGameSDK();
		String[] players = {"alice", "bob"};
		UserInfo user = new UserInfo("u1", "player", "0");
		for (String player : players) {
			sdk.login(game, GameActivity.printing("login " + player));
			signIn(player, "pw-" + player);
			logged("login " + player + " onSuccess");
			RoleInfo role = new RoleInfo();
			role.setRoleId(7L);
			role.setRoleName(player + "-knight");
			for (int type = 1; type <= 3; type++) {
				sdk.submitRoleInfo(game, role, type);
			}
			user.setNickName(player + "-knight");
			sdk.submitRoleData(game, user);
			PayInfo pay = new PayInfo();
			pay.setUserInfo(user);
			pay.setProductId("gold60");
			pay.setProductName("60 gold");
			pay.setAmount(6.0);
			sdk.pay(game, pay, GameActivity.printing("pay " + player));
			logged("pay " + player);
			sdk.submitRoleInfo(game, role, GoGameSDK.SUBMIT_TYPE_LOGOUT);
			sdk.logout(game, user, GameActivity.printing("logout " + player));
			confirmExit();
		}
		sdk.login(game, GameActivity.printing("login (empty)"));
		signIn("", "");
		shadowOf(Looper.getMainLooper()).idle();
		GameActivity.print("game log: " + GameActivity.log);
	}
}
