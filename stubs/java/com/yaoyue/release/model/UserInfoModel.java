/*
 * Stand-in for the yaoyue release SDK: the signed-in user.
 */
package com.yaoyue.release.model;

public class UserInfoModel {
	public String sessionId;
	public String pid;
	public String appId;
	public String id;
}
