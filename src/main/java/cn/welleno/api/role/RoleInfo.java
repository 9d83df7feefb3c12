/*
 * A mutable bean that collects one role's fields: zone, role id and name, profession, gender,
 * level, power, vip and party data. It also holds lists of Balance and Friend entries. There is
 * only a no-argument constructor, so every field is filled through its setter, and toString joins
 * all of them into one line.
 */
package cn.welleno.api.role;

import java.util.List;

public class RoleInfo {
	
	private int zoneId;// '游戏分区id',
	private String zoneName;// '游戏分区名',
	/**
	 * A long, like Friend.roleid, while the other ids here are int.
	 */
	private long roleId;// '角色id',
	private String roleName;// '角色名 ,
	/**
	 * Nothing here keeps professionid and profession in step, and the same holds for partyid with
	 * partyname and partyroleid with partyrolename. Each setter changes only its own field.
	 */
	private int professionid;
	private String profession;// '职业中文名,
	private String gender;// '性别',
	private int rolelevel;// '角色等级',
	private int power;// '角色战斗力',
	private int vip;
	private int partyid;// '帮派id',
	private String partyname;// '帮派名',
	private int partyroleid;// '帮派职位id',
	private String partyrolename;// '帮派职位名,
	/**
	 * Both lists stay null until set. The setters keep the passed list itself, so later changes
	 * the caller makes to that list show up here and in toString.
	 */
	private List<Balance> balance;// :'balance'
	private List<Friend> friendlist;// :'friend'
	/**
	 * Numbers start at 0 and strings and lists at null.
	 */
	public RoleInfo() {
		super();
	}
	
	/**
	 * Returns the stored list itself, not a copy, so a caller can add or remove entries in place.
	 */
	public List<Balance> getBalance() {
		return balance;
	}
	public List<Friend> getFriendlist() {
		return friendlist;
	}
	public String getGender() {
		return gender;
	}
	public int getPartyid() {
		return partyid;
	}
	
	public String getPartyname() {
		return partyname;
	}
	public int getPartyroleid() {
		return partyroleid;
	}
	public String getPartyrolename() {
		return partyrolename;
	}
	public int getPower() {
		return power;
	}
	public String getProfession() {
		return profession;
	}
	public int getProfessionid() {
		return professionid;
	}
	public long getRoleId() {
		return roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public int getRolelevel() {
		return rolelevel;
	}
	public int getVip() {
		return vip;
	}
	public int getZoneId() {
		return zoneId;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setBalance(List<Balance> balance) {
		this.balance = balance;
	}
	public void setFriendlist(List<Friend> friendlist) {
		this.friendlist = friendlist;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setPartyid(int partyid) {
		this.partyid = partyid;
	}
	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}
	public void setPartyroleid(int partyroleid) {
		this.partyroleid = partyroleid;
	}
	public void setPartyrolename(String partyrolename) {
		this.partyrolename = partyrolename;
	}
	public void setPower(int power) {
		this.power = power;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setProfessionid(int professionid) {
		this.professionid = professionid;
	}
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	/**
	 * Null fields print as "null", so a role without lists ends with "balance=null,
	 * friendlist=null]". Lists print through their own toString, and because Balance and Friend do
	 * not override toString, each entry shows as its class name and hash code, not its fields.
	 */
	@Override
	public String toString() {
		return "RoleInfo [zoneId=" + zoneId + ", zoneName=" + zoneName + ", roleId=" + roleId + ", roleName="
				+ roleName + ", professionid=" + professionid + ", profession=" + profession + ", gender=" + gender
				+ ", rolelevel=" + rolelevel + ", power=" + power + ", vip=" + vip + ", partyid=" + partyid
				+ ", partyname=" + partyname + ", partyroleid=" + partyroleid + ", partyrolename=" + partyrolename
				+ ", balance=" + balance + ", friendlist=" + friendlist + "]";
	}
	 
}
