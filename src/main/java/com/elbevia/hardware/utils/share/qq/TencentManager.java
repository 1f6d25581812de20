/*
 * Wraps one process-wide QQ SDK client for sharing web pages and local pictures to QQ friends or
 * Qzone. Each public share method fills a Bundle with the SDK's keys and a request type, then
 * hands it to sendMsgToQQ, which picks shareToQQ or shareToQzone by the target type. The singleton
 * keeps the context given to getInstance, and the web-to-friend share uses that stored context as
 * its Activity, so getInstance must have been given an Activity before that share is called.
 */
package com.elbevia.hardware.utils.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class TencentManager {

  private static final String APP_ID = "YOUR_QQ_APP_ID";
  private Context context;
  private static TencentManager mTecentManager = null;
  private Tencent mTencent = null;

  private TencentManager(Context context){
    // The assignment inside the argument stores the context in the field and passes the same
    // object to the SDK.
    mTencent = Tencent.createInstance(APP_ID, this.context = context);
  }

  /**
   * The first caller's context is kept until a later caller passes an Activity, which then
   * replaces it. shareWebToQQ casts the stored context to Activity.
   */
  public static TencentManager getInstance(Context context) {
    if(mTecentManager == null){
      mTecentManager = new TencentManager(context);
    } else if (context instanceof Activity) {
      mTecentManager.context = context;
    }
    return mTecentManager;
  }

  /**
   * Friend:分享到qq；Zone:分享到qzone
   */
  public static enum TencentType{Friend,Zone};

  /**
   * Results are not forwarded: onComplete and onCancel are empty, and onError only reads the
   * message into a local variable.
   */
  private class BaseUiListener implements IUiListener {

    public Activity mActivity = null;


    public BaseUiListener(Activity activity){
      this.mActivity = activity;
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
      String errorStr = uiError.errorMessage;
    }

    @Override
    public void onCancel() {
    }
  }

  private void sendMsgToQQ(Activity activity, Bundle bundle,TencentType sendType){
    // Friend goes to shareToQQ; any other value, that is Zone, goes to shareToQzone.
    if (sendType == TencentType.Friend) {
      mTencent.shareToQQ(activity, bundle, new BaseUiListener(activity));
    } else {
      mTencent.shareToQzone(activity, bundle, new BaseUiListener(activity));
    }
  }

  /**
   * 分享网页到 qq 好友
   * @param url 网页链接地址
   * @param title 网页的标题
   * @param desc 网页的简要描述
   * @param imgPath 网页图片的URL地址
   */

  public void shareWebToQQ( String url, String title, String desc, String imgPath){
    Bundle bundle = new Bundle();
    // Request type 1 is used for web-page shares here and in shareWebToZone; picture shares use 5.
    bundle.putInt("req_type", 1);
    bundle.putString("title", title);
    bundle.putString("summary", desc);
    bundle.putString("targetUrl", url);
    bundle.putString("imageUrl", imgPath);
    sendMsgToQQ((Activity) context, bundle,TencentType.Friend);
  }

  /**
   * 分享本地图片到qq的好友中
   * @param activity
   * @param imgPath
   */

  public void sharePicToQQ(Activity activity, String imgPath){

    Bundle params = new Bundle();
    params.putInt("req_type", 5);
    params .putString("imageLocalUrl",imgPath);
    sendMsgToQQ(activity, params,TencentType.Friend);
  }


  /** 分享网页到 qzone
   * @param activity
   * @param url 网页链接地址
   * @param title 网页的标题
   * @param desc 网页的简要描述
   * @param mImageurls imageUrl URL列表
   */
  public void shareWebToZone(Activity activity, String url, String title, String desc, ArrayList<String> mImageurls){
    Bundle bundle = new Bundle();
    bundle.putInt("req_type", 1);
    bundle.putString("title", title);
    bundle.putString("summary", desc);
    bundle.putString("targetUrl", url);
    // Unlike the friend share, the Qzone share takes a list of image URLs under the same imageUrl
    // key.
    bundle.putStringArrayList("imageUrl", mImageurls);
    sendMsgToQQ(activity,bundle,TencentType.Zone);

  }


  @Deprecated
  public void sharePicToQQZone(Activity activity,ArrayList<String> imgPaths){
    Bundle bundle = new Bundle();
    bundle.putInt("req_type", 5);
    bundle.putStringArrayList("imageLocalUrl",imgPaths);
    sendMsgToQQ(activity, bundle,TencentType.Zone);
  }



}
