/*
 * Lists the user's friends in a paged RecyclerView with pull-to-refresh, load-more and keyword
 * search. Each load calls FriendsPresenter.getFriendList with the current keyword, page and
 * pageSize. The callback merges the results into the friends list, which the adapter also holds.
 * onResume resets page to 1 and reloads, so the list is rebuilt every time the screen comes back
 * to the front. The item, refresh, load-more and add-button listener classes each receive this
 * activity.
 */
package com.elbevia.hardware.activity.personalcenter.Friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.data.FriendsPresenter;
import app.main.core.data.ListCallback;
import app.main.core.screens.personal.friends.AddFriendListener;
import app.main.core.screens.personal.friends.FriendItemClickListener;
import app.main.core.screens.personal.friends.FriendsAdapter;
import app.main.core.screens.personal.friends.FriendsLoadMoreListener;
import app.main.core.screens.personal.friends.FriendsRefreshListener;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import lib.text.builder.support.CounterUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.FriendInfo;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.widget.springview.header.SpringHeader;
import com.elbevia.hardware.widget.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class FriendsListActivity extends BaseActivity implements View.OnClickListener {
    public EditText searchInput;
    public Button searchButton;
    public RecyclerView recyclerView;
    public SpringView springView;

    public List<FriendInfo> friends;
    public BaseQuickAdapter adapter;
    public FriendsPresenter presenter;

    /**
     * Null until the search button is pressed. After that it keeps the last search text, which
     * later refreshes and page loads reuse.
     */
    public String keyword;

    /**
     * One-based page number read by loadFriends. Page 1 replaces the list, and any other value
     * appends to it.
     */
    public int page = 1;
    public int pageSize = 10;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_friends_search:
                // Stores the search text and loads with whatever page is currently set.
                keyword = CounterUtils.textOf(searchInput);
                loadFriends();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_friends_list);
        setTitle("我的好友");
        setRightButton("添加好友", new AddFriendListener(this));
        initTitleBar();

        presenter = new FriendsPresenter(this);

        searchInput = (EditText) findView(R.id.et_friends_search);
        searchButton = (Button) findView(R.id.btn_friends_search);
        recyclerView = (RecyclerView) findView(R.id.recy_friends_list);
        springView = (SpringView) findView(R.id.spring_view);

        searchButton.setOnClickListener(this);

        // The adapter below gets this same list object and loadFriends refills it, so changes to
        // it are what the adapter shows.
        friends = new ArrayList<>();
        View emptyView = ResourcesUtil.getView(this, R.layout.view_empty_bottom);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FriendsAdapter(this, R.layout.item_friend, friends);
        adapter.setOnItemClickListener(new FriendItemClickListener(this));
        adapter.setEmptyView(emptyView);
        CounterUtils.setupAdapter(adapter);
        adapter.setOnLoadMoreListener(new FriendsLoadMoreListener(this), recyclerView);

        recyclerView.setAdapter(adapter);

        springView.setListener(new FriendsRefreshListener(this));
        springView.setHeader(new SpringHeader(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.showLoading(this);
        page = 1;
        loadFriends();
    }

    /**
     * Reads page but never changes it, so callers must set page before calling.
     */
    public final void loadFriends() {
        presenter.getFriendList(keyword, "1", String.valueOf(page), String.valueOf(pageSize),
                new ListCallback() {
                    @Override
                    public void onResult(Object data) {
                        List<FriendInfo> friendList = (List<FriendInfo>) data;

                        // A first-page result replaces the old entries, even when it comes back
                        // empty.
                        if (page == 1) {
                            friends.clear();
                        }

                        if (!StringUtils.isEmpty(friendList)) {
                            friends.addAll(friendList);

                            if (page == 1) {
                                adapter.setNewData(friends);
                                // A short first page ends load-more at once. With pageSize 10, a
                                // result of 7 friends means there is no page 2 to ask for.
                                if (friendList.size() < pageSize) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // On page 1 an empty result leaves the empty view showing. On later
                            // pages it tells the user there is no more and stops load-more.
                            if (page == 1) {
                                adapter.notifyDataSetChanged();
                            } else {
                                AppUtil.showToast(FriendsListActivity.this, "没有更多了");
                                adapter.loadMoreEnd();
                            }
                        }

                        // Runs on every result, so the pull-to-refresh header is always released.
                        springView.finishRefresh();
                    }
                });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FriendsListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Static entry that reloads using the current page and keyword.
     */
    public static void refresh(FriendsListActivity activity) {
        activity.loadFriends();
    }
}
