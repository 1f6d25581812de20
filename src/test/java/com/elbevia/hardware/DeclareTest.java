package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.need.NeedDeclareActivity;
import com.elbevia.hardware.activity.need.todeclare.DeclareGoodsActivity;
import com.elbevia.hardware.activity.need.todeclare.DeclareInformationActivity;
import com.elbevia.hardware.activity.need.todeclare.OnekeyDeclareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The declare screens that name their resources by number (another build's R): they open from the
 * home tab's need entry and find their views.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclareTest {

    @Test
    public void goodsAndInformationScreensOpenFromTheHomeTabAndCheckTheirFields() {
        MainFragmentActivity main = AppRun.loggedIn();
        main.findViewById(R.id.index_need_iv).performClick();
        NeedDeclareActivity need = AppRun.next(NeedDeclareActivity.class);

        need.findViewById(R.id.icon_declare_rl).performClick();
        DeclareGoodsActivity goods = AppRun.next(DeclareGoodsActivity.class);
        goods.submitButton.performClick();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        goods.nameInput.setText("膨胀螺丝");
        goods.specInput.setText("M8");
        goods.saveAddButton.performClick();
        assertEquals("请输入商品数量", ShadowToast.getTextOfLatestToast());
        goods.quantityInput.setText("200");
        goods.submitButton.performClick();
        assertEquals("请输入需要时间", ShadowToast.getTextOfLatestToast());

        need.findViewById(R.id.icon_need_rl).performClick();
        OnekeyDeclareActivity onekey = AppRun.next(OnekeyDeclareActivity.class);
        onekey.findViewById(R.id.declare_info_button).performClick();
        Button sure = ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        DeclareInformationActivity info = AppRun.next(DeclareInformationActivity.class);
        info.companyInput.setText("五金建材有限公司");
        info.contactInput.setText("张三");
        info.phoneInput.setText("12345");
        info.nextLayout.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        info.phoneInput.setText("13800000001");
        info.nextLayout.performClick();
        AppRun.next(DeclareGoodsActivity.class);
    }
}
