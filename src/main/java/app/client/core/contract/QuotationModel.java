package app.client.core.contract;

/**
 * 报价单的数据来源
 */
public interface QuotationModel {
}
