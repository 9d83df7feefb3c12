/*
 * Stand-in for the BlueStacks SDK: the base of an event receiver. A subclass declares one method
 * per event it wants, marked with @Subscribe(event = n), taking the event's argument or nothing.
 */
package com.bluestacks.sdk.even;

public abstract class SDKEventReceiver {
}
