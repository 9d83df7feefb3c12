/*
 * A mutable bean holding one balance entry: balanceid, balancename and balancenum. The values are
 * set either together through the three-argument constructor or one at a time through setters
 * after the no-argument constructor.
 */
package cn.welleno.api.role;

public class Balance {
	private int balanceid; 
	private String balancename;
	private int balancenum;
	/**
	 * Leaves balanceid and balancenum at 0 and balancename null, so a real 0 cannot be told apart
	 * from an unset value.
	 */
	public Balance() {
		super();
	}
	/**
	 * Stores the arguments as given, with no range or null check.
	 */
	public Balance(int balanceid, String balancename, int balancenum) {
		this.balanceid = balanceid;
		this.balancename = balancename;
		this.balancenum = balancenum;
	}
	
	public int getBalanceid() {
		return balanceid;
	}
	public String getBalancename() {
		return balancename;
	}
	public int getBalancenum() {
		return balancenum;
	}
	public void setBalanceid(int balanceid) {
		this.balanceid = balanceid;
	}
	public void setBalancename(String balancename) {
		this.balancename = balancename;
	}
	public void setBalancenum(int balancenum) {
		this.balancenum = balancenum;
	}
	
	
}
