/*
 * Runs the example game end to end through the channel picked by the usesdk system property and
 * prints each callback. For 1 and 8 it calls HouseChannelTest's tests in a fixed order on one
 * instance, with a printed heading before each; for any other number playVendor answers the
 * vendor's sign-in dialog for alice, bob and an empty name that cancels, and each signed-in player
 * then submits roles, pays 6.0 and logs out. The static helpers idle the main looper before they
 * read dialogs, started intents or toasts, because the SDK posts its UI work there.
 */
package cn.welleno;

import static cn.welleno.GameHarness.logged;
import static cn.welleno.GameHarness.opened;
import static cn.welleno.GameHarness.signIn;
import static cn.welleno.GameHarness.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.jj.lobby.JJLobby;
import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.UserInfo;
import cn.welleno.api.role.Balance;
import cn.welleno.api.role.RoleInfo;
import cn.welleno.example.GameActivity;
import cn.welleno.sdk.gosdk.util.ResUtil;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: the example game played through the channel that -Dusesdk picks, printing
 * what each call gave back ([game] lines). The house channel (1, 8) plays HouseChannelTest's jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/**
	 * A missing or non-numeric property falls back to 1; e.g. -Dusesdk=16 gives 16 and
	 * -Dusesdk=abc gives 1.
	 */
	static int usesdk() {
		String value = System.getProperty("usesdk", "");
		return value.matches("\\d+") ? Integer.parseInt(value) : 1;
	}

	@Test
	public void play() throws Exception {
		if (usesdk() == 1 || usesdk() == 8) {
			// Each of these test methods calls start itself, so each one restarts the SDK with its
			// own usesdk.
			HouseChannelTest house = new HouseChannelTest();
			GameActivity.print("-- init with activation, register, bind phone, log in, refused inputs");
			house.initActivatesAndLoginRegistersBindsAndRefusesBadInput();
			GameActivity.print("-- forgotten password changed, one-key register");
			house.oneKeyRegisterAndForgottenPasswordLogIn();
			GameActivity.print("-- pay: refused amount, offline retry, order, card screen");
			house.payChecksRulesTakesOrderAndOpensCardScreen();
			GameActivity.print("-- logout retried after no answer, refused logout, volume-down switch dialog, switch account");
			house.logoutSwitchAndVolumeKeyDialog();
			GameActivity.print("-- role info types 1-4 and role data");
			house.roleInfoTypesAndRoleDataReachTheBackend();
			GameActivity.print("backend role data: " + backend.Backend.roles());
			GameActivity.print("-- start page with its permission check");
			house.startPageChecksPermissions();
			GameActivity.print("start page shown and closed");
		} else {
			playVendor(usesdk());
		}
	}

	/** Confirms the exit dialog that a vendor's logout may show. */
	static void confirmExit() {
		// Idles first so that a dialog posted by logout is already showing; no dialog, or one that
		// is not an AlertDialog, means there is nothing to confirm.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Picks QQ where the channel first asks how to log in (ShowSelectLogin). */
	static void chooseQQ() {
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The view id is resolved by name at run time, and only on a showing dialog; a dialog
		// without that view leaves qq null and nothing is clicked.
		View qq = dialog == null || !dialog.isShowing() ? null
				: dialog.findViewById(ResUtil.getId(dialog.getContext(), "gogame_icon_qq"));
		if (qq != null) {
			qq.performClick();
		}
	}

	/** Opens the Activities that a vendor's answers were sent to, as the system would. */
	static void openStarted(Activity game) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every started intent; implicit intents have no component and so no class to
		// build, and are skipped.
		for (Intent intent; (intent = shadowOf(game).getNextStartedActivity()) != null;) {
			if (intent.getComponent() == null) {
				continue;
			}
			// setup runs the Activity through create, start and resume so it handles the intent it
			// was started with.
			Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Toast count already printed, kept across printToast calls so each toast is printed once.
	 */
	private static int toastsSeen;

	/** Prints what the channel's screen told the player last, if it told anything since the last call. */
	static void printToast() {
		shadowOf(Looper.getMainLooper()).idle();
		// Compares counts, not text; if several toasts appeared since the last call, only the
		// latest one is printed.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("[screen] says: " + ShadowToast.getTextOfLatestToast());
		}
	}

	static void playVendor(int usesdk) throws Exception {
		// Starts from the current count so toasts from earlier runs in the same JVM are not
		// printed again.
		toastsSeen = ShadowToast.shownToastCount();
		GameActivity game = start(usesdk);
		GoGameSDK sdk = GoGameSDK.getGoGameSDK();
		UserInfo user = new UserInfo("u1", "player", "0");
		for (String player : new String[] {"alice", "bob", ""}) {
			String who = player.isEmpty() ? "(empty)" : player;
			// For usesdk 24 both bob and the empty player switch account first; alice, the first
			// player, does not.
			if (!player.equals("alice") && usesdk == 24) {
				// YSDK keeps its login record until the account is switched
				sdk.switchAccount(game, user, GameActivity.printing("switch"));
			}
			// Here game is replaced by the GameActivity the lobby opened, and the later steps and
			// players use that instance.
			if (usesdk == 34) {
				// the JJ lobby signs the player in and starts the game with its code
				JJLobby.startGame(game, GameActivity.class);
				signIn(player, "pw-" + player);
				// No started Activity after sign-in means the lobby did not start the game, which
				// ends the loop.
				if (shadowOf(game).peekNextStartedActivity() == null) {
					GameActivity.print("JJ lobby: sign-in cancelled, game not started");
					break;
				}
				game = opened(game, GameActivity.class);
				sdk.login(game, GameActivity.printing("login " + who));
			} else {
				sdk.login(game, GameActivity.printing("login " + who));
				chooseQQ();
				signIn(player, "pw-" + player);
				openStarted(game);
			}
			// The empty player only shows what the channel's screen said; no role, pay or logout
			// follows.
			if (player.isEmpty()) {
				printToast();
				break;
			}
			logged("login " + player + " onSuccess");
			RoleInfo role = new RoleInfo();
			role.setRoleId(7L);
			role.setRoleName(player + "-knight");
			role.setBalance(Collections.singletonList(new Balance(1, "gold", 120)));
			// Submits types 1, 2 and 3 in order for the same role.
			for (int type = 1; type <= 3; type++) {
				sdk.submitRoleInfo(game, role, type);
			}
			user.setNickName(player + "-knight");
			sdk.submitRoleData(game, user);
			PayInfo pay = new PayInfo();
			pay.setUserInfo(user);
			pay.setProductId("60");
			pay.setProductName("60 gold");
			pay.setAmount(6.0);
			sdk.pay(game, pay, GameActivity.printing("pay " + player));
			openStarted(game);
			// Polls for up to 5 seconds, idling the looper, until a line starting with "pay
			// <player> onF" is logged; running out of time does not fail the run.
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
					&& !GameActivity.log.stream().anyMatch(l -> l.startsWith("pay " + player + " onF"));) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			printToast();
			// The logout role record is submitted before the channel's logout itself.
			sdk.submitRoleInfo(game, role, GoGameSDK.SUBMIT_TYPE_LOGOUT);
			int toasts = ShadowToast.shownToastCount();
			sdk.logout(game, user, GameActivity.printing("logout " + player));
			// A second logout is sent only if a new toast appeared and it is exactly that text.
			if (ShadowToast.shownToastCount() > toasts && "再按一次退出游戏".equals(ShadowToast.getTextOfLatestToast())) {
				// the channel asks for a second press to exit
				sdk.logout(game, user, GameActivity.printing("logout " + player));
			}
			// Runs after each player so a pending exit dialog does not block the next sign-in.
			confirmExit();
		}
		// Lets any work still posted by the last player finish before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
