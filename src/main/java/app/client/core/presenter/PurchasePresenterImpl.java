/*
 * Presenter behind the detail page's picture pages and its submissions. createPictureViews and
 * createPreviewViews build one view per picture. The watcher from createRemarkWatcher writes typed
 * remarks back into the PreviewView's picture list. Submissions serialize the edited list to JSON,
 * show a loading dialog that Reply dismisses, and pass the saved quotation to the page together
 * with the caller's flag.
 */
package app.client.core.presenter;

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
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.client.core.contract.PictureListener;
import app.client.core.contract.PreviewView;
import app.client.core.contract.PurchasePresenter;
import app.client.core.model.QuotationRepository;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import lib.common.android.util.tools.ViewUtils;

/**
 * 报价单的图片页（报价图片、询价图片）、图片备注，以及报价的暂存（flag "0"）和发送（"1"）
 */
public class PurchasePresenterImpl implements PurchasePresenter {

    public final Activity context;
    public final PreviewView view;
    /**
     * Held as the concrete repository, so no cast is needed, unlike in OperationPresenterImpl.
     */
    public final QuotationRepository model = new QuotationRepository();

    public PurchasePresenterImpl(Activity context, PreviewView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 每张报价图片一页：点图看大图；报价单可编辑（status "0"）时带删除按钮
     */
    public ArrayList<View> createPictureViews(List<PurchaseThePictureInfo> items, final PictureListener listener, String status) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each page's listeners report the index the page was
            // built at. After a deletion the pages must be rebuilt, or later indices point at the
            // wrong item.
            final int position = i;
            View page = ViewUtils.inflate(context, R.layout.item_quotation_picture_page);
            ImageView image = page.findViewById(R.id.quotation_picture_image);
            ImageLoader.load(context, image, items.get(i).getImg_url());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPictureClick(v, position);
                }
            });
            View delete = page.findViewById(R.id.quotation_picture_delete);
            // Only status "0" shows the button; any other value, null included, hides it. The
            // click listener is attached in both cases.
            delete.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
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

    /** 每张询价图片一页 */
    public List<View> createPreviewViews(List<PurchasePreviewInfo> items) {
        List<View> views = new ArrayList<>();
        for (PurchasePreviewInfo item : items) {
            // Plain ImageViews with no layout or click handler, so preview pages cannot be opened
            // or deleted.
            ImageView image = new ImageView(context);
            ImageLoader.load(context, image, item.getFile_path());
            views.add(image);
        }
        return views;
    }

    /** 备注输入记到当前这张报价图片上 */
    public TextWatcher createRemarkWatcher(final EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<PurchaseThePictureInfo> items = view.getPictureItems();
                int index = view.getPictureIndex();
                // The focus check records only text entered while the field has focus; a setText
                // on an unfocused field changes no item. The index check skips an index past the
                // end, for example 3 when only items 0 to 2 exist.
                if (editText.hasFocus() && items != null && index < items.size()) {
                    items.get(index).setRemark(s.toString());
                }
            }
        };
    }

    public void submitFillin(List<PurchaseFillintheInfo> items, String pid, String qid, String flag) {
        AppUtil.showLoading(context);
        // The list goes out as a Gson JSON array. flag is not part of the request; it travels only
        // to SubmitReply for the page.
        model.submitGoods(pid, qid, new Gson().toJson(items), new SubmitReply(flag));
    }

    public void submitPictures(List<PurchaseThePictureInfo> items, String pid, String qid, String flag) {
        AppUtil.showLoading(context);
        // No emptiness check is made here, so an empty list is sent as "[]".
        model.submitPictures(pid, qid, new Gson().toJson(items), new SubmitReply(flag));
    }

    /** 提交成功后提示返回的 msg，把报价单（data.data）交给页面 */
    private class SubmitReply extends Reply {
        /**
         * Kept per request, so two submits in flight each report their own flag.
         */
        private final String flag;

        SubmitReply(String flag) {
            super(PurchasePresenterImpl.this.context);
            this.flag = flag;
        }

        @Override
        public void onSuccess(JsonElement data, String msg) {
            AppUtil.showToast(context, msg);
            // data.data is turned back into text and parsed by JsonUtil into AddQuotationInfo
            // before the page receives it.
            view.onQuotationSubmitted(JsonUtil.json2Obj(data.toString(), AddQuotationInfo.class), flag);
        }
    }
}
