/*
 * Category tab. It inflates its view once and requests the global category list from the server.
 * When the response arrives it builds a GCategorygAdapter from the parsed list and attaches it
 * along with the empty-view layout. While the request is pending, a loading dialog is shown, and
 * the listener's finally block closes it.
 */
package com.elbevia.hardware.activity.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.adapter.GCategorygAdapter;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

public class GCategoryFragment extends Fragment {
	/** log标志 */
	private final String TAG = GCategoryFragment.class.getSimpleName();

	// 父布局View
	private View mParentView;
	// 设定TitleView布局
	private RelativeLayout title_rl;
	// 自定义TitleView的TextView.
	private TextView title_tv;
	// 数据展示ListView
	private ListView data_lv;
	// 数据适配器
	private GCategorygAdapter adapter;
	// 数据集合
	private List<CategoryInfo> list;
	// 没有数据提示布局
	private RelativeLayout none_rl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is cached in mParentView. When the fragment's view is recreated, the old view
		// is detached from its previous parent and returned again. initFragment and its request
		// therefore run only on the first inflation.
		if (mParentView != null) {
			ViewGroup parent = (ViewGroup) mParentView.getParent();
			if (parent != null) {
				parent.removeView(mParentView);
			}

		} else {
			mParentView = inflater.inflate(R.layout.fragment_gcategory, null);
			initFragment();
		}
		return mParentView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 判断网络状态
		if (!ActivityUtil.checkNetworkState(getActivity())) {
			// 关闭对话框
			ActivityUtil.dismissDialog();
			// 显示提示语
			ActivityUtil.showShortToast(getActivity(),
					"网络中断，请检查网络链接");
		}
	}

	/**
	 * 初始化布局控件和数据
	 */
	private void initFragment() {
		// 设定TitleView布局
		title_rl = (RelativeLayout) mParentView.findViewById(R.id.title_rl);
		title_rl.setVisibility(View.VISIBLE);
		// 获取自定义TitleView的TextView
		title_tv = (TextView) mParentView.findViewById(R.id.custom_title_text);
		// 设置TitleView的TextView显示内容.
		title_tv.setText(R.string.categroy);
		// 获取一级ListView
		data_lv = (ListView) mParentView.findViewById(R.id.data_lv);
		// 获取没有数据提示布局
		none_rl = (RelativeLayout) mParentView.findViewById(R.id.none_rl);
		// The dialog is closed in the listener's finally block, or by ErrorListerner if the
		// request fails.
		ActivityUtil.showDialog(getActivity());

		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGcategory",
						null, listener, new ErrorListerner(getActivity())),
				"http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGcategory");

	}

	/**
	 * 分类数据返回解析
	 */
	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			// 控制台输出 数据返回
			Log.d(TAG, "response : " + response.toString());
			try {
				// 解析返回数据
				DataArrayInfo arrayInfo = (DataArrayInfo) JsonUtil.json2Obj(
						response.toString(), DataArrayInfo.class);
				// 判断数据是否为空 和返回参数是否正常
				if (!MatchUtil.isEmpty(arrayInfo)
						&& "200".equals(arrayInfo.getRet())) {
					// 解析数据并添加到数据集合
					list = JsonUtil.jsonArray2List(arrayInfo.getData()
							.toString(),
							new TypeToken<List<CategoryInfo>>() {
							});
					// 判断数据集合是否为空
					if (MatchUtil.isEmpty(list)) {
						// A missing or empty data array becomes an empty list, so the adapter
						// always receives a list.
						list = new ArrayList<CategoryInfo>();
					}
					// 设置数据适配器
					adapter = new GCategorygAdapter(getActivity(), list);
					// 设置适配器
					data_lv.setAdapter(adapter);
					// 设置没有数据提示
					data_lv.setEmptyView(none_rl);
				} else {
					// 显示错误提示
					VolleyUtil.showErrorToast(getActivity(), arrayInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 显示短时间提示
				ActivityUtil
						.showShortToast(getActivity(), R.string.json_error);
			} finally {
				// Runs on success, on a non-200 result and on a parse exception alike.
				ActivityUtil.dismissDialog();
			}
		}
	};

}
