package base.hardware.core.contract;

/**
 * 报价单数量的数据来源
 */
public interface DataSource {
}
