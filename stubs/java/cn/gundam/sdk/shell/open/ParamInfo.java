/*
 * Stand-in for UC's game SDK: the game's init parameters.
 */
package cn.gundam.sdk.shell.open;

public class ParamInfo {
	private int gameId;
	private UCOrientation orientation;
	private boolean enablePayHistory;
	private boolean enableUserChange;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setEnablePayHistory(boolean enablePayHistory) {
		this.enablePayHistory = enablePayHistory;
	}

	public void setEnableUserChange(boolean enableUserChange) {
		this.enableUserChange = enableUserChange;
	}

	@Override
	public String toString() {
		return "gameId=" + gameId + ",orientation=" + orientation + ",payHistory=" + enablePayHistory
				+ ",userChange=" + enableUserChange;
	}
}
