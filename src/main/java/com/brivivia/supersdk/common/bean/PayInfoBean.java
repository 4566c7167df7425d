/*
 * Adds an order to the paying role's fields: a whole-number price whose scale moneyUnit sets, the
 * game's order id, product data and one free extra string.
 */
package com.brivivia.supersdk.common.bean;

/**
 * 订单信息, for the role that pays.
 */
public class PayInfoBean extends RoleInfoBean
{
	/**
	 * The pay test reads 1500 in Li as 1.5 yuan, and 6 in Yuan as 600 fen sent to the server.
	 */
	public enum MoneyUnit { Yuan, Fen, Li }

	private int price;
	private MoneyUnit moneyUnit;
	private String orderId;
	private String productId;
	private String productName;
	private String ext1;

	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public MoneyUnit getMoneyUnit() { return moneyUnit; }
	public void setMoneyUnit(MoneyUnit moneyUnit) { this.moneyUnit = moneyUnit; }
	/**
	 * Returns the order id given to setOrderId.
	 */
	public String getServerPayData() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getExt1() { return ext1; }
	public void setExt1(String ext1) { this.ext1 = ext1; }

	/** The currency, never null. */
	public String getPriceUnitDesc() { return "CNY"; }
}
