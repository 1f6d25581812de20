/*
 * Lists article titles and opens the article detail screen for a tapped row. The adapter reads
 * dataList for the count, the items and the rows. getView reuses rows through the ViewHold stored
 * in their tag, renders the title as HTML and attaches a MyOnClickListener holding that row's
 * ArticleInfo.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.index.article.ArticleDetailActivity;
import com.elbevia.hardware.model.ArticleInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.StringUtil;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    private final String TAG = ArticleListAdapter.class.getSimpleName();
    private Context context;
    private List<ArticleInfo> dataList;

    public ArticleListAdapter(Context context, List<ArticleInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the reference only; the list view redraws only after notifyDataSetChanged.
     */
    public void setData(List<ArticleInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold vh;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_article);
            vh = new ViewHold();
            vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        ArticleInfo info = dataList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            // The title passes through StringUtil.toString and then Html.fromHtml, so markup in a
            // title shows as styled text: "<b>News</b>" appears as a bold "News".
            vh.title_tv.setText(Html.fromHtml(StringUtil.toString(info.getTitle())));
        }
        // Unlike the title text, the listener is attached for every row, so the empty-id check is
        // done in onClick.
        convertView.setOnClickListener(new MyOnClickListener(info));
        return convertView;
    }

    private class MyOnClickListener implements View.OnClickListener {
        private ArticleInfo info;

        public MyOnClickListener(ArticleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // A row whose article id MatchUtil reports as empty does nothing when tapped.
            // Otherwise the id travels as the "id" extra, and context must be an Activity for the
            // cast below.
            if (!MatchUtil.isEmpty(info.getArticle_id())) {
                Intent intent = new Intent();
                intent.putExtra("id",info.getArticle_id());
                intent.setClass(context, ArticleDetailActivity.class);
                ((Activity) context).startActivity(intent);
            }

        }
    }

    public class ViewHold {
        TextView title_tv;
    }

}
