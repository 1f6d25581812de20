package app.shop.core.contract;

/**
 * 询价单商品图片：选图、逐张上传
 */
public interface FillinPresenter {
}
