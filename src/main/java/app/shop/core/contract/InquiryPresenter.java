package app.shop.core.contract;

/**
 * 采购单：选图、上传证件图片、提交基本信息
 */
public interface InquiryPresenter {
}
