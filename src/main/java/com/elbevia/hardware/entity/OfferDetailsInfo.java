/*
 * Holds the details of one offer as String fields plus a list of PurchasePreviewInfo entries for
 * further certificates. Fields are public and also have getters and setters over the same storage.
 * Nothing is parsed, so the time fields, advanceCharge and the status flags stay text and read as
 * null when unset. With no toString override, printing an instance gives the default class name
 * and hash code rather than field values.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

public class OfferDetailsInfo implements Serializable{
	public String id;
	public String user_id;
	public String linkName;
	public String linkPhone;
	public String fixedLine;
	public String fax;
	public String license;
	/**
	 * Kept as text; callers must parse it before any arithmetic, and a null or non-numeric value
	 * fails at that parse.
	 */
	public String advanceCharge;
	public String limitTime;
	public String expectTime;
	public String quotation_sn;
	public String img_path;
	/**
	 * Stored and returned as the same List reference with no copy, so edits made through the field
	 * or the getter are shared. Serializing the offer also requires PurchasePreviewInfo to be
	 * Serializable.
	 */
	public List<PurchasePreviewInfo> otherCertificates;
	public String createTime;
	public String status;
	/**
	 * Kept apart from status; the code here sets no rule tying the two together.
	 */
	public String is_examine;
	public String reason;
	public String companyName;
	
	public String getAdvanceCharge() {
		return advanceCharge;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getExpectTime() {
		return expectTime;
	}
	public String getFax() {
		return fax;
	}
	public String getFixedLine() {
		return fixedLine;
	}
	public String getId() {
		return id;
	}
	public String getImg_path() {
		return img_path;
	}
	public String getIs_examine() {
		return is_examine;
	}
	public String getLicense() {
		return license;
	}
	public String getLimitTime() {
		return limitTime;
	}
	public String getLinkName() {
		return linkName;
	}
	public String getLinkPhone() {
		return linkPhone;
	}
	public List<PurchasePreviewInfo> getOtherCertificates() {
		return otherCertificates;
	}
	public String getQuotation_sn() {
		return quotation_sn;
	}
	public String getReason() {
		return reason;
	}
	public String getStatus() {
		return status;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAdvanceCharge(String advanceCharge) {
		this.advanceCharge = advanceCharge;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setFixedLine(String fixedLine) {
		this.fixedLine = fixedLine;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	public void setIs_examine(String is_examine) {
		this.is_examine = is_examine;
	}
	public void setLicense(String license) {
		this.license = license;
	}
	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	public void setOtherCertificates(List<PurchasePreviewInfo> otherCertificates) {
		this.otherCertificates = otherCertificates;
	}
	public void setQuotation_sn(String quotation_sn) {
		this.quotation_sn = quotation_sn;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
