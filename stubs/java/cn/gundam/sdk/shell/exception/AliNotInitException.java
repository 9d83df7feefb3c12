/*
 * Stand-in for UC's game SDK: thrown when a call is made before init succeeded.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
