/*
 * Plain holder for one payment request, which GoGameSDK.checkPayInfo validates before pay hands it
 * to the channel object. Only getProductMsg adds logic, substituting the product name when the
 * message is empty.
 */
package cn.welleno.api;

import cn.welleno.sdk.gosdk.util.Utils;

/**
 * 支付类
 */
public class PayInfo {

	
	/** The product price. */
	private double productPrice;

	/** The role id. */
	private long roleId;

	/** The role name. */
	private String roleName;

	/** The product msg. */
	private String productMsg;

	/** The user info. */
	private UserInfo userInfo;

	/** The product id. */
	private String productId;

	/** An extra string parameter. */
	private String paramStr;

	/** The amount. */
	private Double amount;

	/** The count. */
	private int count;

	/**
	 * Required: checkPayInfo rejects a null name, and getProductMsg returns it when the message is
	 * empty.
	 */
	private String productName;

	/**
	 * Null means the price is missing; checkPayInfo rejects null and any value below 0.01, such as
	 * 0.005.
	 */
	public Double getAmount() {
		return amount;
	}

	/**
	 * Gets the count.
	 *
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Gets the param str.
	 *
	 * @return the param str
	 */
	public String getParamStr() {
		return paramStr;
	}

	/**
	 * Gets the product id.
	 *
	 * @return the product id
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * Gets the product msg, falling back to the product name when empty.
	 *
	 * @return the product msg
	 */
	public String getProductMsg() {
		// An empty message is replaced by the product name, so the 30-character limit in
		// checkPayInfo then applies to the name; if both are unset the result is null.
		if (Utils.isEmpty(productMsg)) {
			return getProductName();
		}
		return productMsg;
	}
	
	public String getProductName(){
		return productName;
	}

	/**
	 * Separate from amount; the payment checks shown read getAmount, not this primitive price,
	 * which defaults to 0.
	 */
	public double getProductPrice() {
		return productPrice;
	}

	/**
	 * Gets the role id.
	 *
	 * @return long 角色ID
	 */
	public long getRoleId() {
		return roleId;
	}

	/**
	 * Gets the role name.
	 *
	 * @return the role name
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * checkPayInfo needs this set, with a non-null user id, before a payment can go ahead.
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * Sets the count.
	 *
	 * @param count the new count
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Sets the param str.
	 *
	 * @param paramStr the new param str
	 */
	public void setParamStr(String paramStr) {
		this.paramStr = paramStr;
	}

	/**
	 * Sets the product id.
	 *
	 * @param productId the new product id
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Sets the product msg.
	 *
	 * @param productMsg the new product msg
	 */
	public void setProductMsg(String productMsg) {
		this.productMsg = productMsg;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}
	
	/**
	 * @param productPrice
	 *            the productPrice to set
	 */
	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	/**
	 * Sets the role id.
	 *
	 * @param roleId the new role id
	 */
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	/**
	 * Sets the role name.
	 *
	 * @param roleName the new role name
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Sets the user info.
	 *
	 * @param userInfo the new user info
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
