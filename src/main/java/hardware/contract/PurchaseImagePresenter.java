package hardware.contract;

/**
 * 图片表格的Presenter：选图、上传、删除、预览
 */
public interface PurchaseImagePresenter {
}
