/*
 * Lets the user edit an existing store's details, prefilled from the DetailsInfo that start() puts
 * in the Intent. onCreate first builds the views, adapters and presenter, then prefills the text
 * fields, the two image grids and a saved map point. Image changes go through
 * ModifyStorePresenterImpl, with tag 200 meaning facade images and 300 meaning product images in
 * every call. A map click runs a chain of checks (permission, location on, GPS) before
 * MapLocationActivity opens; its result comes back through onActivityResult into onPoiSelected.
 * The submit click requires a map point and a first facade image, then sends the text fields,
 * region names, coordinates and a comma-joined image id list to the presenter's modifyStore.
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

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import common.app.core.widget.MessageDialog;
import core.app.base.contract.ModifyStorePresenter;
import core.app.base.contract.ModifyStoreView;
import core.app.base.presenter.ModifyStorePresenterImpl;
import hardware.config.AppConfig;
import lib.app.core.util.callback.LocationCallback;
import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.DetailsInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;

import java.util.ArrayList;
import java.util.List;

public class ModifyStoreActivity extends BaseActivity implements ModifyStoreView, View.OnClickListener {

    public EditText storeName;
    public EditText mainProducts;
    public EditText ownerName;
    public EditText tel;
    public TextView region;
    public EditText address;

    public RecyclerView facadeRecycler;

    public RecyclerView productRecycler;

    public ImageView mapIcon;

    public TextView mapStatus;

    /**
     * Renders facadeImages; built in initViews, so setItemChildClickListeners and onImagesSelected
     * must run after it.
     */
    public BaseQuickAdapter facadeAdapter;

    public BaseQuickAdapter productAdapter;

    /**
     * Backing list of facadeAdapter. initViews seeds it with one empty ComplaintImageInfo, which
     * draws as the default tile because its URL is blank. The presenter's addImages and
     * onImageItemClick change it in place, so the adapter and this list must stay the same
     * objects.
     */
    public List<ComplaintImageInfo> facadeImages;

    public List<ComplaintImageInfo> productImages;

    /**
     * Passed with facadeImages to the presenter; this class only creates it and never reads it.
     */
    public List<ImgPagerInfo> facadePagerImages;

    public List<ImgPagerInfo> productPagerImages;

    public ModifyStorePresenter presenter;

    /**
     * Map point used on submit: set by onPoiSelected after a map pick, or rebuilt from stored
     * coordinates in onCreate. While it is null, submit stops with a toast.
     */
    public PoiItem poiItem;

    /**
     * Read from the "DETAILSDATA" extra that start() writes.
     */
    public DetailsInfo detailsInfo;

    @Override
    public void exitOnError() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map screen reports success with result code 200 rather than RESULT_OK, and the
        // chosen point arrives under "PoiItemData".
        if (requestCode == 100 && resultCode == 200) {
            onPoiSelected((PoiItem) data.getParcelableExtra("PoiItemData"));
        }
        // Request codes 200 and 300 are the facade and product image pickers. The request code is
        // passed on as the list tag, so 200 always means facade images and 300 product images.
        if ((requestCode == 200 || requestCode == 300) && resultCode == RESULT_OK) {
            ((ModifyStorePresenterImpl) this.presenter).uploadImages(ViewUtils.getSelectedPaths(this, data), requestCode);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Two ids open the map flow and one submits; any other id does nothing.
        if (id != 2131296474) {
            if (id == 2131297160) {
                // Passing true means a granted permission goes on to the location checks and the
                // map, not just the permission request.
                requestLocationPermission(true);
            } else if (id == 2131297174) {
                requestLocationPermission(true);
            }
        } else {
            String storeNameText = CounterUtils.getText(this.storeName);
            String mainProductsText = CounterUtils.getText(this.mainProducts);
            String ownerNameText = CounterUtils.getText(this.ownerName);
            String telText = CounterUtils.getText(this.tel);
            String addressText = CounterUtils.getText(this.address);
            // A point is needed because its province, city, district and coordinates are all sent
            // to modifyStore.
            if (StringUtils.isEmpty(this.poiItem)) {
                AppUtil.showToast(this, "请通过地图定位当前省市区");
                return;
            }
            LatLonPoint latLonPoint = this.poiItem.getLatLonPoint();
            String longitude = String.valueOf(latLonPoint.getLongitude());
            String latitude = String.valueOf(latLonPoint.getLatitude());
            String provinceName = this.poiItem.getProvinceName();
            String cityName = this.poiItem.getCityName();
            String adName = this.poiItem.getAdName();
            // Only the first facade entry is checked, so a list whose first item has no URL is
            // refused even if later items have one.
            if (StringUtils.isEmpty(this.facadeImages) || StringUtils.isBlank(this.facadeImages.get(0).getImg_url())) {
                AppUtil.showToast(this, "请上传店铺照片");
                return;
            }
            // Comma-separated ids of the facade images followed by the product images
            StringBuffer stringBuffer = null;
            for (ComplaintImageInfo complaintImageInfo : this.facadeImages) {
                if (StringUtils.isEmpty(stringBuffer) || StringUtils.isBlank(stringBuffer.toString())) {
                    stringBuffer = new StringBuffer();
                } else if (!StringUtils.isBlank(complaintImageInfo.getImg_id())) {
                    stringBuffer.append(",");
                }
                if (!StringUtils.isBlank(complaintImageInfo.getImg_id())) {
                    stringBuffer.append(complaintImageInfo.getImg_id());
                }
            }
            for (ComplaintImageInfo productImageInfo : this.productImages) {
                if (StringUtils.isEmpty(stringBuffer) || StringUtils.isBlank(stringBuffer.toString())) {
                    stringBuffer = new StringBuffer();
                } else if (!StringUtils.isBlank(productImageInfo.getImg_id())) {
                    stringBuffer.append(",");
                }
                if (!StringUtils.isBlank(productImageInfo.getImg_id())) {
                    stringBuffer.append(productImageInfo.getImg_id());
                }
            }
            ((ModifyStorePresenterImpl) this.presenter).modifyStore(storeNameText, mainProductsText, ownerNameText, telText, provinceName, cityName, adName, addressText, longitude, latitude, stringBuffer.toString());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content must be set before initViews looks views up with findView.
        setContentLayout(2131492971);
        initTitleBar();
        setTitle("店铺修改");
        initViews();
        // Must follow initViews, which creates both adapters and the presenter.
        setItemChildClickListeners();
        // initViews already calls finish() when the extra is missing, but finish() does not stop
        // this method, so this return stops the prefill.
        if (StringUtils.isEmpty(this.detailsInfo)) {
            return;
        }
        // Stored images are turned into ComplaintImageInfo objects, with file_id as the img_id and
        // file_path as the img_url. They then go through the same onImagesSelected path as newly
        // picked images, which keeps ids available for the id string built on submit.
        List<ComplaintImageInfo> facadeImageList = new ArrayList<>();
        List<ComplaintImageInfo> productImageList = new ArrayList<>();
        List<DetailsInfo.FacadeImgBean> facade_img = this.detailsInfo.getFacade_img();
        List<DetailsInfo.ProductImgBean> product_img = this.detailsInfo.getProduct_img();
        for (DetailsInfo.FacadeImgBean facadeImgBean : facade_img) {
            ComplaintImageInfo complaintImageInfo = new ComplaintImageInfo();
            complaintImageInfo.setImg_id(facadeImgBean.getFile_id());
            complaintImageInfo.setImg_url(facadeImgBean.getFile_path());
            facadeImageList.add(complaintImageInfo);
        }
        onImagesSelected(facadeImageList, 200);
        for (DetailsInfo.ProductImgBean productImgBean : product_img) {
            ComplaintImageInfo productImageInfo = new ComplaintImageInfo();
            productImageInfo.setImg_id(productImgBean.getFile_id());
            productImageInfo.setImg_url(productImgBean.getFile_path());
            productImageList.add(productImageInfo);
        }
        onImagesSelected(productImageList, 300);
        this.storeName.setText(this.detailsInfo.getStore_name());
        // The store name and the tel field are shown but cannot be edited.
        this.storeName.setEnabled(false);
        this.mainProducts.setText(this.detailsInfo.getMain_products());
        this.ownerName.setText(this.detailsInfo.getOwner_name());
        this.tel.setText(this.detailsInfo.getTel());
        this.tel.setEnabled(false);
        this.region.setText(this.detailsInfo.getRegion_name());
        this.address.setText(this.detailsInfo.getAddress());
        // Stored coordinates rebuild a point-only item, so an existing store can be saved without
        // picking on the map again. Double.parseDouble throws NumberFormatException if either value is
        // not numeric.
        if (!StringUtils.isBlank(this.detailsInfo.getLatitude()) && !StringUtils.isBlank(this.detailsInfo.getLongitude())) {
            // LatLonPoint takes latitude first, then longitude.
            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(this.detailsInfo.getLatitude()), Double.parseDouble(this.detailsInfo.getLongitude()));
            this.poiItem = new PoiItem("", latLonPoint, "", "");
            // The same icon and status text that onPoiSelected sets, so the screen shows a map
            // point is already chosen.
            this.mapIcon.setImageResource(2131231088);
            this.mapStatus.setText("已选择地图");
        }
    }

    /**
     * Both listeners pass the list, the pager list and the tag that match their grid, so the
     * presenter acts on the grid that was tapped.
     */
    public void setItemChildClickListeners() {
        this.facadeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ((ModifyStorePresenterImpl) presenter).onImageItemClick(baseQuickAdapter, view, position, facadeImages, facadePagerImages, 200);
            }
        });
        this.productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ((ModifyStorePresenterImpl) presenter).onImageItemClick(baseQuickAdapter, view, position, productImages, productPagerImages, 300);
            }
        });
    }

    public void initViews() {
        // Passing false only asks for the permission up front; a granted result then does nothing
        // else.
        requestLocationPermission(false);
        // The presenter is created before any list or adapter, and every later call casts it to
        // ModifyStorePresenterImpl.
        this.presenter = new ModifyStorePresenterImpl(this);
        this.storeName = (EditText) findView(2131296784);
        this.mainProducts = (EditText) findView(2131296755);
        this.ownerName = (EditText) findView(2131296753);
        this.tel = (EditText) findView(2131296773);
        this.region = (TextView) findView(2131296744);
        this.address = (EditText) findView(2131296754);
        this.facadeRecycler = (RecyclerView) findView(2131297542);
        this.productRecycler = (RecyclerView) findView(2131297526);
        this.mapIcon = (ImageView) findView(2131297081);
        this.mapStatus = (TextView) findView(2131297906);
        // The two ids registered before and after the submit id both start the map flow in
        // onClick.
        findView(2131297174).setOnClickListener(this);
        findView(2131296474).setOnClickListener(this);
        findView(2131297160).setOnClickListener(this);
        this.detailsInfo = (DetailsInfo) getIntent().getSerializableExtra("DETAILSDATA");
        if (StringUtils.isEmpty(this.detailsInfo)) {
            AppUtil.showToast(this, "店铺信息获取失败");
            finish();
        }
        // The lists are created after the possible finish() above, so they exist even on a screen
        // that is closing.
        this.facadePagerImages = new ArrayList<>();
        this.productPagerImages = new ArrayList<>();
        this.facadeImages = new ArrayList<>();
        this.productImages = new ArrayList<>();
        // The single empty entry draws as the add tile: a blank URL shows the default drawable and
        // hides the child view whose visibility follows the URL.
        this.facadeImages.add(new ComplaintImageInfo());
        this.productImages.add(new ComplaintImageInfo());
        // Five tiles per row; nested scrolling is turned off so the grid does not scroll on its
        // own.
        this.facadeRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        this.facadeAdapter = new BaseQuickAdapter<ComplaintImageInfo, BaseViewHolder>(2131493159, this.facadeImages) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, ComplaintImageInfo complaintImageInfo) {
                ImageView imageView = (ImageView) baseViewHolder.getView(2131297067);
                // Items with a URL load that image; empty ones show the facade placeholder
                // drawable, which differs from the product one used below.
                if (!StringUtils.isBlank(complaintImageInfo.getImg_url())) {
                    ImageLoader.load(ModifyStoreActivity.this, imageView, complaintImageInfo.getImg_url());
                } else {
                    imageView.setImageDrawable(ModifyStoreActivity.this.getResources().getDrawable(2131230961));
                }
                baseViewHolder.setVisible(2131297078, !StringUtils.isBlank(complaintImageInfo.getImg_url()));
                // Both child views are made clickable, and those clicks reach
                // setItemChildClickListeners.
                baseViewHolder.addOnClickListener(2131297078);
                baseViewHolder.addOnClickListener(2131297067);
            }
        };
        this.facadeRecycler.setNestedScrollingEnabled(false);
        this.facadeRecycler.setAdapter(this.facadeAdapter);
        this.productRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        // Same item layout and binding as the facade adapter, except for the placeholder drawable.
        this.productAdapter = new BaseQuickAdapter<ComplaintImageInfo, BaseViewHolder>(2131493159, this.productImages) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, ComplaintImageInfo complaintImageInfo) {
                ImageView imageView = (ImageView) baseViewHolder.getView(2131297067);
                if (!StringUtils.isBlank(complaintImageInfo.getImg_url())) {
                    ImageLoader.load(ModifyStoreActivity.this, imageView, complaintImageInfo.getImg_url());
                } else {
                    imageView.setImageDrawable(ModifyStoreActivity.this.getResources().getDrawable(2131230960));
                }
                baseViewHolder.setVisible(2131297078, !StringUtils.isBlank(complaintImageInfo.getImg_url()));
                baseViewHolder.addOnClickListener(2131297078);
                baseViewHolder.addOnClickListener(2131297067);
            }
        };
        this.productRecycler.setNestedScrollingEnabled(false);
        this.productRecycler.setAdapter(this.productAdapter);
    }

    /**
     * Toasts when the permission is refused. With openMap set, it checks that location is on, then
     * starts location and opens the map with request code 100. If GPS is off and the settings
     * dialog was never confirmed, it shows that dialog instead.
     */
    public final void requestLocationPermission(final boolean openMap) {
        ViewUtils.requestLocationPermission(this, new LocationCallback() {
            @Override
            public void onResult(boolean granted) {
                if (!granted) {
                    AppUtil.showToast(ModifyStoreActivity.this, "定位权限获取失败");
                } else if (openMap) {
                    if (ViewUtils.isLocationEnabled(ModifyStoreActivity.this)) {
                        ViewUtils.startLocation(ModifyStoreActivity.this);
                        // AppConfig.locationSettingsOpened is set only when the user confirms the
                        // settings dialog. After that, a missing GPS no longer blocks the map, and
                        // it opens with location from other sources.
                        if (!ViewUtils.isGpsEnabled(ModifyStoreActivity.this) && !AppConfig.locationSettingsOpened) {
                            ModifyStoreActivity.this.showLocationSettingsDialog("打开GPS将提高定位精准度");
                        } else {
                            MapLocationActivity.startForResult(ModifyStoreActivity.this, 100);
                        }
                    } else {
                        ModifyStoreActivity.this.showLocationSettingsDialog("无法获取定位信息，请打开定位，");
                    }
                }
            }
        });
    }

    /**
     * Confirming sets the shared flag before opening the system location settings. From then on,
     * the GPS check in requestLocationPermission no longer blocks the map.
     */
    public final void showLocationSettingsDialog(String message) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConfig.locationSettingsOpened = true;
                messageDialog.cancel();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ModifyStoreActivity.this.startActivity(intent);
            }
        }, MessageDialog.STYLE_CONFIRM, message);
        messageDialog.show();
    }

    /**
     * Stores the picked point for submit and fills the region text. The region is province, city
     * and district, each trimmed, with blank parts left out and no separators. The address field
     * takes the point's snippet.
     */
    public void onPoiSelected(PoiItem poi) {
        this.poiItem = poi;
        CounterUtils.newBuilder("--------").append(poi.getProvinceName()).append("-------------").append(poi.toString()).append("----").append(poi.getCityName()).append("---").append(poi.getAdName()).append("---").append(poi.getSnippet()).toString();
        String province = !StringUtils.isBlank(poi.getProvinceName()) ? poi.getProvinceName().trim() : "";
        String city = !StringUtils.isBlank(poi.getCityName()) ? poi.getCityName().trim() : "";
        this.region.setText(province + city + (!StringUtils.isBlank(poi.getAdName()) ? poi.getAdName().trim() : ""));
        this.address.setText(poi.getSnippet());
        this.mapIcon.setImageResource(2131231088);
        this.mapStatus.setText("已选择地图");
    }

    @Override
    public void onImagesSelected(List<ComplaintImageInfo> list, int tag) {
        // Tags outside 200 and 300 are ignored; each tag sends the presenter the adapter, list and
        // pager list of its own grid.
        if (tag == 200) {
            ((ModifyStorePresenterImpl) this.presenter).addImages(this.facadeAdapter, list, this.facadeImages, this.facadePagerImages, tag);
        }
        if (tag == 300) {
            ((ModifyStorePresenterImpl) this.presenter).addImages(this.productAdapter, list, this.productImages, this.productPagerImages, tag);
        }
    }

    /**
     * Entry point for this screen. The DetailsInfo travels as a Serializable extra under the same
     * key initViews reads.
     */
    public static void start(Context context, DetailsInfo detailsInfo) {
        Intent intent = new Intent(context, ModifyStoreActivity.class);
        intent.putExtra("DETAILSDATA", detailsInfo);
        context.startActivity(intent);
    }
}
