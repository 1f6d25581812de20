/*
 * Gift claim screen. It opens with a gift id and/or a scan id, loads the gift through the
 * presenter's model and shows its image and title. The first submit press opens a share popup and
 * sets shareState to 1; from then on each resume and each further press asks the presenter to
 * apply for the gift. An apply result with status "31" hides barcode and button. Any other status
 * draws the order number as a barcode and schedules another apply call three seconds later. A
 * pending timer is cancelled when a new one starts or the screen is destroyed.
 */
package com.elbevia.hardware.activity.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.hardware.core.contract.GiftModel;
import app.hardware.core.contract.GiftPresenter;
import app.hardware.core.contract.GiftView;
import app.hardware.core.model.GiftModelImpl;
import app.hardware.core.presenter.GiftCallback;
import app.hardware.core.presenter.GiftPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.BarcodeUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import app.hardware.core.widget.popup.PurchaseSharePopup;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.entity.ApplyGiftInfo;
import com.elbevia.hardware.entity.GetGiftInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.ShareInfo;
import com.elbevia.hardware.utils.ResourcesUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 礼品领取
 */
public class GiftToIssueActivity extends BaseAppCompatActivity implements GiftView ,View.OnClickListener{

    public TextView descText;
    public ImageView giftImage;
    public Button submitButton;
    public ImageView barcodeImage;

    public String wjzpId;
    public String giftId;

    public String giftImgUrl;

    /**
     * Always a GiftPresenterImpl; the code casts to it to reach applyGift and the model.
     */
    public GiftPresenter giftPresenter;

    /**
     * 0 until the share popup has been opened once, then 1 for the rest of the activity's life.
     */
    public int shareState = 0;

    /**
     * 延迟3秒后重新调用出码接口
     */
    public Disposable timerDisposable;
    /**
     * Runs on the main thread when the three-second timer fires and repeats the apply request with
     * the current giftId.
     */
    public Consumer<Integer> timerConsumer = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            ((GiftPresenterImpl) giftPresenter).applyGift(giftId);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_gift_toissue, 1);
        showBackButton();
        giftId = getIntent().getStringExtra("GIFTID");
        wjzpId = getIntent().getStringExtra("WJZP");
        // When both ids are empty, a toast is shown and the activity leaves the stack without
        // finishing, so the code below still runs.
        if(StringUtils.isEmpty(giftId) && StringUtils.isEmpty(wjzpId)){
            AppUtil.showToast(this,"为获取到礼品数据，请重新扫码");
            this.unregisterActivity();
        }
        // A logged-out user gets the same toast-and-unregister handling.
        if(!AppUtil.isLogin(this)){
            AppUtil.showToast(this,"请先登录后在进行领取");
            this.unregisterActivity();
        }

        // This activity is passed as both arguments; as the GiftView, it receives results through
        // onGetGift and onApplyGift.
        giftPresenter = new GiftPresenterImpl(this, this);

        barcodeImage = (ImageView) findView(R.id.barcode_qr);
        giftImage = (ImageView) findView(R.id.gift_image);
        descText = (TextView) findView(R.id.desc_text);
        submitButton = (Button) findView(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        // The initial load goes straight to the model, with both ids and a GiftCallback wrapping
        // the presenter.
        GiftPresenterImpl presenterImpl = (GiftPresenterImpl) giftPresenter;
        GiftModel giftModel = presenterImpl.giftModel;
        GiftCallback callback = new GiftCallback(presenterImpl);
        ((GiftModelImpl) giftModel).loadGift(giftId, wjzpId, callback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending retry so it can't call the presenter after the screen is gone.
        if(!StringUtils.isNull(timerDisposable)){
            timerDisposable.dispose();
        }

    }

    /**
     * 开启进行出码工作
     */
    private void startIssueTimer() {
        // Any earlier timer is disposed first, so at most one delayed retry is pending.
        if(!StringUtils.isNull(timerDisposable)){
            timerDisposable.dispose();
        }

        // Emits one item, delays it three seconds and delivers it on the main thread to
        // timerConsumer; the Disposable is kept for cancelling.
        timerDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(1);
            }
        }).delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timerConsumer);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.gift_image:
                // Opens the image in the full-screen pager as a one-entry list, with the tapped
                // view as shared element and downloads off.
                if (!StringUtils.isEmpty(giftImgUrl)) {
                    List<ImgPagerInfo> urls = new ArrayList<>();
                    ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                    imgPagerInfo.setUrl(giftImgUrl);
                    urls.add(imgPagerInfo);
                    ImgPagerActivity.launch(this, urls, 0, v, false);
                }
                break;
            case R.id.btn_submit:
                // shareState moves from 0 to 1 on the first press and is never reset, so later
                // presses and every onResume call applyGift.
                if (shareState == 0) {   //首次点击分享
                    new PurchaseSharePopup(this, v, new ShareInfo("https://www.shop.example/index.php?app=weixin&act=activity",getResources().getString(R.string.app_name),getResources().getString(R.string.ali_brd_title), null)).show(false);
                    shareState = 1;
                }else {   //在分享结束后回到当前页面时，重新调用出码接口
                    ((GiftPresenterImpl) giftPresenter).applyGift(giftId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Extras GIFTID and WJZP are read back in onCreate; either may be null.
     */
    public static void launch(Context activity, String giftId, String djwid) {
        Intent intent = new Intent(activity, GiftToIssueActivity.class);
        intent.putExtra("GIFTID", giftId);
        intent.putExtra("WJZP", djwid);
        activity.startActivity(intent);
    }

    /**
     * 当前页面重新获取到焦点
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returning with shareState 1 triggers an apply request; with 0, resuming does nothing
        // extra.
        if (shareState == 1) {
            ((GiftPresenterImpl) giftPresenter).applyGift(giftId);
        }
    }

    @Override
    public void onGetGift(GetGiftInfo model) {

        // The server's id replaces the one from the intent, so later apply calls use it, including
        // when only the scan id was passed.
        giftId = model.getId();
        giftImgUrl = model.getGift_img();
        ImageLoader.loadImage(this, giftImage, giftImgUrl);
        setHtmlText(R.id.title,model.getGift_name());
        setTitle(model.getTitle());
        // Before any apply result, the description and barcode stay hidden.
        descText.setVisibility(View.GONE);
        barcodeImage.setVisibility(View.GONE);

    }

    @Override
    public void onApplyGift(ApplyGiftInfo model) {

        giftImgUrl = model.getGift_img();
        ImageLoader.loadImage(this, giftImage, giftImgUrl);
        setHtmlText(R.id.title,model.getGift_name());
        setTitle(model.getTitle());
        descText.setVisibility(View.VISIBLE);
        descText.setText(model.getDesc());
        /**
         * description: 如果出码或验证了条形码，则不再显示领取按钮，进行显示条形码
         */
        if (model.getStatus().equals("31")) {
            // In this branch no timer is started, so no further apply calls are scheduled from
            // here.
            barcodeImage.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        } else {
            barcodeImage.setVisibility(View.VISIBLE);
            // The barcode encodes the order number at 310 by 60 dp, converted to pixels for this
            // screen.
            Bitmap bitmap = BarcodeUtil.createBarcode(model.getGift_order_number(), ResourcesUtil.dip2px(this, 310.0F), ResourcesUtil.dip2px(this, 60.0F));
            barcodeImage.setImageBitmap(bitmap);
            submitButton.setVisibility(View.GONE);
            // Every non-"31" result schedules another apply after three seconds.
            startIssueTimer();
        }

    }

}
