/*
 * Implemented by the detail page; PictureUploadPresenterImpl hands it the fetched phone through
 * callQuotation.
 */
package app.client.core.contract;

/**
 * 拨打询价单电话
 */
public interface ContactView {

    /** 取到询价单的电话后询问是否拨打 */
    void callQuotation(String phone);

    void onPhoneCall(String phone);
}
