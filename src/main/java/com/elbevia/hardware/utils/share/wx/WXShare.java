/*
 * Keeps one process-wide WeChat API client and turns text, web pages, app data and local files
 * into media messages sent to a chat or the timeline. The constructor registers the app and caches
 * the supported API level in a static field; isSupportFriendCircle compares that cached value and
 * isFindWX refreshes it. Each send method builds a media object, stores it in a field, wraps it in
 * a WXMediaMessage and passes it to sendMessageToWX, which sets the scene and a transaction id
 * before sending. Send methods return silently when their required arguments are null.
 */
package com.elbevia.hardware.utils.share.wx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ImageUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShare {

  private final String TAG = WXShare.class.getSimpleName() ;

  private Context content ;

  private static final String APP_ID = "YOUR_WX_APP_ID" ;

  private IWXAPI mWXApi  = null ;

  private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
  private static final int THUMB_PIC_SIZE = 32768 ;
  /**
   * Starts at -1 so isFindWX reports false until the constructor or a refresh stores the value the
   * WeChat app returns.
   */
  private static int mWxSdkVersion = -1;

  private static WXShare mWXManager = null ;

  private WXImageObject imgObj=null;
  private WXTextObject textObj=null;
  private WXWebpageObject webObj=null;
  private WXFileObject fileObj=null;
  private WXAppExtendObject appObj=null;

  private WXShare(Context content){
    this.content = content ;
    mWXApi = WXAPIFactory.createWXAPI(this.content,APP_ID,false);
    mWXApi.registerApp(APP_ID) ;
    mWxSdkVersion = mWXApi.getWXAppSupportAPI() ;
  }

  /**
   * Only the first context is kept; later calls ignore their argument.
   */
  public static WXShare getInstance(Context context){
    if(mWXManager == null){
      mWXManager = new WXShare(context) ;
    }
    return mWXManager ;
  }

  /**
   * 此处与微信交换数据时回调的方法
   */
  public boolean  handlerIntent(Intent intent, IWXAPIEventHandler handler){
     return mWXApi.handleIntent(intent,handler);
  }

  /**
   * 此处微信发送请求的方法
   */
  public static enum SendType{Friend,FriendCircle} ;
  private void sendMessageToWX(WXMediaMessage message,SendType sendType){
    SendMessageToWX.Req req = new SendMessageToWX.Req() ;
    req.message = message ;
    switch (sendType){
      case Friend:
        req.scene = SendMessageToWX.Req.WXSceneSession;//分享好友
        break;
      case FriendCircle:
        req.scene = SendMessageToWX.Req.WXSceneTimeline ;//分享朋友圈
        break;
    }
    // The current time in milliseconds serves as a per-request transaction id.
    req.transaction = String.valueOf(System.currentTimeMillis()) ;
    mWXApi.sendReq(req);
  }

  /**
   * 发送文本信息至微信
   * @param text
   * @param sendType
   */
  public void sendTextToWX(String text,SendType sendType){
    if(sendType == null || text == null){
      return;
    }
    this.textObj = new WXTextObject() ;
    textObj.text = text ;
    WXMediaMessage message = new WXMediaMessage() ;
    message.mediaObject = textObj ;
    // The text doubles as the description shown with the message.
    message.description = text ;
    sendMessageToWX(message,sendType);
  }

  /**
   * 发送网页至微信，缩略图使用应用图标
   * @param url
   * @param bitmap
   * @param description
   * @param title
   * @param sendType
   */
  public void sendWebToWX(String url, Bitmap bitmap, String description, String title, SendType sendType){
    if(url == null  || sendType == null){
      return;
    }

    this.webObj = new WXWebpageObject() ;
    webObj.webpageUrl = url ;
    WXMediaMessage message = new WXMediaMessage() ;
    message.mediaObject = webObj ;

    // The bitmap argument is not read; the thumbnail is the launcher icon scaled to 200 by 200
    // pixels.
    Bitmap bmp = BitmapFactory.decodeResource(content.getResources(), R.drawable.ic_launcher);
    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
    message.thumbData = ImageUtil.bmpToByteArray(thumbBmp,true);
    // The source icon is recycled only after the scaled copy has been converted to bytes.
    bmp.recycle() ;

    message.title = title ;
    message.description = description ;
    sendMessageToWX(message,sendType);
  }

  /**
   * 发送自定义数据至微信
   * @param msgTitile
   * @param msgDescription
   * @param thumbData
   * @param extInfo
   * @param fileData
   * @param filePath
   * @param sendType
   */
  public void sendAppInfoToWX(String msgTitile, String msgDescription, byte[] thumbData,String extInfo,byte[] fileData,String filePath , SendType sendType){
    if(sendType == null){
      return;
    }
    this.appObj = new WXAppExtendObject() ;
    appObj.extInfo = extInfo ;
    appObj.fileData = fileData ;
    appObj.filePath = filePath;
    // When the SDK's argument check fails nothing is sent and the caller gets no signal.
    if(!appObj.checkArgs()){
      return;
    }

    WXMediaMessage message = new WXMediaMessage() ;
    message.mediaObject = appObj ;
    message.thumbData = thumbData;
    message.title = msgTitile ;
    message.description = msgDescription ;
    sendMessageToWX(message,sendType);
  }

  /**
   * 发送本地文件至微信(只分享给好友)
   * @param path
   */
  public void sendFileToWX(String path,String msgTitile,String msgDescription){
    if(path == null){
      return;
    }
    this.fileObj = new WXFileObject() ;
    fileObj.setFilePath(path);

    WXMediaMessage message = new WXMediaMessage() ;
    message.mediaObject = fileObj ;

    if(msgDescription != null){
      message.description = msgDescription ;
    }
    if(msgTitile != null){
      message.title = msgTitile ;
    }

    // Files always go to a chat session, never the timeline.
    sendMessageToWX(message,SendType.Friend);
  }


  /**
   * 判断是否支持朋友圈
   * @return
   */
  public boolean isSupportFriendCircle(){
    // Uses the level cached at construction or by the last isFindWX call, without asking the app
    // again.
    return mWxSdkVersion >= TIMELINE_SUPPORTED_VERSION;
  }

  public boolean isFindWX(){
    if(mWXApi != null){
      mWxSdkVersion = mWXApi.getWXAppSupportAPI() ;
    }
    // Any positive level counts as WeChat being present.
    return mWxSdkVersion > 0 ;
  }
}
