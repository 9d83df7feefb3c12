/*
 * Stand-in for the 4399 operate SDK: the settings the game gives the operate center before init.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {

	public enum PopLogoStyle {
		POPLOGOSTYLE_ONE
	}

	public enum PopWinPosition {
		POS_LEFT
	}

	final Context context;
	final String gameKey;
	final boolean debug;
	final int orientation;

	private OperateCenterConfig(Builder builder) {
		context = builder.context;
		gameKey = builder.gameKey;
		debug = builder.debug;
		orientation = builder.orientation;
	}

	public static class Builder {
		private final Context context;
		private String gameKey;
		private boolean debug;
		private int orientation;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setGameKey(String gameKey) {
			this.gameKey = gameKey;
			return this;
		}

		public Builder setDebugEnabled(boolean debug) {
			this.debug = debug;
			return this;
		}

		public Builder setOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}

		/**
		 * In this stub, setSupportExcess and the two setters after it ignore their argument and
		 * keep nothing in the config, whereas the 4399 SDK's builder applies these settings.
		 */
		public Builder setSupportExcess(boolean supportExcess) {
			return this;
		}

		public Builder setPopLogoStyle(PopLogoStyle style) {
			return this;
		}

		public Builder setPopWinPosition(PopWinPosition position) {
			return this;
		}

		public OperateCenterConfig build() {
			return new OperateCenterConfig(this);
		}
	}
}
