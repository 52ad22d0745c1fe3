// Stand-in for the HYUP channel SDK's role data: keeps what is set, to log it.
package com.hyup.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserExtraData {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void setDataType(int v) { values.put("dataType", v); }
	public void setRoleCreateTime(long v) { values.put("roleCreateTime", v); }
	public void setRoleLevelUpTime(long v) { values.put("roleLevelUpTime", v); }
	public void setMoneyNum(int v) { values.put("moneyNum", v); }
	public void setRoleID(String v) { values.put("roleID", v); }
	public void setRoleName(String v) { values.put("roleName", v); }
	public void setRoleLevel(String v) { values.put("roleLevel", v); }
	public void setServerID(String v) { values.put("serverID", v); }
	public void setServerName(String v) { values.put("serverName", v); }
	public void setVip(String v) { values.put("vip", v); }
	public void setRoleGender(int v) { values.put("roleGender", v); }
	public void setPartyID(String v) { values.put("partyID", v); }
	public void setPartyName(String v) { values.put("partyName", v); }
	public void setPower(String v) { values.put("power", v); }

	@Override
	public String toString() { return values.toString(); }
}
