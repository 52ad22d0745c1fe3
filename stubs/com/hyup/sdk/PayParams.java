// Stand-in for the HYUP channel SDK's order parameters: keeps what is set, to log it.
package com.hyup.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayParams {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public String getOrderID() { return (String) values.get("orderID"); }
	public void setOrderID(String v) { values.put("orderID", v); }
	public void setBuyNum(int v) { values.put("buyNum", v); }
	public void setCoinNum(int v) { values.put("coinNum", v); }
	public void setExtension(String v) { values.put("extension", v); }
	public void setPrice(int v) { values.put("price", v); }
	public void setProductId(String v) { values.put("productId", v); }
	public void setProductName(String v) { values.put("productName", v); }
	public void setProductDesc(String v) { values.put("productDesc", v); }
	public void setRoleId(String v) { values.put("roleId", v); }
	public void setRoleLevel(int v) { values.put("roleLevel", v); }
	public void setRoleName(String v) { values.put("roleName", v); }
	public void setServerId(String v) { values.put("serverId", v); }
	public void setServerName(String v) { values.put("serverName", v); }
	public void setVip(String v) { values.put("vip", v); }
	public void setPayNotifyUrl(String v) { values.put("payNotifyUrl", v); }

	@Override
	public String toString() { return values.toString(); }
}
