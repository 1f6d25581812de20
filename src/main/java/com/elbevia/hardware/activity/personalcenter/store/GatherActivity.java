/*
 * Collects a shop's name, owner, address detail, phone, map location, remark and two image sets,
 * then hands them to StoreGatherPresenter for submission. The activity creates every list and
 * adapter itself and passes them to the presenter on grid clicks, picker results and image
 * additions. Request code 200 tags the first image set and 300 the license set throughout:
 * child-click routing, onActivityResult and onImagesSelected. Location runs from a permission
 * request through location and GPS checks, or a settings dialog, to a map screen whose returned
 * PoiItem becomes selectedPoi. After a successful submit the details screen for the current user
 * opens and this screen finishes.
 */
package com.elbevia.hardware.activity.personalcenter.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hardware.core.session.UserManager;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import common.app.core.widget.MessageDialog;
import hardware.config.AppConfig;
import hardware.contract.PurchaseImagePresenter;
import hardware.contract.StoreView;
import hardware.presenter.StoreGatherPresenter;
import lib.app.core.util.callback.LocationCallback;
import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.AddCollectAppInfo;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;

import java.util.ArrayList;
import java.util.List;

public class GatherActivity extends BaseActivity implements StoreView, View.OnClickListener {

    public EditText shopNameEdit;
    public EditText ownerNameEdit;
    public EditText addressDetailEdit;
    public EditText phoneEdit;
    public TextView locationText;
    public EditText remarkEdit;
    public RecyclerView imageRecycler;
    public RecyclerView licenseRecycler;
    /**
     * Stays null until a map result arrives; submission is refused while it is null, and province,
     * city, zone and coordinates are all read from it.
     */
    public PoiItem selectedPoi;
    public PurchaseImagePresenter presenter;
    public List<ImgPagerInfo> imagePreviewInfos;
    public List<ImgPagerInfo> licensePreviewInfos;
    public BaseQuickAdapter imageAdapter;
    public BaseQuickAdapter licenseAdapter;
    /**
     * Backs imageAdapter directly, so any change to this list changes the grid; initViews seeds it
     * with one empty string that renders as the add tile.
     */
    public List<String> imagePaths;
    public List<String> licensePaths;
    /**
     * Accumulates the infos delivered with request code 200 and is passed unchanged to
     * submitGather.
     */
    public List<ComplaintImageInfo> imageInfos;
    public List<ComplaintImageInfo> licenseInfos;

    public ImageView locationIcon;
    public TextView locationHintText;

