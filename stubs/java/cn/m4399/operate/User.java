/*
 * Stand-in for the 4399 operate SDK: the signed-in user, with the uid and the login state (token)
 * that the channel hands to the backend.
 */
package cn.m4399.operate;

public class User {

	private final String uid;
	private final String name;
	private final String state;

	User(String uid, String name, String state) {
		this.uid = uid;
		this.name = name;
		this.state = state;
	}

	public String getUid() {
		return uid;
	}

	public String getState() {
		return state;
	}

	@Override
	public String toString() {
		return "User{uid=" + uid + ", name=" + name + "}";
	}
}
