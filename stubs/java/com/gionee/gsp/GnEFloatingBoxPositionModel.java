/*
 * Stand-in for Gionee's (Amigo) game SDK: where the floating box starts.
 */
package com.gionee.gsp;

public enum GnEFloatingBoxPositionModel {
	LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
