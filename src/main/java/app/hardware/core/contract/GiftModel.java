package app.hardware.core.contract;

/**
 * 礼品接口：查询礼品、领取（出码）、领取记录
 */
public interface GiftModel {
}
