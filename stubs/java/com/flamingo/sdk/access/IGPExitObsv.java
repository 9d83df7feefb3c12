/*
 * Stand-in for the Guopan (flamingo) SDK: told what the player chose in the exit dialog.
 */
package com.flamingo.sdk.access;

public interface IGPExitObsv {
	void onExitFinish(GPExitResult result);
}
