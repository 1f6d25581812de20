/*
 * Lets the user pick a special-sale category or brand, with two tabs switching between a category
 * list and a brand list. The tab shown first comes from the intent's flag, which defaults to 1 for
 * categories when the extra is missing. setTag highlights the current tab, sets the title and
 * shows the matching list. It fetches that list from SpecialSellersRequest only while the list is
 * still empty, so switching tabs back and forth does not refetch loaded data.
 */
package com.elbevia.hardware.activity.index.spacialsellers;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.SpecialSellerBrandListAdapter;
import com.elbevia.hardware.adapter.SpecialSellerTypeListAdapter;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.model.SpecialSellerBrandInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.SpecialSellersRequest;
import com.elbevia.hardware.utils.MatchUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖分类以及品牌列表
 */
public class SpecialSellersSelectActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = SpecialSellersSelectActivity.class.getSimpleName();

    private LinearLayout select_type_ll;        // 选择类型
    private TextView select_type_tv;
    private ImageView select_type_iv;
    private LinearLayout select_brand_ll;       // 选择品牌
    private TextView select_brand_tv;
    private ImageView select_brand_iv;

    private ListView brand_lv;                  // 品牌列表
    private ListView type_lv;                   // 分类列表

    private SpecialSellerBrandListAdapter brandAdapter;
    private SpecialSellerTypeListAdapter typeAdapter;

    private SpecialSellersRequest request;

    /**
     * Both lists start empty and are replaced by the response lists; the adapters receive the new
     * references through setData.
     */
    private ArrayList<SpecialSellerBrandInfo> brandList = new ArrayList<>();
    private List<CategoryInfo> typeList = new ArrayList<>();

    /**
     * 1 shows categories and any other value shows brands; onClick only ever sets 1 or 2.
     */
    private int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_specialseller_select,1);

        showTitleBackButton();

        loadView();
        request = new SpecialSellersRequest();
        // request must exist before setTag runs, since setTag may start a fetch.
        flag = getIntent().getIntExtra("flag", 1);

        setTag();
    }

    private void loadView() {
        select_type_ll = (LinearLayout) findView(R.id.select_type_ll);
        select_type_tv = (TextView) findView(R.id.select_type_tv);
        select_type_iv = (ImageView) findView(R.id.select_type_iv);

        select_brand_ll = (LinearLayout) findView(R.id.select_brand_ll);
        select_brand_tv = (TextView) findView(R.id.select_brand_tv);
        select_brand_iv = (ImageView) findView(R.id.select_brand_iv);

        brand_lv = (ListView) findView(R.id.brand_lv);
        type_lv = (ListView) findView(R.id.type_lv);

        // Adapters are attached to the empty lists up front, so a response only needs setData and
        // a refresh.
        brandAdapter = new SpecialSellerBrandListAdapter(this, brandList);
        brand_lv.setAdapter(brandAdapter);

        typeAdapter = new SpecialSellerTypeListAdapter(this, typeList);
        type_lv.setAdapter(typeAdapter);

        select_type_ll.setOnClickListener(this);
        select_brand_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_type_ll:
                // Tapping the tab that is already active does nothing, which skips a repeat
                // restyle and fetch check.
                if (flag != 1) {
                    flag = 1;
                    setTag();
                }
                break;

            case R.id.select_brand_ll:
                if (flag != 2) {
                    flag = 2;
                    setTag();
                }
                break;
        }
    }

    private void getBrandList() {
        request.getSellersBrand(this, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // Replaces the field with the response list, so later emptiness checks in setTag
                // look at what the server returned.
                brandList = (ArrayList<SpecialSellerBrandInfo>) obj;
                Log.d(TAG, "品牌列表长度===>>" + brandList.size());

                brandAdapter.setData(brandList);
                brandAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getTypeList() {
        request.getSellersType(this, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // Same replacement as for brands, so setTag's check on typeList sees the fetched
                // categories.
                typeList = (ArrayList<CategoryInfo>) obj;
                Log.d(TAG, "分类列表长度===>>" + typeList.size());

                typeAdapter.setData(typeList);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setTag() {
        // Both tabs are reset first so exactly one ends up highlighted.
        setTextColour(select_type_tv, R.color.gray_dark);
        setTextColour(select_brand_tv, R.color.gray_dark);
        setImageView(select_type_iv, R.drawable.search_drop_down);
        setImageView(select_brand_iv, R.drawable.search_drop_down);

        if (flag == 1) {
            setTitle("选择类型");
            setTextColour(select_type_tv, R.color.red);
            setImageView(select_type_iv, R.drawable.search_drop_up);
            brand_lv.setVisibility(View.GONE);
            type_lv.setVisibility(View.VISIBLE);

            // Fetches only when nothing has been loaded. A response that MatchUtil treats as empty
            // leads to another fetch the next time this tab is selected.
            if (MatchUtil.isEmpty(typeList)) {
                getTypeList();
            }
        } else {
            setTitle("选择品牌");
            setTextColour(select_brand_tv, R.color.red);
            setImageView(select_brand_iv, R.drawable.search_drop_up);
            brand_lv.setVisibility(View.VISIBLE);
            type_lv.setVisibility(View.GONE);

            if (MatchUtil.isEmpty(brandList)) {
                getBrandList();
            }
        }
    }

    private void setTextColour(TextView txt, int colorId) {
        txt.setTextColor(getResources().getColor(colorId));
    }

    private void setImageView(ImageView imgView, int drawableId) {
        imgView.setBackgroundDrawable(getResources().getDrawable(drawableId));
    }


}
