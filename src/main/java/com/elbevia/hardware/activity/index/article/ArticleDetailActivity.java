/*
 * Shows one article fetched by id and lets the user step to the previous or next article inside
 * the same screen. onCreate binds the views, then url() queues a GET request whose JSON reply goes
 * to listener. The listener fills the shared fields articleInfo, preArticleInfo and
 * nextArticleInfo, and initData() pushes those fields into the views. Tapping a neighbour title
 * calls url() again with that neighbour's id, so the same views and fields are refilled in place
 * rather than a new screen being opened.
 */
package com.elbevia.hardware.activity.index.article;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.ArticleInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.popupwindow.PopShare;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailActivity extends BaseActivity {
	private final String TAG = ArticleDetailActivity.class.getSimpleName();

	private TextView title_tv, time_tv, front_title_tv, next_title_tv;
	private WebView content_wv;
	private ArticleInfo articleInfo, preArticleInfo, nextArticleInfo;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail, 1);
		showTitleBackButton();
		init();
		String id = getIntent().getStringExtra("id");
		url(id);
	}
	/**
	 * Does nothing, and shows no progress dialog, when the id is empty. Otherwise the id is
	 * appended as the only query parameter, and the reply is handled by listener or by an
	 * ErrorListerner bound to this screen.
	 */
	private void url(String id) {
		if (!MatchUtil.isEmpty(id)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", id);
			ActivityUtil.showDialog(this);
			Log.d(TAG, "http://api.shop.example/Public/myapp/index.php?service=Article.ArticleDetail" + VolleyUtil.params(params));
			MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Article.ArticleDetail" + VolleyUtil.params(params), null, listener, new ErrorListerner(this)));
		}
	}
	private void init() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		time_tv = (TextView) findViewById(R.id.time_tv);
		content_wv = (WebView) findViewById(R.id.content_wv);
		front_title_tv = (TextView) findViewById(R.id.front_title_tv);
		next_title_tv = (TextView) findViewById(R.id.next_title_tv);
	}
	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "response : " + response.toString());
			try {
				// The whole reply is parsed first so that its ret code can be read. Only a ret of
				// "200" counts as success, and any other value goes to the error toast.
				DataObjectInfo dataInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(response) && "200".equals(dataInfo.getRet())) {
					articleInfo = (ArticleInfo) JsonUtil.json2Obj(dataInfo.getData().toString(), ArticleInfo.class);
					// Both neighbours are reset before parsing, so a reply that lacks one cannot
					// keep the link left from the previously shown article.
					preArticleInfo = null;
					nextArticleInfo = null;
					// Each neighbour is parsed in its own try, so a missing or malformed "pre" or
					// "next" entry just leaves that field null instead of aborting the whole page.
					try {
						preArticleInfo = (ArticleInfo) JsonUtil.json2Obj(dataInfo.getData().get("pre").toString(), ArticleInfo.class);
					} catch (Exception e) {
					}
					try {
						nextArticleInfo = (ArticleInfo) JsonUtil.json2Obj(dataInfo.getData().get("next").toString(), ArticleInfo.class);
					} catch (Exception e) {
					}
					initData();
				} else {
					VolleyUtil.showErrorToast(ArticleDetailActivity.this, dataInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ArticleDetailActivity.this, R.string.json_error);
				ActivityUtil.dismissDialog();
			} finally {
				// Runs on success, on a server error code and on a parse failure alike, so the
				// dialog opened in url() is closed on every reply that reaches this listener.
				ActivityUtil.dismissDialog();
			}
		}
	};
	private void initData() {
		// With no parsed article, nothing on the screen changes, including the neighbour links and
		// the share button.
		if (!MatchUtil.isEmpty(articleInfo)) {
			title_tv.setText(articleInfo.getTitle());
			time_tv.setText(articleInfo.getAdd_time());
			content_wv.getSettings().setDefaultTextEncodingName("UTF-8");
			content_wv.loadDataWithBaseURL("", articleInfo.getContent(), "text/html", "UTF-8", null);
			if (!MatchUtil.isEmpty(preArticleInfo)) {
				front_title_tv.setText(preArticleInfo.getTitle());
			} else {
				front_title_tv.setText("第一页");
				// The listener must be cleared explicitly because the views are reused across
				// navigations. Without this, after moving to the first article, this label would
				// still open the article it linked to before.
				front_title_tv.setOnClickListener(null);
			}
			if (!MatchUtil.isEmpty(nextArticleInfo)) {
				next_title_tv.setText(nextArticleInfo.getTitle());
			} else {
				next_title_tv.setText("最后一页");
				next_title_tv.setOnClickListener(null);
			}
			if (!MatchUtil.isEmpty(preArticleInfo)) {
				front_title_tv.setOnClickListener(new MyOnclickListener(preArticleInfo.getArticle_id()));
			}
			if (!MatchUtil.isEmpty(nextArticleInfo)) {
				next_title_tv.setOnClickListener(new MyOnclickListener(nextArticleInfo.getArticle_id()));
			}
			// The share action reads the articleInfo field at tap time, so it always shares
			// whichever article is currently displayed.
			showTitleRightButton(R.drawable.right_share, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PopShare.getInstance(ArticleDetailActivity.this).setArticleData(articleInfo);
					PopShare.getInstance(ArticleDetailActivity.this).showPop(v,"1");
				}
			});
		}
	}

	/**
	 * Holds the target article id captured when the link was built. A click reloads this screen's
	 * content for that id through url().
	 */
	private class MyOnclickListener implements View.OnClickListener {
		private String id;

		public MyOnclickListener(String id) {
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			url(id);

		}
	}
}
