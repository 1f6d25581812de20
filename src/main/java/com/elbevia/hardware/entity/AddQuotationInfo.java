/*
 * Read-only result with five String fields. No constructor or setter assigns them, so they hold
 * only what the parser put there. The amount stays a String and must be parsed before any
 * arithmetic.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 提交后的报价单：编号、应付金额和说明，去支付时带上
 */
public class AddQuotationInfo implements Serializable {

    private String qid;
    private String quotation_sn;
    private String amount;
    private String desc;
    private String method;

    public String getQid() {
        return qid;
    }

    public String getQuotation_sn() {
        return quotation_sn;
    }

    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getMethod() {
        return method;
    }
}
