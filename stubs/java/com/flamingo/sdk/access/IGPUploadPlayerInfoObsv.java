/*
 * Stand-in for the Guopan (flamingo) SDK: told when player info has been uploaded.
 */
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
	void onUploadFinish(GPUploadPlayerInfoResult result);
}
