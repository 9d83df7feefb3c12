package cn.welleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.UserInfo;
import cn.welleno.example.GameActivity;
import cn.welleno.example.GameApplication;
import cn.welleno.sdk.gosdk.util.ResUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plays the example game under Robolectric: picks the channel in its sdk.properties, starts the
 * backend stand-in, opens the game's Activity and works the SDK's screens as a player does.
 */
public final class GameHarness {

	private GameHarness() {
	}

	/**
	 * The example game's Application over an asset set holding this run's sdk.properties, as the
	 * game's own APK would ship it.
	 */
	static final class Game extends GameApplication {
		private final AssetManager assets;

		Game(AssetManager assets) {
			attachBaseContext(RuntimeEnvironment.getApplication());
			this.assets = assets;
		}

		@Override
		public AssetManager getAssets() {
			return assets;
		}
	}

	/** Drops the SDK that initSDK made, so that the next initSDK starts it afresh. */
	static void forgetSdk() throws Exception {
		Field single = GoGameSDK.class.getDeclaredField("goGameSDK");
		single.setAccessible(true);
		single.set(null, null);
	}

	/** Packs the example's sdk.properties with this usesdk, starts the SDK afresh, opens the game. */
	public static GameActivity start(int usesdk) throws Exception {
		backend.Backend.start();
		String props = new String(Files.readAllBytes(new File("example/assets/sdk.properties").toPath()), "UTF-8");
		File apk = new File("target/example-assets-" + usesdk + ".apk");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/sdk.properties"));
		zip.write(props.replaceAll("usesdk=\\d+", "usesdk=" + usesdk).getBytes("UTF-8"));
		zip.close();
		forgetSdk();
		GoGameSDK.initSDK(new Game(new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build()),
				"10001", "example-app-key");
		assertEquals(usesdk, GoGameSDK.getGoGameSDK().getPlatformID());
		GameActivity.log.clear();
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** A purchase of 60 gold at the given price, for player u1. */
	public static PayInfo gold(double amount) {
		PayInfo pay = new PayInfo();
		pay.setUserInfo(new UserInfo("u1", "player", "0"));
		pay.setProductId("gold60");
		pay.setProductName("60 gold");
		pay.setAmount(amount);
		return pay;
	}

	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out; game log: " + GameActivity.log, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until the game log holds a line starting with prefix, and returns it. */
	public static String logged(final String prefix) {
		waitFor(() -> GameActivity.log.stream().anyMatch(l -> l.startsWith(prefix)));
		return GameActivity.log.stream().filter(l -> l.startsWith(prefix)).findFirst().get();
	}

	/** Opens the Activity that from started last, as the system would. */
	public static <T extends Activity> T opened(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished child's result to from, which started it for a result. */
	public static void returned(Activity from, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	public static void type(Activity screen, String id, String text) {
		((EditText) screen.findViewById(ResUtil.getId(screen, id))).setText(text);
	}

	public static void click(Activity screen, String id) {
		View view = screen.findViewById(ResUtil.getId(screen, id));
		assertTrue(id + " is enabled", view.isEnabled());
		int toasts = ShadowToast.shownToastCount();
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toasts) {
			System.out.println("[screen] " + screen.getClass().getSimpleName() + " says: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Answers the vendor stand-in's sign-in dialog; an empty account cancels it. */
	public static void signIn(String account, String password) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("account") != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		((EditText) root.findViewWithTag("account")).setText(account);
		((EditText) root.findViewWithTag("password")).setText(password);
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
