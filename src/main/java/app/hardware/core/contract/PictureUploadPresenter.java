package app.hardware.core.contract;

/**
 * 采购信息页：采购方电话、报价前查自己的报价单
 */
public interface PictureUploadPresenter {
}
