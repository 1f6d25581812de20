/*
 * Shows brand names as toggle buttons and keeps a caller-supplied map of the selected brands in
 * step with them. Each BrandInfo holds its own selected flag. A tap flips that flag, switches the
 * button between the shape_search_hong and shape_search_hui backgrounds, and adds the brand to the
 * map or removes it. getView redraws each button from its flag, except that an empty map makes
 * every button look unselected.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.BrandInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;
import java.util.Map;

public class BrandGridViewAdapyer extends BaseAdapter {


    private String TAG = BrandGridViewAdapyer.class.getSimpleName();

    private List<BrandInfo> brandList;
  private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Keyed and valued by brand name. It is set by setDataList(Map) and written directly by taps,
     * so the caller sees the selections in its own map.
     */
    private  Map<String,String> map;
    /**
     * @param context    上下文对象
     * @param brandList  数据集合
     *
     */

    public BrandGridViewAdapyer(Context context, List<BrandInfo> brandList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.brandList = brandList;
        this.context=context;

    }

    public void setDataList(List<BrandInfo> brandList) {
        this.brandList = brandList;

    }
    /**
     * Must be called with a map before any button is tapped, since onClick writes into it.
     */
    public void setDataList(Map<String,String> map) {
        this.map = map;

    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler viewHoler;
        if(convertView==null){
            viewHoler=new ViewHoler();
            convertView = ResourcesUtil.getView(context,R.layout.item_search_goods);
            viewHoler.search_btn=(Button)convertView.findViewById(R.id.search_btn);
            convertView.setTag(viewHoler);
        }else{
            viewHoler =(ViewHoler) convertView.getTag();
        }
        BrandInfo info=brandList.get(position);
        if(!MatchUtil.isEmpty(info)){
            viewHoler.search_btn.setText(info.getBrand());
            // With an empty or unset map every button is reset to grey. Otherwise the background
            // follows the item's selection flag.
            if(MatchUtil.isEmpty(map)){
                viewHoler.search_btn.setBackgroundResource(R.drawable.shape_search_hui);
            }else{
                viewHoler.search_btn.setBackgroundResource(info.isIsonClick()
                        ? R.drawable.shape_search_hong : R.drawable.shape_search_hui);
            }
            // A new listener on each bind carries the current item and button, so a reused button
            // acts on the brand it now shows.
            viewHoler.search_btn.setOnClickListener(new MynClickListener(info,viewHoler.search_btn));
        }
        return convertView;
    }
    static class ViewHoler{
        Button search_btn;
    }

    private class MynClickListener implements View.OnClickListener {
        private BrandInfo info;

        private Button btn;

        public MynClickListener(BrandInfo pInfo, Button btn) {
            info=pInfo;
            this.btn=btn;

        }

        @Override
        public void onClick(View v) {
           // Tapping the unselected brand "A" gives it the shape_search_hong background and puts
           // "A" under the key "A" in the map; tapping it again restores shape_search_hui and
           // removes "A".
           if(!info.isIsonClick()){
               btn.setBackgroundResource(R.drawable.shape_search_hong);
               info.setIsonClick(true);
               map.put(info.getBrand(),info.getBrand());
           }else{
               btn.setBackgroundResource(R.drawable.shape_search_hui);
               info.setIsonClick(false);
               map.remove(info.getBrand());
           }
        }
    }
}
