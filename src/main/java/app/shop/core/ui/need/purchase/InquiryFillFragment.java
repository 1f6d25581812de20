/*
 * Fragment where the user types one inquiry item and attaches up to nine uploaded pictures.
 * Picture picking and uploading go through FillinPresenterImpl. Each finished upload returns
 * through onImageUploaded, which stores the image and counts the batch down. The next button
 * validates the form, builds a one-element JSON array holding the item and its image paths, and
 * passes it to submitGoods.
 */
package app.shop.core.ui.need.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.hardware.core.util.AppUtil;
import app.shop.core.contract.FillinView;
import app.shop.core.presenter.FillinPresenterImpl;

/**
 * 询价信息的“智能填写”页：填写商品（名称、规格、单位、数量、重量、备注）并上传商品图片，下一步提交去填写基本信息
 */
public class InquiryFillFragment extends Fragment implements FillinView {

    /**
     * The presenter is created in onCreateView, so it is null before the view exists.
     */
    public FillinPresenterImpl presenter;
    public EditText nameEdit, skuEdit, unitEdit, quantityEdit, weightEdit, remarkEdit;
    public TextView imagesText;
    /**
     * Images are kept in the order their uploads finished, and submit sends their paths in that
     * order.
     */
    public List<ComplaintImageInfo> images = new ArrayList<>();
    /** 本批还没传完的图片数 */
    public int imageCount;

    public FillinPresenterImpl getPresenter() {
        return presenter;
    }

    public void setImageCount(int count) {
        imageCount = count;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_fill, container, false);
        presenter = new FillinPresenterImpl(getActivity(), this);
        nameEdit = view.findViewById(R.id.et_inquiry_goods_name);
        skuEdit = view.findViewById(R.id.et_inquiry_goods_sku);
        unitEdit = view.findViewById(R.id.et_inquiry_goods_unit);
        quantityEdit = view.findViewById(R.id.et_inquiry_goods_quantity);
        weightEdit = view.findViewById(R.id.et_inquiry_goods_weight);
        remarkEdit = view.findViewById(R.id.et_inquiry_goods_remark);
        imagesText = view.findViewById(R.id.tv_inquiry_fill_images);
        view.findViewById(R.id.btn_inquiry_fill_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the remaining slots out of nine. Example: with 3 uploaded the limit is
                // 6, and at 9 it is 0.
                presenter.pickImages(9 - images.size());
            }
        });
        view.findViewById(R.id.btn_inquiry_fill_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    public final void submit() {
        // Only name and quantity are required. The other fields may be empty strings.
        if (nameEdit.getText().toString().trim().isEmpty()) {
            AppUtil.showToast(getActivity(), "请填写商品名称");
            return;
        }
        if (quantityEdit.getText().toString().trim().isEmpty()) {
            AppUtil.showToast(getActivity(), "请填写数量");
            return;
        }
        // Every field is trimmed before it goes into the JSON object.
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsName", nameEdit.getText().toString().trim());
        goods.addProperty("sku", skuEdit.getText().toString().trim());
        goods.addProperty("unit", unitEdit.getText().toString().trim());
        goods.addProperty("quantity", quantityEdit.getText().toString().trim());
        goods.addProperty("weight", weightEdit.getText().toString().trim());
        goods.addProperty("remark", remarkEdit.getText().toString().trim());
        // Only images already uploaded are included; an empty list sends an empty img_path array.
        JsonArray paths = new JsonArray();
        for (ComplaintImageInfo image : images) {
            paths.add(image.getImg_path());
        }
        goods.add("img_path", paths);
        // The single item is wrapped in an array because submitGoods takes a JSON array string.
        JsonArray json = new JsonArray();
        json.add(goods);
        presenter.submitGoods(json.toString());
    }

    @Override
    public void onImageUploaded(ComplaintImageInfo imageInfo) {
        images.add(imageInfo);
        imagesText.setText("已上传" + images.size() + "张");
        // Decrements first, then compares. Example: a count of 3 reaches 0 on the third upload and
        // closes the dialog. If the count was never set, the first upload takes it to -1 and
        // closes it at once.
        if (--imageCount <= 0) {
            AppUtil.dismissLoading();
        }
    }
}
