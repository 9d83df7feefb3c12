package cn.welleno.api;

import android.os.Bundle;

/**
 * Result of login, pay, logout and account switching handed back to the game.
 */
public interface ResultListener {

	void onSuccess(Bundle data);

	void onFailture(int errcode, String errmsg);
}
