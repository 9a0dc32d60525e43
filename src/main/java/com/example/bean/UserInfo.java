/*
 * Bean carrying only the organisation id, read and written through getOrgId and setOrgId.
 */
package com.example.bean;

/**
 * BJTZ 登录返回的用户信息
 */
public class UserInfo {
	private String orgId;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
