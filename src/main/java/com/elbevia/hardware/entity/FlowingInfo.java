/*
 * Holds one transaction record as plain data: order code, member account and name, shop id and
 * name, operation type and time, amount, cash balance, pay type and a remark. Every field is
 * public and is also reached through a matching getter and setter, and no method checks or
 * converts a value on the way in or out. toString builds a single line from all fourteen fields in
 * declaration order, for logging. It implements Serializable but declares no serialVersionUID, so
 * the JVM computes one from the class shape and changing the fields changes it.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 流水信息
 */
public class FlowingInfo implements Serializable {

    /**
     * id is the only primitive field, so it reads 0 until set, while every String field reads null
     * until set.
     */
    public int id;
    public String orderCode;
    public String memberAccount;
    public String memberName;
    public String shopId;
    public String shopName;
    /**
     * operationType and operationTypeStr are stored independently; setting one never updates the
     * other, so keeping the pair consistent is the caller's job.
     */
    public String operationType;
    public String operationTypeStr;
    public String operationTime;
    /**
     * amounts and cashBalance are kept as text exactly as set, so any arithmetic needs parsing
     * first, and a null or non-numeric value will fail there.
     */
    public String amounts;
    public String cashBalance;
    /**
     * payType and payTypeStr are a separate pair in the same way as the operation type pair;
     * neither setter touches the other field.
     */
    public String payType;
    public String payTypeStr;
    public String remark;

    public String getAmounts() {
        return amounts;
    }

    public String getCashBalance() {
        return cashBalance;
    }

    public int getId() {
        return id;
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getOperationTypeStr() {
        return operationTypeStr;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setOperationTypeStr(String operationTypeStr) {
        this.operationTypeStr = operationTypeStr;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public String toString() {
        // StringBuilder.append prints a null field as the text null rather than throwing, so
        // toString works on a half-filled record; the final append of an empty string adds
        // nothing.
        return new StringBuilder()
                .append("FlowingInfo [id=").append(id)
                .append(", orderCode=").append(orderCode)
                .append(", memberAccount=").append(memberAccount)
                .append(", memberName=").append(memberName)
                .append(", shopId=").append(shopId)
                .append(", shopName=").append(shopName)
                .append(", operationType=").append(operationType)
                .append(", operationTypeStr=").append(operationTypeStr)
                .append(", operationTime=").append(operationTime)
                .append(", amounts=").append(amounts)
                .append(", cashBalance=").append(cashBalance)
                .append(", payType=").append(payType)
                .append(", payTypeStr=").append(payTypeStr)
                .append(", remark=").append(remark)
                .append("")
                .toString();
    }

}
