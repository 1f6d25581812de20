/*
 * Shows a bottom sheet with three linked wheels for province, city and district, built from a
 * nested list of ProvinceInfo whose children are CityInfo and whose grandchildren are
 * DistrictInfo. The dialog opens as soon as the object is constructed; changing the first wheel
 * reloads the second and third, and changing the second reloads the third, and each reloaded wheel
 * is reset to its first item. Pressing OK reads the three positions, stores the id of the deepest
 * level found together with two forms of the full name, writes the plain name into the passed
 * TextView and closes the dialog. The caller reads the result afterwards through the getters.
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DistrictInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.wheel.ArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.ChildArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.DistrictArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.OnWheelChangedListener;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 选择地址的Dialog
 */
public class CheckAdressDialog {
	private Context contex;
	/**
	 * Never null once constructed: a list that MatchUtil.isEmpty reports as empty is replaced by
	 * an empty LinkedList.
	 */
	private List<ProvinceInfo> areaList = null;
	private final String TAG = CheckAdressDialog.class.getSimpleName();
	/** choicedialog,地址选择弹窗* */
	private Dialog mChoiceDialog;
	private Button mDialogCancel;
	private Button mDialogOk;
	private LayoutInflater inflater;
	private TextView tv;

	/**
	 * Holds the caller's id until OK is pressed, then the id of the chosen district, city or
	 * province, whichever is the deepest level found.
	 */
	private String region_id;		//地区id
	private String name;			//地区名称

	public String getRegion_name() {
		return region_name;
	}

	/**
	 * After OK, the selected level names joined with the letter A, e.g. province X, city Y,
	 * district Z give "XAYAZ"; name holds the same parts joined directly, "XYZ".
	 */
	private String region_name;		//用于接收地址的参数
	
	public String getName() {
		return name;
	}

	public String getRegion_id() {
		return region_id;
	}

	/**
	 * 
	 * @param contex
	 * @param areaList	城市地区的数据
	 * @param region_id	传进来的地区id
	 * @param region_name	传进来的地区名称
	 * @param name		传进来的地区名称
	 */
	public CheckAdressDialog(Context contex, List<ProvinceInfo> areaList,String region_id, String region_name, String name, TextView tv) {
		if (!MatchUtil.isEmpty(areaList)){
			this.areaList = areaList;
		} else {
			this.areaList = new LinkedList<ProvinceInfo>();
		}
		this.contex = contex;
		this.region_id = region_id;
		this.region_name = region_name;
	    this.name = name;
	    this.tv = tv;
		// The dialog is shown from the constructor, so building the object is enough to open it;
		// contex must be an Activity because initWheel casts it to one.
		showDialog();
	}


