package app.client.core.contract;

/**
 * 询价单电话和选图的返回
 */
public interface PictureUploadPresenter {
}
