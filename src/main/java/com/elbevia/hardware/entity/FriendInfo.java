/*
 * Holds one friend entry as public text fields with getters and setters, plus a boolean isCheck
 * flag that starts false and changes only through setCheck or direct assignment.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 好友信息
 */
public class FriendInfo implements Serializable {
	
	public String friend_id;
	public String user_name;
	public String real_name;
	public String dianhua;
	public String remark_name;
	
	/**
	 * The explicit false matches the Java default; isCheck() and setCheck follow bean boolean
	 * naming, so bean tools see a property named check.
	 */
	public boolean isCheck = false;

	public String getDianhua() {
		return dianhua;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getRemark_name() {
		return remark_name;
	}

	public String getUser_name() {
		return user_name;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setDianhua(String dianhua) {
		this.dianhua = dianhua;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	@Override
	public String toString() {
		// The string lists friend_id, user_name, real_name, dianhua and isCheck; remark_name is
		// not printed, and null fields print as null.
		return "FriendInfo [friend_id=" + friend_id + ", user_name="
				+ user_name + ", real_name=" + real_name + ", dianhua="
				+ dianhua + ", isCheck=" + isCheck + "";
	}
}
