/*
 * Presenter for the quoting page. It builds pager pages for purchase order pictures and quotation
 * pictures, records picture remarks, and submits either per-goods unit prices or quotation
 * pictures. Both submits check their input locally, show a loading dialog and call the purchase
 * gateway directly through RetrofitClient. QuotationReply, built on Reply, then sends a new
 * quotation to the basic-info step and returns an edited one to the page.
 */
package app.core.main.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;
import com.elbevia.hardware.entity.PurchaseThePictureInfo;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.core.main.contract.PictureListener;
import app.core.main.contract.PictureView;
import app.client.core.presenter.Reply;
import app.core.main.contract.PurchasePresenter;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import lib.common.android.util.tools.ViewUtils;

/**
 * 报价：采购单图片和报价图片的轮播视图，报价图片的备注，提交商品单价或报价图片
 */
public class PurchasePresenterImpl implements PurchasePresenter {

    /**
     * Base of the purchase gateway endpoints; each submit appends the endpoint name, for example
     * GATEWAY + "addQuotationOrderPic".
     */
    public static final String GATEWAY = "http://api.shop.example/gateway/purchaseGateway/";

    public final Activity context;
    public final PictureView view;

    public PurchasePresenterImpl(Activity context, PictureView view) {
        this.context = context;
        this.view = view;
    }

    /** 采购单的每张图片一页 */
    public ArrayList<View> createQuotationViews(List<PurchasePreviewInfo> pictures) {
        ArrayList<View> views = new ArrayList<>();
        for (PurchasePreviewInfo picture : pictures) {
            ImageView image = new ImageView(context);
            // CENTER_CROP fills each page and trims the overflow, so pictures of different shapes
            // show at one page size.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(context, image, picture.getFile_path());
            views.add(image);
        }
        return views;
    }

    /** 报价图片每张一页：点图看大图；iseditor 为 "0" 时可删除 */
    public ArrayList<View> createPictureViews(List<PurchaseThePictureInfo> pictures, final PictureListener listener,
                                              String iseditor) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            // Copied into a final local so each page's listeners report the index the page was
            // built at. After a deletion the pages must be rebuilt for the indices to match again.
            final int position = i;
            View page = ViewUtils.inflate(context, R.layout.item_image_show_lay);
            ImageView image = page.findViewById(R.id.siv_item);
            ImageLoader.load(context, image, pictures.get(i).getImg_url());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPictureClick(v, position);
                }
            });
            View delete = page.findViewById(R.id.iv_del);
            // Only "0" shows delete, though the listener is attached regardless. A GONE view
            // receives no taps.
            delete.setVisibility("0".equals(iseditor) ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPictureDelete(position);
                }
            });
            views.add(page);
        }
        return views;
    }

    /** 备注写进当前这张报价图片 */
    public TextWatcher createRemarkWatcher(EditText edit) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<PurchaseThePictureInfo> pictures = view.getPictureList();
                // A null or empty list means there is no picture to annotate. Unlike the client
                // presenter's watcher there is no focus check, so any text change, setText
                // included, writes the remark at an index that is not range-checked.
                if (!StringUtils.isNullOrEmpty(pictures)) {
                    pictures.get(view.getCurrentPictureIndex()).setRemark(s.toString());
                }
            }
        };
    }

    /** 每个商品都要填单价 */
    public void submitGoodsQuotation(List<PurchaseFillintheInfo> goodsList, final String pid, String qid, String isEdit) {
        // Every item is checked before anything is sent. The first item whose quotationprice
        // counts as empty stops the submit with a toast, and no loading dialog appears.
        for (PurchaseFillintheInfo goods : goodsList) {
            if (StringUtils.isEmpty(goods.getQuotationprice())) {
                AppUtil.showToast(context, "请填写每个商品的报价");
                return;
            }
        }
        AppUtil.showLoading(context);
        // The goods list is sent as a Gson JSON array with pid and qid; QuotationReply receives
        // pid and isEdit to route the result.
        RetrofitClient.call(RetrofitClient.api().addQuotationOrderGoods(GATEWAY + "addQuotationOrderGoods", pid, qid,
                new Gson().toJson(goodsList)), new QuotationReply(pid, isEdit));
    }

    /** 至少一张报价图片，带着备注 */
    public void submitPictureQuotation(List<PurchaseThePictureInfo> pictures, String pid, String qid, String isEdit) {
        // Both a null list and an empty list are rejected before the loading dialog is shown.
        if (StringUtils.isNullOrEmpty(pictures)) {
            AppUtil.showToast(context, "请添加报价图片");
            return;
        }
        AppUtil.showLoading(context);
        // Unlike the goods call, the JSON array comes before pid and qid here.
        RetrofitClient.call(RetrofitClient.api().addQuotationOrderPic(GATEWAY + "addQuotationOrderPic", new Gson().toJson(pictures),
                pid, qid), new QuotationReply(pid, isEdit));
    }

    /** 新报价（isEdit 为 "0"）去完善报价信息，修改的报价交给页面 */
    class QuotationReply extends Reply {
        private final String pid;
        private final String isEdit;

        QuotationReply(String pid, String isEdit) {
            super(PurchasePresenterImpl.this.context);
            this.pid = pid;
            this.isEdit = isEdit;
        }

        @Override
        public void onSuccess(JsonElement data, String msg) {
            // Only "0" counts as new; any other value, null included, is handled as an edit.
            if ("0".equals(isEdit)) {
                // The reply's data must hold qid as a string; it is passed on to the page to
                // continue with the basic quotation info.
                view.openFillInBasicInfo(data.getAsJsonObject().get("qid").getAsString());
            } else {
                // For an edit, the whole data object is parsed into AddQuotationInfo and returned
                // to the page with this request's pid.
                view.onQuotationAdded(JsonUtil.json2Obj(data.toString(), AddQuotationInfo.class), pid);
            }
        }
    }
}
