/*
 * Fragment where the user adds inquiry-sheet pictures one at a time and then submits them. The add
 * button starts a single-image pick through InquiryUploadPresenter. Each upload returns through
 * onImageUploaded, which stores the info and shows a thumbnail. The next button requires at least
 * one picture, builds a JSON array of file_id/file_path pairs, and calls submitPictures.
 */
package app.shop.core.ui.need.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.shop.core.contract.ComplaintImageView;
import app.shop.core.contract.InquiryPresenter;
import app.shop.core.presenter.InquiryUploadPresenter;

/**
 * 询价信息的“上传询价单”页：逐张选图上传询价单，下一步提交这些图片去填写基本信息
 */
public class InquiryUploadFragment extends Fragment implements ComplaintImageView {

    /**
     * The field is typed as the interface, but both click handlers cast it to
     * InquiryUploadPresenter.
     */
    public InquiryPresenter presenter;
    public List<ComplaintImageInfo> pictures = new ArrayList<>();
    public LinearLayout picturesLayout;

    public InquiryPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_upload, container, false);
        presenter = new InquiryUploadPresenter(getActivity(), this);
        picturesLayout = view.findViewById(R.id.ll_inquiry_upload_images);
        // Picks one image. The result arrives at the host activity under request code 100, and the
        // upload starts from there.
        view.findViewById(R.id.iv_inquiry_upload_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InquiryUploadPresenter) presenter).pickImage(1);
            }
        });
        view.findViewById(R.id.btn_inquiry_upload_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one picture is required before anything is sent.
                if (pictures.isEmpty()) {
                    AppUtil.showToast(getActivity(), "请上传询价单");
                    return;
                }
                JsonArray json = new JsonArray();
                for (ComplaintImageInfo picture : pictures) {
                    // Each entry carries the uploaded image's id and server path; the display URL
                    // is not sent.
                    JsonObject item = new JsonObject();
                    item.addProperty("file_id", picture.getImg_id());
                    item.addProperty("file_path", picture.getImg_path());
                    json.add(item);
                }
                ((InquiryUploadPresenter) presenter).submitPictures(json.toString());
            }
        });
        return view;
    }

    @Override
    public void onImageUploaded(ComplaintImageInfo imageInfo) {
        // The dialog is closed here because the presenter's Reply passes dismissLoading = false.
        AppUtil.dismissLoading();
        pictures.add(imageInfo);
        ImageView image = new ImageView(getActivity());
        // The thumbnail is 160 by 160 pixels, because LayoutParams sizes are in pixels. Thumbnails
        // are appended in upload order.
        picturesLayout.addView(image, new LinearLayout.LayoutParams(160, 160));
        ImageLoader.load(getActivity(), image, imageInfo.getImg_url());
    }
}
