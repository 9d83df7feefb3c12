/*
 * Stand-in for UC's game SDK: the game's event receiver; the SDK calls its methods marked with
 * Subscribe for the event's number.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
