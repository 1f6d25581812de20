/*
 * Opens the screen an ad points to by reading ad_desc as two "&"-separated pairs. The first pair
 * picks the target screen, and the value of the second pair is the id.
 */
package app.hardware.core.ad;

import android.app.Activity;
import android.content.Intent;

import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.model.IndexBannerInfo;

import app.hardware.core.util.StringUtils;

/**
 * 点广告：按 ad_desc（如 "t=1&a=12"）打开商品详情（t=1）、店铺（t=2）或分类商品（t=3），与首页轮播图一样
 */
public class AdClickHandler {

    private final Activity activity;

    public AdClickHandler(Activity activity) {
        this.activity = activity;
    }

    public void handle(IndexBannerInfo info) {
        String desc = info.getAd_desc();
        // A missing desc, or one without "&", is ignored.
        if (StringUtils.isEmpty(desc) || !desc.contains("&")) {
            return;
        }
        String[] key = desc.split("&");
        // For "t=1&a=12", key[0] is "t=1" and id is "12", which opens goods detail with goods_id
        // "12".
        String id = key[1].split("=")[1];
        Intent intent = new Intent();
        if (key[0].equals("t=1")) {
            intent.setClass(activity, GoodsDetailActivity.class).putExtra("goods_id", id);
        } else if (key[0].equals("t=2")) {
            intent.setClass(activity, StoreIndexActivity.class).putExtra("store_id", id).putExtra("type", "1");
        } else if (key[0].equals("t=3")) {
            intent.setClass(activity, GoodsListActivity.class).putExtra("cate_id", id);
        } else {
            // Any other first pair, such as "t=4", opens nothing.
            return;
        }
        activity.startActivity(intent);
    }
}