    /**
     * Launches without extras; all state is built in onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GatherActivity.class));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取用户选择的位置信息
        if (resultCode == 200) {
            // Accepted whenever the result code is 200, whatever the request code; the map screen
            // is started with request code 100.
            setSelectedPoi((PoiItem) data.getParcelableExtra("PoiItemData"));
        }
        // Image picks use the request code of the grid that launched them, so the code is
        // forwarded to the presenter to keep the two image sets apart.
        if ((requestCode == 200 || requestCode == 300) && resultCode == RESULT_OK) {
            StringBuilder sb = new StringBuilder();
            sb.append(data.getBooleanExtra("extra_result_original_enable", false));
            sb.append(data.getParcelableArrayListExtra("extra_result_selection"));
            sb.append(data.getStringArrayListExtra("extra_result_selection_path"));
            PurchaseImagePresenter presenter = getPresenter();
            List<String> paths = ViewUtils.getSelectedPaths(this, data);
            ((StoreGatherPresenter) presenter).handleSelectedImages(paths, requestCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_select:
            case R.id.btn_search:
                // Both the location row and the search button request the permission with prompt
                // set, which can lead on to the map screen.
                requestLocation(true);
                break;
            case R.id.sb_store_gather:
                String shopName = CounterUtils.textOf(shopNameEdit);
                String ownerName = CounterUtils.textOf(ownerNameEdit);
                String addressDetail = CounterUtils.textOf(addressDetailEdit);
                String phone = CounterUtils.textOf(phoneEdit);
                String customerContent = CounterUtils.textOf(remarkEdit);
                // Checked before the coordinates are read, because every location field comes from
                // selectedPoi; empty text fields are not checked here.
                if (StringUtils.isNull(selectedPoi)) {
                    AppUtil.showToast(GatherActivity.this, "请通过地图定位当前省市区");
                    return;
                }
                LatLonPoint latLonPoint = selectedPoi.getLatLonPoint();
                double longitude = latLonPoint.getLongitude();
                double latitude = latLonPoint.getLatitude();
                String province = selectedPoi.getProvinceName();
                String city = selectedPoi.getCityName();
                String zone = selectedPoi.getAdName();
                String shopNameLog = "---248---" + shopName;
                String ownerNameLog = "---248---" + ownerName;
                String addressDetailLog = "---248---" + addressDetail;
                String phoneLog = "---248---" + phone;
                String provinceLog = "---248---" + province;
                String cityLog = "---248---" + city;
                String zoneLog = "---248---" + zone;
                String customerContentLog = "---248---" + customerContent;
                String longitudeLog = "---248---" + longitude;
                String latitudeLog = "---248---" + latitude;
                String imageInfosLog = "---248---" + imageInfos.toString();
                String licenseInfosLog = "---248---" + licenseInfos.toString();
                ((StoreGatherPresenter) presenter).submitGather(shopName, ownerName, addressDetail, phone, province, city, zone,
                        customerContent, String.valueOf(longitude), String.valueOf(latitude), imageInfos,
                        licenseInfos);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.store_activity_gather);
        initTitleBar();
        setTitle("开店采集");
        // Must run before setListeners, which dereferences imageAdapter and licenseAdapter that
        // initViews creates; swapping the calls would throw a NullPointerException.
        initViews();
        setListeners();
    }

    public PurchaseImagePresenter getPresenter() {
        return presenter;
    }


    public void setListeners() {
        // Both handlers pass the same presenter method a different list set and request code, so
        // the presenter can tell which grid was tapped and tag any picker it starts.
        imageAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            PurchaseImagePresenter presenter = GatherActivity.this.presenter;
            List<String> data = GatherActivity.this.imagePaths;
            List<ImgPagerInfo> imagePreviewInfos = GatherActivity.this.imagePreviewInfos;
            List<ComplaintImageInfo> imageInfos = GatherActivity.this.imageInfos;
            ((StoreGatherPresenter) presenter).onImageItemChildClick(adapter, view, position, data,
                    imagePreviewInfos, imageInfos, 200);
        });
        licenseAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            PurchaseImagePresenter presenter = GatherActivity.this.presenter;
            List<String> data = GatherActivity.this.licensePaths;
            List<ImgPagerInfo> licensePreviewInfos = GatherActivity.this.licensePreviewInfos;
            List<ComplaintImageInfo> licenseInfos = GatherActivity.this.licenseInfos;
            ((StoreGatherPresenter) presenter).onImageItemChildClick(adapter, view, position, data,
                    licensePreviewInfos, licenseInfos, 300);
        });
    }

    public void initViews() {
        // Called with prompt false, so at startup only the permission is requested and no map or
        // dialog appears.
        requestLocation(false);
        presenter = new StoreGatherPresenter(this, this);
        imagePreviewInfos = new ArrayList<>();
        licensePreviewInfos = new ArrayList<>();
        imagePaths = new ArrayList<>();
        licensePaths = new ArrayList<>();
        // The empty entry is the add tile: convert shows the placeholder drawable for it and hides
        // its delete button.
        imagePaths.add("");
        licensePaths.add("");
        imageInfos = new ArrayList<>();
        licenseInfos = new ArrayList<>();
        shopNameEdit = (EditText) findView(R.id.et_shop_name);
        ownerNameEdit = (EditText) findView(R.id.et_owner_info);
        addressDetailEdit = (EditText) findView(R.id.et_address_detail);
        phoneEdit = (EditText) findView(R.id.et_phone);
        // The phone field is filled from the account's getDianhua value and cannot be edited.
        phoneEdit.setEnabled(false);
        locationText = (TextView) findView(R.id.tv_location);
        remarkEdit = (EditText) findView(R.id.et_shop_remark);
        imageRecycler = (RecyclerView) findView(R.id.rv_images);
        licenseRecycler = (RecyclerView) findView(R.id.rv_licenses);
        locationIcon = (ImageView) findView(R.id.iv_location_select);
        locationHintText = (TextView) findView(R.id.tv_location_hint);
        findView(R.id.tv_location_select).setOnClickListener(this);
        findView(R.id.sb_store_gather).setOnClickListener(this);
        findView(R.id.btn_search).setOnClickListener(this);
        phoneEdit.setText(UserManager.getInstance().accountInfo.getDianhua());
        // Five columns per row; nested scrolling is turned off below so the grid scrolls with its
        // parent.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.store_image_item, imagePaths) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, String s) {
                ImageView imageView = baseViewHolder.getView(R.id.siv_item);
                if (!StringUtils.isEmpty(s)) {
                    ImageLoader.load(GatherActivity.this, imageView, s);
                } else {
                    imageView.setImageDrawable(GatherActivity.this.getResources().getDrawable(R.drawable.purchase_store_tianjia));
                }
                // The delete icon shows only on real images, yet both child views always get click
                // listeners, so taps on the add tile also reach the presenter.
                baseViewHolder.setVisible(R.id.iv_del, !StringUtils.isEmpty(s));
                baseViewHolder.addOnClickListener(R.id.iv_del);
                baseViewHolder.addOnClickListener(R.id.siv_item);
            }
        };
        imageRecycler.setNestedScrollingEnabled(false);
        imageRecycler.setAdapter(imageAdapter);
        licenseRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        licenseAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.store_image_item, licensePaths) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, String s) {
                ImageView imageView = baseViewHolder.getView(R.id.siv_item);
                if (!StringUtils.isEmpty(s)) {
                    ImageLoader.load(GatherActivity.this, imageView, s);
                } else {
                    // Same layout as the first grid, with a different placeholder drawable for the
                    // license add tile.
                    imageView.setImageDrawable(GatherActivity.this.getResources().getDrawable(R.drawable.purchase_store_yingyezhizhao));
                }
                baseViewHolder.setVisible(R.id.iv_del, !StringUtils.isEmpty(s));
                baseViewHolder.addOnClickListener(R.id.iv_del);
                baseViewHolder.addOnClickListener(R.id.siv_item);
            }
        };
        licenseRecycler.setNestedScrollingEnabled(false);
        licenseRecycler.setAdapter(licenseAdapter);
    }

    /**
     * The prompt flag separates a silent permission check from a user-started locate. With prompt
     * set and location enabled, startLocation runs; the map opens for request code 100 if GPS is
     * on or the settings dialog was confirmed before, otherwise the GPS dialog appears.
     */
    public final void requestLocation(final boolean prompt) {
        ViewUtils.requestLocationPermission(this, new LocationCallback() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    AppUtil.showToast(GatherActivity.this, "定位权限获取失败");
                } else {
                    if (prompt) {
                        if (ViewUtils.isLocationEnabled(GatherActivity.this)) {
                            ViewUtils.startLocation(GatherActivity.this);
                            boolean gpsState = ViewUtils.isGpsEnabled(GatherActivity.this);
                            // Once AppConfig.locationSettingsOpened is true, the map opens even
                            // with GPS still off, so the GPS dialog appears at most once per flag
                            // lifetime.
                            if (gpsState || AppConfig.locationSettingsOpened) {
                                MapLocationActivity.startForResult(GatherActivity.this, 100);
                            } else {
                                showGpsDialog("打开GPS将提高定位精准度");
                            }
                        } else {
                            showGpsDialog("无法获取定位信息，请打开定位，");
                        }
                    }
                }
            }
        });
    }

    /**
     * Confirming sets AppConfig.locationSettingsOpened before opening the system location
     * settings, so later requestLocation calls skip the GPS check.
     */
    public final void showGpsDialog(String message) {
        MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.locationSettingsOpened = true;
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        };
        dialog.setConfirm(onClickListener, MessageDialog.STYLE_CONFIRM, message);
        dialog.show();
    }


    public void setSelectedPoi(PoiItem selectedPoi) {
        this.selectedPoi = selectedPoi;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("--------");
        stringBuilder.append(selectedPoi.getProvinceName());
        stringBuilder.append("-------------");
        stringBuilder.append(selectedPoi.toString());
        stringBuilder.append("----");
        stringBuilder.append(selectedPoi.getCityName());
        stringBuilder.append("---");
        stringBuilder.append(selectedPoi.getAdName());
        stringBuilder.append("---");
        stringBuilder.append(selectedPoi.getSnippet());
        // Each part falls back to an empty string when missing and is trimmed otherwise; for
        // example province " A ", city "B" and no district name give "AB".
        String province = "";
        if (!StringUtils.isEmpty(selectedPoi.getProvinceName())) {
            province = selectedPoi.getProvinceName().trim();
        }
        String city = "";
        if (!StringUtils.isEmpty(selectedPoi.getCityName())) {
            city = selectedPoi.getCityName().trim();
        }

        String zone = "";
        if (!StringUtils.isEmpty(selectedPoi.getAdName())) {
            zone = selectedPoi.getAdName().trim();
        }
        locationText.setText(province + city + zone);
        // The POI snippet replaces whatever the remark field held before, so text typed earlier is
        // lost when a new location is picked.
        remarkEdit.setText(selectedPoi.getSnippet());
        // The gray icon and new hint mark that a map location has been chosen.
        locationIcon.setImageResource(R.drawable.purchase_store_loaction_gray);
        locationHintText.setText("已选择地图");
    }

    @Override
    public void onAddCollectSuccess(AddCollectAppInfo info) {
        // Opens the details screen for the current user id and finishes this screen, so Back does
        // not return to the filled-in form.
        DetailsStoreActivity.start(this, UserManager.getInstance().getUserId());
        finish();
    }

    @Override
    public void onImagesSelected(List<ComplaintImageInfo> infos, List<String> paths, int requestCode) {
        // The request code routes the new infos and paths to the matching grid; a code other than
        // 200 or 300 is ignored.
        if (requestCode == 200) {
            // Infos are appended rather than replaced, so each pick adds to what submitGather will
            // send.
            imageInfos.addAll(infos);
            PurchaseImagePresenter presenter = this.presenter;
            BaseQuickAdapter baseQuickAdapter = imageAdapter;
            List<String> data = imagePaths;
            List<ImgPagerInfo> imgPagerInfos = imagePreviewInfos;
            ((StoreGatherPresenter) presenter).addImages(baseQuickAdapter, paths, data, imgPagerInfos, requestCode);
        }
        if (requestCode == 300) {
            licenseInfos.addAll(infos);
            PurchaseImagePresenter presenter = this.presenter;
            BaseQuickAdapter baseQuickAdapter = licenseAdapter;
            List<String> data = licensePaths;
            List<ImgPagerInfo> imgPagerInfos = licensePreviewInfos;
            ((StoreGatherPresenter) presenter).addImages(baseQuickAdapter, paths, data, imgPagerInfos, requestCode);
        }
    }
}
