/*
 * One bonus entry: amount as text, creation time, status text and the member account it relates
 * to, all read-only.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BonusListInfo implements Serializable {
	//奖金记录
	private String bonus;
	private String creatTime;
	private String stateStr;
	private String memberAccount;
	public String getBonus() {
		return bonus;
	}
	public String getCreatTime() {
		return creatTime;
	}
	public String getStateStr() {
		return stateStr;
	}
	public String getMemberAccount() {
		return memberAccount;
	}
}
