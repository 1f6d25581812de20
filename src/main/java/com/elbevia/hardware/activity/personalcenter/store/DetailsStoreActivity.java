/*
 * Shows one store's details and two image grids, cover and detail, for a store id passed in the
 * intent. onCreate builds the views and empty adapters in initViews, then attaches the image click
 * handlers. onResume asks the StorePresenterImpl's model to load the store, and StoreLoadCallback
 * leads to showDetails, which fills the text fields and swaps new lists into both adapters. The
 * URL lists feed the grids, while the parallel ImgPagerInfo lists feed the full-screen pager on a
 * tap. The title-bar action opens the edit screen with the last DetailsInfo received.
 */
package com.elbevia.hardware.activity.personalcenter.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.api.app.action.StoreActionHelper;
import core.kit.app.contract.StoreModel;
import core.kit.app.contract.StorePresenter;
import core.kit.app.contract.StoreView;
import core.kit.app.http.StoreModelImpl;
import core.kit.app.presenter.StoreLoadCallback;
import core.kit.app.presenter.StorePresenterImpl;
import core.kit.app.ui.personal.store.StoreActionCallback;
import core.kit.app.util.HintUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.entity.DetailsInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.utils.ImageUtil;
import com.elbevia.hardware.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailsStoreActivity extends BaseActivity implements StoreView, View.OnClickListener {
    public String storeId;

    public TextView nameText,priceText,modelText,originText,brandText,weightText,descriptionText;
    public RecyclerView imageRecycler,detailImageRecycler;

    public List<String> coverImages,detailImages;
    public BaseQuickAdapter coverAdapter,detailAdapter;

    public StorePresenter presenter;
    /**
     * The id travels under the extra key STOREID, which initViews reads back.
     */
    public static void start(Context context, String storeId){
        Intent intent=new Intent(context,DetailsStoreActivity.class);
        intent.putExtra("STOREID",storeId);
        context.startActivity(intent);
    }
    /**
     * Keeps the lists by reference and passes the same lists to setNewData, so coverImages and
     * detailImages become the adapters' data. detailsInfo stays null until the first load
     * completes, and the edit action passes whatever it holds at that moment.
     */
    @Override
    public void showDetails(String name, String price, String model, String origin, String brand,
                            String weight, String description,
                            String storeId, List<String> imgUrlsCover,
                            List<String> imgUrlsDetails,
                            List<ImgPagerInfo> infosCover,
                            List<ImgPagerInfo> infosDetails,
                            DetailsInfo detailsInfo) {
        nameText.setText(name);
        priceText.setText(price);
        modelText.setText(model);
        originText.setText(origin);
        brandText.setText(brand);
        weightText.setText(weight);
        descriptionText.setText(description);

        coverImages = imgUrlsCover;
        detailImages = imgUrlsDetails;

        coverInfos = infosCover;
        detailInfos = infosDetails;

        coverAdapter.setNewData(coverImages);
        detailAdapter.setNewData(detailImages);

        this.detailsInfo = detailsInfo;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_details_store);
        initTitleBar();
        setTitle("我的店铺");
        showTitleRightText("修改", this);

        // The order matters: initViews creates the adapters and the presenter, which
        // bindItemClickListeners and onResume then use.
        initViews();
        setupData();
        bindItemClickListeners();
    }



    public DetailsInfo detailsInfo;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Taps on the title-bar right text registered in onCreate arrive with this id and open
            // the edit screen.
            case R.id.custom_title_right_layout:
                ModifyStoreActivity.start(this,detailsInfo);
                break;
            case R.id.text_dismiss_store:
                // Runs the same store action helper as during setup, but with the callback flag
                // set to true.
                StoreActionHelper.run(this,new StoreActionCallback(this,true));
                break;
        }

    }

    /**
     * Reloads on every resume, so coming back from the edit screen refetches the store. The
     * loading hint is shown through the presenter's context before the request is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        StorePresenterImpl storePresenter = (StorePresenterImpl) this.presenter;
        HintUtil.showLoading(storePresenter.context);
        StoreModel model = storePresenter.model;
        StoreLoadCallback callback = new StoreLoadCallback(storePresenter);
        ((StoreModelImpl) model).loadStore(storeId, callback);
    }

    public void initViews(){
        initTitleBar();
        storeId=this.getIntent().getStringExtra("STOREID");
        // An empty or missing id shows a toast and finishes the activity.
        if(StringUtil.isEmpty(storeId)) {
            HintUtil.showToast(this,"店铺id获取失败");
            finish();
        }
        presenter=new StorePresenterImpl(this);
        // Runs the helper with the flag false during setup, before the views are looked up.
        StoreActionHelper.run(this,new StoreActionCallback(this,false));
        nameText=(TextView)this.findView(R.id.text_name);
        priceText=(TextView)this.findView(R.id.text_price);
        modelText=(TextView)this.findView(R.id.text_model);
        originText=(TextView)this.findView(R.id.text_origin);
        brandText=(TextView)this.findView(R.id.text_brand);
        weightText=(TextView)this.findView(R.id.text_weight);
        imageRecycler=(RecyclerView)this.findView(R.id.recycleview_image);
        detailImageRecycler=(RecyclerView)this.findView(R.id.recycleview_image_detail);

        descriptionText=(TextView)this.findView(R.id.text_description);


        this.findView(R.id.text_dismiss_store).setOnClickListener(this);

        coverImages =new ArrayList<>();
        detailImages =new ArrayList<>();

        coverInfos =new ArrayList<>();
        detailInfos =new ArrayList<>();

        // Both grids use five columns, and nested scrolling is turned off for both.
        imageRecycler.setLayoutManager(new GridLayoutManager(this,5));
        // Each cell loads its URL through ImageUtil, hides the close icon and registers the image
        // for child clicks, so the listeners set in bindItemClickListeners receive the taps.
        coverAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_image, coverImages) {
            @Override
            public void convert(BaseViewHolder holder, String item) {
                ImageView imageView=holder.getView(R.id.image_item);
                ImageUtil.display(DetailsStoreActivity.this,imageView,item);
                holder.setVisible(R.id.image_close,false);
                holder.addOnClickListener(R.id.image_item);
            }
        };
        imageRecycler.setNestedScrollingEnabled(false);
        imageRecycler.setAdapter(coverAdapter);



        detailImageRecycler.setLayoutManager(new GridLayoutManager(this,5));
        detailAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_image, detailImages) {
            @Override
            public void convert(BaseViewHolder holder, String item) {
                ImageView imageView=holder.getView(R.id.image_item);
                ImageUtil.display(DetailsStoreActivity.this,imageView,item);
                holder.setVisible(R.id.image_close,false);
                holder.addOnClickListener(R.id.image_item);
            }
        };
        detailImageRecycler.setNestedScrollingEnabled(false);
        detailImageRecycler.setAdapter(detailAdapter);
    }

    public void bindItemClickListeners(){
        coverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is used as the index into coverInfos, so that list must keep
                // the same order and length as coverImages; both are set in the same showDetails
                // call.
                ImgPagerActivity.launch(DetailsStoreActivity.this,coverInfos,position,view,false);

            }
        });
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same as the cover grid, but with detailInfos and the detail grid's positions.
                ImgPagerActivity.launch(DetailsStoreActivity.this,detailInfos,position,view,false);
            }
        });
    }

    public void setupData(){
    }

    /**
     * Filled in showDetails together with coverImages and read only by the cover grid's click
     * handler.
     */
    public List<ImgPagerInfo> coverInfos;

    public List<ImgPagerInfo> detailInfos;


}
