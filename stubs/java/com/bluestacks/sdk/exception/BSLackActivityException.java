/*
 * Stand-in for the BlueStacks SDK: thrown when a call needs an activity and gets none.
 */
package com.bluestacks.sdk.exception;

public class BSLackActivityException extends Exception {
	public BSLackActivityException(String message) {
		super(message);
	}
}