	/**
	 * 选择地址的Dialog
	 */
	private void showDialog() {
		inflater = LayoutInflater.from(contex);
		mChoiceDialog = new Dialog(contex);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.layout_car_type, null);
		initWheel(view);
		mChoiceDialog.setContentView(view);
		mChoiceDialog.show();
		// 设置宽度
		WindowManager.LayoutParams p = mChoiceDialog.getWindow().getAttributes();
		p.gravity = Gravity.BOTTOM;
		p.width = ViewGroup.LayoutParams.MATCH_PARENT;
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		p.windowAnimations = R.style.AnimFromBottom;
		mChoiceDialog.getWindow().setAttributes(p);
	}

	// 初始化省、市、区三级选择轮
	private void initWheel(View layout) {
        DisplayMetrics dm = new DisplayMetrics(); 
        ((Activity) contex).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Wheel text size is one twentieth of the screen width in pixels, e.g. 1080 px gives 54.
        final int width = dm.widthPixels;
        
		final WheelChoiceView wheel_first = (WheelChoiceView) layout.findViewById(R.id.whell_hot);
		wheel_first.setAdapter(new ArrayWheelAdapter<ProvinceInfo>(areaList));
		wheel_first.setCurrentItem(0);
		wheel_first.setTextSize(width/20);
		wheel_first.setCyclic(false);

		final WheelChoiceView wheel_second = (WheelChoiceView) layout.findViewById(R.id.whell_mouth);
		// The second and third wheels start on the children of province 0 and of its first city;
		// when any of those levels is empty they get an empty adapter instead.
		if(!MatchUtil.isEmpty(areaList) && !MatchUtil.isEmpty(areaList.get(0).getChild())){
			wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(areaList.get(0).getChild()));
		}else{
			ArrayList<CityInfo> list2 = new ArrayList<CityInfo>();
			wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(list2));
		}
		wheel_second.setCurrentItem(0);
		wheel_second.setTextSize(width/20);
		wheel_second.setCyclic(false);

		final WheelChoiceView wheel_third = (WheelChoiceView) layout.findViewById(R.id.third_whell);
		if(!MatchUtil.isEmpty(areaList) && !MatchUtil.isEmpty(areaList.get(0).getChild()) && !MatchUtil.isEmpty(areaList.get(0).getChild().get(0).getChild())){
			Log.d(TAG, "地区==>" + areaList.get(0).getChild().get(0).getChild());
			wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(0).getChild().get(0).getChild()));
		}else{
			ArrayList<DistrictInfo> list2 = new ArrayList<DistrictInfo>();
			wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(list2));
		}
		wheel_third.setCurrentItem(0);
		wheel_third.setTextSize(width/20);
		wheel_third.setCyclic(false);

		wheel_first.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
				int f = wheel_first.getCurrentItem();  //获取第一个下拉框当前选中项
				// f is the province just selected; its city list replaces the second wheel, and
				// the third wheel is filled from that province's first city.
				if (!MatchUtil.isEmpty(areaList.get(f).getChild())) {
					wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(areaList.get(f).getChild()));
					wheel_second.setCurrentItem(0);
					wheel_second.setTextSize(width/20);
					wheel_second.setCyclic(false);
					
					/**将且满足地区规则的赋值给第三个，同理*/
					if(!MatchUtil.isEmpty(areaList.get(f).getChild().get(0)))  {
						wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(f).getChild().get(0).getChild()));
						wheel_third.setCurrentItem(0);
						wheel_third.setTextSize(width/20);
						wheel_third.setCyclic(false);
					}else{
						ArrayList<DistrictInfo> list2 = new ArrayList<DistrictInfo>();
						wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(list2));
						wheel_third.setCurrentItem(0);
						wheel_third.setTextSize(width/20);
						wheel_third.setCyclic(false);
						}
				}else{
					ArrayList<CityInfo> list = new ArrayList<CityInfo>();
					wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(list));
					wheel_second.setCurrentItem(0);
					wheel_second.setTextSize(width/20);
					wheel_second.setCyclic(false);
				}
			}
		});
		wheel_second.addChangingListener(new OnWheelChangedListener(){
			/**第二个下拉框变化时，更新第三个的街道区域*/
			@Override
			public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
				int f = wheel_first.getCurrentItem();  //获取第一个下拉框当前选中项
				int s = wheel_second.getCurrentItem(); //获取第二个下拉框当前选中项
				// Looks up the districts of the city at position s within the currently selected
				// province f.
				List<DistrictInfo> districtList = areaList.get(f).getChild().get(s).getChild();
				if (!MatchUtil.isEmpty(districtList)) {
					wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(districtList));
					wheel_third.setCurrentItem(0);
					wheel_third.setTextSize(width/20);
					wheel_third.setCyclic(false);
				}else{
					ArrayList<DistrictInfo> list = new ArrayList<DistrictInfo>();
					wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(list));
					wheel_third.setCurrentItem(0);
					wheel_third.setTextSize(width/20);
					wheel_third.setCyclic(false);
				}
			}
		  });

		mDialogCancel = (Button) layout.findViewById(R.id.stragety_fliter_bt_cancel);
		mDialogOk = (Button) layout.findViewById(R.id.stragety_fliter_bt_ok);
		mDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The three positions are read only now, so the result reflects whatever the
				// wheels show when OK is pressed.
				int provinceFlag = wheel_first.getCurrentItem();   //获取第一个下拉框当前选中项
				int cityFlag = wheel_second.getCurrentItem();      //获取第二个下拉框当前选中项
				int districtFlag = wheel_third.getCurrentItem();   //获取第三个下拉框当前选中项
				
				/**判断是否有第三级数据，出错时退回到上一级*/
				try {
					/**第一个条件是只有一个子集，就会报空，因此不符合此条表示只有两个项目*/
					if(!MatchUtil.isEmpty(areaList.get( provinceFlag).getChild().get(cityFlag).getChild())){
						// When the selected city has districts, the district's id is used, e.g.
						// positions 2, 0, 3 pick the fourth district of the first city of the
						// third province; any exception in this lookup, such as a province with no
						// city list, falls back to the province's own id.
						region_id = areaList.get( provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_id();
					}else{
						/**没有第三级时使用第二级的区域id*/
						region_id = areaList.get( provinceFlag).getChild().get(cityFlag).getRegion_id();
					}
				}catch (Exception e) {
					/**如果第二个选择框就报错了，那么则把区域id置为第一个条目的*/
					region_id = areaList.get( provinceFlag).getRegion_id();
				}
				// Names follow the same fallback chain as the id: three parts, two parts, or the
				// province name alone when the lookup throws.
				try {
					if(!MatchUtil.isEmpty(areaList.get( provinceFlag).getChild().get(cityFlag).getChild())){
						region_name = areaList.get( provinceFlag).getRegion_name()+"A"+areaList.get( provinceFlag).getChild().get(cityFlag).getRegion_name()+"A"+areaList.get( provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_name();
						name = areaList.get( provinceFlag).getRegion_name()+areaList.get( provinceFlag).getChild().get(cityFlag).getRegion_name()+areaList.get( provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_name();
					}else{
						region_name = areaList.get( provinceFlag).getRegion_name()+"A"+areaList.get( provinceFlag).getChild().get(cityFlag).getRegion_name();
						name = areaList.get( provinceFlag).getRegion_name()+areaList.get( provinceFlag).getChild().get(cityFlag).getRegion_name();
					}
				}catch (Exception e) {
					region_name = areaList.get( provinceFlag).getRegion_name();
					name = areaList.get( provinceFlag).getRegion_name();
				}
					// The TextView gets the unseparated name; callers that need the separated form
					// or the id read the getters after this point.
					tv.setText(name); //将选择的区域名称放到文本控件上
					mChoiceDialog.dismiss();
			}
		});
		mDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel closes the dialog without touching region_id, region_name or name, so the
				// getters still return the values passed to the constructor.
				mChoiceDialog.dismiss();
			}
		});
	}

}
