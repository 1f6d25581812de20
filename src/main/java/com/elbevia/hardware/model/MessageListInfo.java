/*
 * Wraps a page of message items with three unread counters for the message screen. The list and
 * counters are independent setters, so nothing here keeps the counts in step with the list size.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class MessageListInfo implements Serializable{

	private static final long serialVersionUID = 4968792701369184517L;
	
	/**
	 * May be null when no list was set; callers iterating it should check first.
	 */
	private List<MessageItemInfo> list;
	/**
	 * Counts arrive as text; parse them before doing arithmetic, e.g. to decide whether a badge
	 * shows.
	 */
	private String msgcount;			//未读消息总数
	private String privatecount;		//未读关联消息数
	private String systemcount;			//未读通知消息数
	
	public List<MessageItemInfo> getList() {
		return list;
	}
	public void setList(List<MessageItemInfo> list) {
		this.list = list;
	}
	public String getMsgcount() {
		return msgcount;
	}
	public void setMsgcount(String msgcount) {
		this.msgcount = msgcount;
	}
	public String getPrivatecount() {
		return privatecount;
	}
	public void setPrivatecount(String privatecount) {
		this.privatecount = privatecount;
	}
	public String getSystemcount() {
		return systemcount;
	}
	public void setSystemcount(String systemcount) {
		this.systemcount = systemcount;
	}
	
	@Override
	public String toString() {
		return "MessageListInfo [list=" + list + ", msgcount=" + msgcount
				+ ", privatecount=" + privatecount + ", systemcount="
				+ systemcount + "]";
	}
	
}
