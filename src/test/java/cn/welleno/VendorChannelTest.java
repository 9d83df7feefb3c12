package cn.welleno;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import cn.welleno.example.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Every vendor channel through GoGameSDK: init, two sign-ins, pay left unpaid, a cancelled sign-in. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class VendorChannelTest {

	@Parameters(name = "usesdk {0}")
	public static List<Object[]> channels() {
		List<Object[]> channels = new ArrayList<Object[]>();
		for (int usesdk : new int[] {3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
				26, 27, 28, 29, 30, 31, 34, 36, 37, 39, 40, 42, 43}) {
			channels.add(new Object[] {usesdk});
		}
		return channels;
	}

	private final int usesdk;

	public VendorChannelTest(int usesdk) {
		this.usesdk = usesdk;
	}

	private static String account(String prefix) {
		String line = GameHarness.logged(prefix);
		return line.substring(line.indexOf("Account="));
	}

	@Test
	public void twoPlayersSignInPayStaysUnpaidAndEmptySignInIsRefused() throws Exception {
		ExampleGame.playVendor(usesdk);
		assertNotEquals(account("login alice onSuccess"), account("login bob onSuccess"));
		for (String player : new String[] {"alice", "bob"}) {
			// neither the order's creation nor the unpaid payment is reported as paid
			assertFalse(GameActivity.log.stream().anyMatch(l -> l.startsWith("pay " + player + " onSuccess")));
		}
		assertFalse(GameActivity.log.stream().anyMatch(l -> l.startsWith("login (empty) onSuccess")));
		if (!Arrays.asList(11, 15, 26, 34, 37, 39, 40).contains(usesdk)) {
			// every channel but those listed tells the game of a cancelled sign-in
			GameHarness.logged("login (empty) onFailture");
		}
		GameHarness.logged("logout alice onSuccess");
		GameHarness.logged("pay alice onFailture");
	}
}
