package cn.welleno;

import static cn.welleno.GameHarness.logged;
import static cn.welleno.GameHarness.signIn;
import static cn.welleno.GameHarness.start;
import static cn.welleno.GameHarness.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.welleno.api.GoGameSDK;
import cn.welleno.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vendor channel's (OPPO, usesdk 16) login against a broken backend answer, and its price in fen. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginAndPriceTest {

	@Test
	public void cutBackendAnswerFailsTheLoginAndPriceIsRoundedToWholeFen() throws Exception {
		GameActivity game = start(16);
		GoGameSDK.getGoGameSDK().login(game, GameActivity.printing("login"));
		signIn("alice", "pw-alice");
		logged("login onSuccess");
		// the install is activated once, so the next backend request is the login's own
		waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("INSTALLATION", Context.MODE_PRIVATE)
				.getString("code", null) != null);
		GoGameSDK.getGoGameSDK().login(game, GameActivity.printing("cut"));
		backend.Backend.cutNext(1);
		signIn("alice", "pw-alice");
		assertTrue(logged("cut").startsWith("cut onFailture 1000"));

		GoGameSDK.getGoGameSDK().pay(game, GameHarness.gold(19.99), GameActivity.printing("pay"));
		String paid = logged("pay");
		assertTrue(paid, paid.endsWith("(1999 fen) not paid"));
	}
}
