/*
 * Shows the cities of one province received in the "regionData" extra and returns the tapped one
 * to the caller. The province's child cities are copied into cityList, which backs the adapter, so
 * a click position indexes it directly. The choice goes back as a CityInfo in the "cityInfo" extra
 * with result code 0.
 */
package com.elbevia.hardware.activity.index.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.ProvinceListAdapte;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.utils.MatchUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ProvinceInfo provinceInfo;
    private ListView province_list_lv;//城市列表
    private ProvinceListAdapte adapter;
    private List<CityInfo> cityList = new ArrayList<CityInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_list, 1);
        setTitle("选择城市");
        showTitleBackButton();
       noShowTitleRightButton();
        province_list_lv = (ListView) findView(R.id.province_list_lv);
        // If the province is empty, no adapter is set and the list stays blank, so no click can
        // reach onItemClick.
        provinceInfo = (ProvinceInfo) getIntent().getExtras().get("regionData");
        if (!MatchUtil.isEmpty(provinceInfo)) {
            cityList.addAll(provinceInfo.getChild());
            adapter = new ProvinceListAdapte(cityList, this);
            province_list_lv.setAdapter(adapter);
        }
        province_list_lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CityInfo cityInfo = cityList.get(position);
        //选择城市
        Intent intent = new Intent();
        // The intent only carries result data back to the caller. Naming SelectProvinceActivity as
        // its class does not start that activity.
        intent.setClass(this, SelectProvinceActivity.class);
        intent.putExtra("cityInfo", cityInfo);
        setResult(0, intent);
        finish();
    }
}
