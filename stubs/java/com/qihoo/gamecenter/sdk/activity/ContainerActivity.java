/*
 * Stand-in for the 360 game-center SDK: the screen class named in the intents the game passes to
 * Matrix. The stand-in never starts it; Matrix reads the intent's function code instead.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
