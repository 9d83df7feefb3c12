/*
 * A mutable bean for one friend entry: a long roleid, int intimacy and nexusid, and a nexusname
 * string. It is filled either by the four-argument constructor or by setters after the empty one.
 */
package cn.welleno.api.role;

public class Friend {
	/**
	 * A long, unlike the int ids in this class.
	 */
	private long roleid;
	private int intimacy;
	private int nexusid;
	private String nexusname;
	/**
	 * Leaves every number at 0 and nexusname null until the setters run.
	 */
	public Friend() {
		super();
	}
	/**
	 * Takes the arguments in the order roleid, intimacy, nexusid, nexusname and stores them
	 * without checking them.
	 */
	public Friend(long roleid, int intimacy, int nexusid, String nexusname) {
		this.roleid = roleid;
		this.intimacy = intimacy;
		this.nexusid = nexusid;
		this.nexusname = nexusname;
	}
	public int getIntimacy() {
		return intimacy;
	}
	public int getNexusid() {
		return nexusid;
	}
	public String getNexusname() {
		return nexusname;
	}
	public long getRoleid() {
		return roleid;
	}
	public void setIntimacy(int intimacy) {
		this.intimacy = intimacy;
	}
	public void setNexusid(int nexusid) {
		this.nexusid = nexusid;
	}
	public void setNexusname(String nexusname) {
		this.nexusname = nexusname;
	}
	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}
	
}
