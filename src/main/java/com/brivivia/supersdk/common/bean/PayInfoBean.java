package com.brivivia.supersdk.common.bean;

/**
 * 订单信息
 */
public class PayInfoBean
{
	public enum MoneyUnit { Yuan, Fen, Li }

	private int price;
	private MoneyUnit moneyUnit;
	private String orderId;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String productId;
	private String productName;
	private String ext1;

	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public MoneyUnit getMoneyUnit() { return moneyUnit; }
	public void setMoneyUnit(MoneyUnit moneyUnit) { this.moneyUnit = moneyUnit; }
	public String getServerPayData() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getExt1() { return ext1; }
	public void setExt1(String ext1) { this.ext1 = ext1; }

	public String getPriceUnitDesc() { return "CNY"; }
}
