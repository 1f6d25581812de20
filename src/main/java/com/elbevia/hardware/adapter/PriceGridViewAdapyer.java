/*
 * Shows price ranges as toggle buttons in a grid, each button labelled "min-max". Each PriceInfo
 * keeps its own selected flag. A tap flips that flag, swaps the button's background and adds or
 * removes the "min-max" key in the map given through setDataList(Map). That map is the selection
 * set shared with the caller, and onClick writes to it, so it has to be set before any tap. The
 * list and the map are set apart: the constructor and the List overload set the ranges, the Map
 * overload only the selection.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.PriceInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;
import java.util.Map;

public class PriceGridViewAdapyer extends BaseAdapter {
    private String TAG=PriceGridViewAdapyer.class.getSimpleName();
    private List<PriceInfo>     priceList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private Map<String, String> map;

    public PriceGridViewAdapyer(Context context, List<PriceInfo> priceList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.priceList=priceList;
        this.context=context;
    }
    /**
     * Replaces the ranges without notifying the grid; the caller must call notifyDataSetChanged.
     */
    public void setDataList(List<PriceInfo> priceList){
        this.priceList = priceList;
    }
    /**
     * Keeps the caller's map itself, so taps change the caller's selection set directly.
     */
    public void setDataList(Map<String, String> map){
        this.map = map;
    }
    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {

        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler viewHoler=null;
        if (convertView==null) {
           viewHoler = new ViewHoler();
            convertView= ResourcesUtil.getView(context,R.layout.item_search_goods);
            viewHoler.search_btn = (Button) convertView.findViewById(R.id.search_btn);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler)convertView.getTag();
        }
        PriceInfo info=priceList.get(position);

        if (!MatchUtil.isEmpty(info)) {

            // The label and the selection key share one format, e.g. min 100 and max 200 give
            // "100-200".
            viewHoler.search_btn.setText(info.getMin()+"-"+info.getMax());
            // The grey background is set while MatchUtil.isEmpty(map) holds or the item is not
            // selected. Otherwise the button shows the selected background.
            if(MatchUtil.isEmpty(map) || !info.isIsonClick()){
                viewHoler.search_btn.setBackgroundResource(R.drawable.shape_search_hui);
            } else {
                viewHoler.search_btn.setBackgroundResource(R.drawable.shape_search_hong);
            }
            // The listener keeps this row's button, so on a tap it changes the background of the
            // button it was bound with.
            viewHoler.search_btn.setOnClickListener(new MynClickListener(info,viewHoler.search_btn));
        }
        return convertView;
    }

    static class ViewHoler {
        Button search_btn;


    }
    private class MynClickListener implements View.OnClickListener {

        private PriceInfo info;
        private Button btn;
        public MynClickListener(PriceInfo info,Button btn){
            this.info=info;
            this.btn=btn;
        }
        @Override
        public void onClick(View v) {
            // Trace for min 100 and max 200: the first tap turns the button to the selected
            // background, sets the flag and puts "100-200" mapped to itself; the second tap
            // reverses all three. Two ranges with the same min and max share one key, so
            // unselecting one removes the key for both.
            if(!info.isIsonClick()) {
                btn.setBackgroundResource(R.drawable.shape_search_hong);
                info.setIsonClick(true);
                map.put(info.getMin() + "-" + info.getMax(), info.getMin() + "-" + info.getMax());
            }else{
                btn.setBackgroundResource(R.drawable.shape_search_hui);
                info.setIsonClick(false);
                map.remove(info.getMin() + "-" + info.getMax());
            }
        }
    }

}
