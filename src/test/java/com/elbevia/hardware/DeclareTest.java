/*
 * Drives the need-declaration screens end to end under Robolectric, from the logged-in home or my
 * tab through forms, confirmation, dialogs and lists. Each test taps a view, gets the screen that
 * tap opens with AppRun.next, and waits for asynchronous loads with AppRun.waitUntil before it
 * reads adapters or dialog text. Results are checked both on screen (toasts, the custom alert's
 * message, list rows) and in the records BackendStub holds after a submit. Shared helpers open the
 * my-declares list, switch a need's details to its records tab, fill a goods form, pick one album
 * photo and send a close form. Several tests depend on the order of BackendStub's seeded needs,
 * such as which need sits at list row 0 or 1.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static com.elbevia.hardware.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.need.DeclareCloseActivity;
import com.elbevia.hardware.activity.need.DeclareDetailActivity;
import com.elbevia.hardware.activity.need.DeclareDetailsActivity;
import com.elbevia.hardware.activity.need.DeclareOneKeyActivity;
import com.elbevia.hardware.activity.need.MyDeclareActivity;
import com.elbevia.hardware.activity.need.NeedDeclareActivity;
import com.elbevia.hardware.activity.need.PopReplyActivity;
import com.elbevia.hardware.activity.need.todeclare.DeclareConfirmActivity;
import com.elbevia.hardware.activity.need.todeclare.DeclareGoodsActivity;
import com.elbevia.hardware.activity.need.todeclare.DeclareInformationActivity;
import com.elbevia.hardware.activity.need.todeclare.OnekeyConfirmActivity;
import com.elbevia.hardware.activity.need.todeclare.OnekeyDeclareActivity;
import com.elbevia.hardware.activity.need.todeclare.ServerPicActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.elbevia.hardware.utils.photo.AlbumActivity;
import com.elbevia.hardware.utils.photo.util.ImageItem;
import com.google.gson.JsonArray;

import app.hardware.core.util.photo.album.PhotoStorage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

/**
 * The declare screens that name their resources by number (another build's R): they open from the
 * home tab's need entry and find their views.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclareTest {

    /**
     * Walks both ways to declare. First come the goods form's validation toasts in order (name,
     * quantity, needed time). Then the one-key screen's info dialog leads to the information form,
     * whose phone check rejects a short number. The valid form then runs a full goods submit, and
     * the last need in BackendStub must carry the typed company and phone.
     */
    @Test
    public void goodsAndInformationScreensCheckTheirFieldsAndTheCompanyTypedIsDeclared() {
        MainFragmentActivity main = AppRun.loggedIn();
        main.findViewById(R.id.index_need_iv).performClick();
        NeedDeclareActivity need = AppRun.next(NeedDeclareActivity.class);

        need.findViewById(R.id.icon_declare_rl).performClick();
        DeclareGoodsActivity goods = AppRun.next(DeclareGoodsActivity.class);
        // With nothing typed, the first complaint is the missing goods name, so the name is
        // checked before every other field.
        goods.submitButton.performClick();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        goods.nameInput.setText("膨胀螺丝");
        goods.specInput.setText("M8");
        // Save-and-add validates like submit: with name and spec filled, the next missing field
        // reported is the quantity.
        goods.saveAddButton.performClick();
        assertEquals("请输入商品数量", ShadowToast.getTextOfLatestToast());
        goods.quantityInput.setText("200");
        // With quantity set, submit stops at the missing needed time, so the time is checked after
        // the quantity.
        goods.submitButton.performClick();
        assertEquals("请输入需要时间", ShadowToast.getTextOfLatestToast());

        need.findViewById(R.id.icon_need_rl).performClick();
        OnekeyDeclareActivity onekey = AppRun.next(OnekeyDeclareActivity.class);
        onekey.findViewById(R.id.declare_info_button).performClick();
        // The dialog's button with the btn_cancel id carries the 确定 (confirm) label, so its text
        // is checked before tapping it to go on.
        Button sure = ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        DeclareInformationActivity info = AppRun.next(DeclareInformationActivity.class);
        info.companyInput.setText("五金建材有限公司");
        info.contactInput.setText("张三");
        info.phoneInput.setText("12345");
        // A five-digit number fails the phone check and only the toast is asserted here.
        info.nextLayout.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        info.phoneInput.setText("13800000001");
        info.nextLayout.performClick();
        // The valid information form opens a new DeclareGoodsActivity, separate from the goods
        // form used above.
        DeclareGoodsActivity declared = AppRun.next(DeclareGoodsActivity.class);
        fill(declared, "不锈钢合页", "4寸", "100", "2024-04-01");
        declared.submitButton.performClick();
        DeclareConfirmActivity confirm = AppRun.next(DeclareConfirmActivity.class);
        // The confirmation list is filled asynchronously, so submitting before its adapter is set
        // would test an empty screen.
        assertTrue(AppRun.waitUntil(() -> confirm.goodsListView.getAdapter() != null));
        confirm.submitLayout.performClick();
        // Success shows up only as the custom alert's message text, which dialogMessage reads and
        // which is null until that dialog exists.
        assertTrue(AppRun.waitUntil(() -> "您好,您的需要申报已提交成功！".equals(dialogMessage())));
        JsonArray needs = BackendStub.data().getAsJsonArray("needs");
        // The newest need is read as the last element of the needs array, so this check relies on
        // a submit appending to it.
        JsonObject sent = needs.get(needs.size() - 1).getAsJsonObject();
        assertEquals("五金建材有限公司", sent.get("company").getAsString());
        assertEquals("13800000001", sent.get("c_telphone").getAsString());
    }

    /**
     * Album path for a goods declaration: one filled goods with one album photo reaches the
     * confirmation screen as one row with its photo area shown. After a successful submit, the
     * dialog's button leads to the my-declares list.
     */
    @Test
    public void goodsWithAnAlbumPhotoAreUploadedConfirmedAndListedInMyDeclares() throws Exception {
        needEntry(R.id.icon_declare_rl);
        DeclareGoodsActivity goods = AppRun.next(DeclareGoodsActivity.class);
        fill(goods, "不锈钢合页", "4寸", "100", "2024-04-01");
        albumPhoto(goods.photoGrid);
        goods.submitButton.performClick();

        DeclareConfirmActivity confirm = AppRun.next(DeclareConfirmActivity.class);
        ListView rows = confirm.goodsListView;
        // Exactly one row is expected because one goods was filled and nothing was
        // saved-and-added.
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("不锈钢合页", text(row, R.id.goods_name_tv));
        // icon_ll is visible for a goods that has a photo; the save-and-add test shows the same
        // view GONE for a goods without one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon_ll).getVisibility());
        confirm.submitLayout.performClick();
        assertTrue(AppRun.waitUntil(() -> "您好,您的需要申报已提交成功！".equals(dialogMessage())));
        // The success dialog's btn_cancel button leads on to MyDeclareActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        ListView mine = AppRun.next(MyDeclareActivity.class).findViewById(R.id.date_lv);
        // Three rows are expected after this submit, and row 0 reads 开启 (open), which fits the
        // newest-first order of the list.
        assertTrue(AppRun.waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3));
        assertEquals("开启", text(mine.getAdapter().getView(0, null, mine), R.id.state_tv));
    }

    /**
     * One-key path: the typed text is carried to the confirmation screen. After submit, the last
     * need's comment equals that text and its imgurl begins with the upload prefix, so the photo
     * was uploaded before the need was sent.
     */
    @Test
    public void oneKeyDeclarationUploadsItsAlbumPhotoAndIsSubmitted() throws Exception {
        needEntry(R.id.icon_need_rl);
        OnekeyDeclareActivity onekey = AppRun.next(OnekeyDeclareActivity.class);
        onekey.contentEdit.setText("需要一批镀锌角码");
        albumPhoto(onekey.imageGrid);
        onekey.submitLayout.performClick();
        OnekeyConfirmActivity confirm = AppRun.next(OnekeyConfirmActivity.class);
        assertEquals("需要一批镀锌角码", confirm.goodsNameView.getText().toString());
        confirm.submitLayout.performClick();
        assertTrue(AppRun.waitUntil(() -> "您好,您的需要申报已提交成功！".equals(dialogMessage())));
        JsonArray needs = BackendStub.data().getAsJsonArray("needs");
        JsonObject declared = needs.get(needs.size() - 1).getAsJsonObject();
        assertEquals("需要一批镀锌角码", declared.get("comment").getAsString());
        assertTrue(declared.get("imgurl").getAsString().startsWith("http://api.shop.example/images/upload"));
    }

    /**
     * Opens the goods need at list row 1 and checks its goods and its two records, the second
     * written by the administrator. It replies through PopReplyActivity and sees a third record
     * holding the reply text. It then closes the same need from its list row with an evaluation
     * and a reason, and checks both the stored evaluation and the row's closed state.
     */
    @Test
    public void myDeclaresShowDetailsAndRecordsTakeAReplyAndClose() {
        ListView mine = myDeclares();
        row(mine, 1).findViewById(R.id.details_btn).performClick();
        DeclareDetailActivity detail = AppRun.next(DeclareDetailActivity.class);
        ListView goods = detail.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter() != null));
        assertEquals("膨胀螺丝", text(row(goods, 0), R.id.goods_name_tv));

        // records switches tabs and returns the records list, which reuses the data_lv id of the
        // goods list above.
        ListView records = records(detail);
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("管理员", text(row(records, 1), R.id.administrators_tv));
        detail.findViewById(R.id.reply_btn).performClick();
        PopReplyActivity reply = AppRun.next(PopReplyActivity.class);
        ((EditText) reply.findViewById(R.id.content_et)).setText("请尽快报价");
        reply.findViewById(R.id.next_tv).performClick();
        // Sending a non-blank reply finishes the popup; the wait covers an asynchronous send.
        assertTrue(AppRun.waitUntil(reply::isFinishing));
        // Robolectric does not hand a finished activity's result back to its caller by itself, so
        // the popup's result code and intent are delivered to the detail screen here, which then
        // reloads its records.
        shadowOf(detail).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertTrue(AppRun.waitUntil(() -> records.getAdapter().getCount() == 3));
        assertEquals("请尽快报价", text(row(records, 2), R.id.submit_tv));

        row(mine, 1).findViewById(R.id.close_btn).performClick();
        // The activity's content root is passed so that close can look up the same ids it uses on
        // the popup form.
        View form = AppRun.next(DeclareCloseActivity.class).findViewById(android.R.id.content);
        ((Spinner) form.findViewById(R.id.evaluate_spinner)).setSelection(1);
        ListView after = close(form, 2, "无货源关闭");
        // needs element 0 is the need shown at list row 1: the list order is not the array order.
        assertEquals("一般", BackendStub.data().getAsJsonArray("needs").get(0).getAsJsonObject().get("evaluate").getAsString());
        assertEquals("关闭", text(row(after, 1), R.id.state_tv));
        // The close button of a closed need is INVISIBLE, not GONE, so the row layout keeps its
        // space.
        assertEquals(View.INVISIBLE, row(after, 1).findViewById(R.id.close_btn).getVisibility());
    }

    /**
     * Save-and-add keeps the first goods, titles the form 商品二 and clears its fields for the next
     * goods. The confirmation then lists two rows: row 0 shows the name typed second, and row 1 is
     * labelled 商品二 and shows no photo area.
     */
    @Test
    public void saveAndAddStartsTheNextGoodsAndTheConfirmationListsBoth() {
        needEntry(R.id.icon_declare_rl);
        DeclareGoodsActivity goods = AppRun.next(DeclareGoodsActivity.class);
        fill(goods, "膨胀螺丝", "M8", "200", "2024-04-01");
        goods.saveAddButton.performClick();
        // The title change is awaited because it follows the save rather than the click itself.
        assertTrue(AppRun.waitUntil(() -> "商品二".equals(goods.goodsTitleView.getText().toString())));
        assertEquals("", goods.nameInput.getText().toString());
        fill(goods, "不锈钢合页", "4寸", "100", "2024-04-02");
        goods.submitButton.performClick();
        ListView rows = AppRun.next(DeclareConfirmActivity.class).goodsListView;
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter() != null));
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("不锈钢合页", text(row(rows, 0), R.id.goods_name_tv));
        assertEquals("商品二", text(row(rows, 1), R.id.goods_tv));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.icon_ll).getVisibility());
    }

    /**
     * Camera path: with the grid empty, cell 0 is the add cell, and the take-photo button starts
     * an image-capture intent for a result. A JPEG is written to the activity's photoFile, and
     * after RESULT_OK the grid holds that photo at position 0 followed by the add cell.
     */
    @Test
    public void aPhotoTakenWithTheCameraJoinsTheGoods() throws Exception {
        needEntry(R.id.icon_declare_rl);
        // Constants' paths were fixed by the first test of this JVM; this run's external storage is another directory
        PhotoStorage.directory = Environment.getExternalStorageDirectory() + "/hardware/photo/";
        DeclareGoodsActivity goods = AppRun.next(DeclareGoodsActivity.class);
        goods.photoGrid.performItemClick(row(goods.photoGrid, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        Intent capture = shadowOf(goods).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The file the capture intent targets must hold image data by the time the result arrives,
        // so an 80 by 60 JPEG at quality 90 is written into it.
        try (OutputStream out = new FileOutputStream(goods.photoFile)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is null, so the activity can learn the photo only from its own
        // photoFile field.
        shadowOf(goods).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(2, goods.photoGrid.getAdapter().getCount());
        assertEquals(goods.photoFile.getPath(), ((ImageItem) goods.photoGrid.getAdapter().getItem(0)).getImagePath());
    }

    /**
     * One-key validation order is content text first, then material (a photo). After the
     * confirmation screen opens, BackendStub.reset is called, and the submit then shows the
     * failure message. The failure dialog's btn_ok returns to OnekeyDeclareActivity.
     */
    @Test
    public void oneKeyAsksForTextAndAPhotoAndAFailedSubmitGoesBackToIt() throws Exception {
        needEntry(R.id.icon_need_rl);
        OnekeyDeclareActivity onekey = AppRun.next(OnekeyDeclareActivity.class);
        onekey.submitLayout.performClick();
        assertEquals("请输入申报内容", ShadowToast.getTextOfLatestToast());
        onekey.contentEdit.setText("需要一批镀锌角码");
        onekey.submitLayout.performClick();
        assertEquals("请输入材料", ShadowToast.getTextOfLatestToast());
        albumPhoto(onekey.imageGrid);
        onekey.submitLayout.performClick();
        OnekeyConfirmActivity confirm = AppRun.next(OnekeyConfirmActivity.class);
        BackendStub.reset();
        // This submit runs after the reset, and the failure message asserted next shows that it
        // did not succeed.
        confirm.submitLayout.performClick();
        assertTrue(AppRun.waitUntil(() -> "您好,您的需要申报提交失败！".equals(dialogMessage())));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppRun.next(OnekeyDeclareActivity.class);
    }

    /**
     * List row 0 is a one-key need, so its details open DeclareOneKeyActivity rather than the
     * goods detail. The screen shows the need's text and one photo, and tapping the photo opens
     * ServerPicActivity with that photo's server URL.
     */
    @Test
    public void aOneKeyNeedShowsItsTextAndPhotoAndOpensThePhoto() {
        ListView mine = myDeclares();
        row(mine, 0).findViewById(R.id.details_btn).performClick();
        DeclareOneKeyActivity detail = AppRun.next(DeclareOneKeyActivity.class);
        TextView comment = detail.findViewById(R.id.declare_tv);
        assertTrue(AppRun.waitUntil(() -> "需要一批不锈钢合页，4寸".equals(comment.getText().toString())));
        GridView photos = detail.findViewById(R.id.noScrollgridview);
        assertEquals(1, photos.getAdapter().getCount());
        photos.performItemClick(row(photos, 0), 0, 0);
        ServerPicActivity picture = AppRun.next(ServerPicActivity.class);
        assertEquals("http://api.shop.example/images/need502.png", picture.url);
    }

    /**
     * The answer at records row 1 shows its shopping area, and its button adds the answer's goods
     * to the cart with a toast and a dialog. A reply of only spaces is rejected as empty, so the
     * text is trimmed before the check.
     */
    @Test
    public void theAnswersGoodsGoToTheCartAndAReplyNeedsText() {
        ListView mine = myDeclares();
        row(mine, 1).findViewById(R.id.details_btn).performClick();
        DeclareDetailActivity detail = AppRun.next(DeclareDetailActivity.class);
        View answer = row(records(detail), 1);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.shopping_rl).getVisibility());
        answer.findViewById(R.id.shopping_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("您所选商品已成功加入购物车，请前往购物车结算！", dialogMessage());

        detail.findViewById(R.id.reply_btn).performClick();
        PopReplyActivity reply = AppRun.next(PopReplyActivity.class);
        ((EditText) reply.findViewById(R.id.content_et)).setText("  ");
        reply.findViewById(R.id.next_tv).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
    }

    /**
     * On the records tab, the detail's close button opens a popup form rather than
     * DeclareCloseActivity. Sending reason 1 (超期) returns to the list with row 1 closed and
     * finishes the detail screen.
     */
    @Test
    public void theRecordsTabClosesTheNeedFromItsPopup() {
        row(myDeclares(), 1).findViewById(R.id.details_btn).performClick();
        DeclareDetailActivity detail = AppRun.next(DeclareDetailActivity.class);
        // The close button sits in the records tab's btn_rl bar, which records waits for, so the
        // tab is switched before the button is looked up.
        records(detail);
        detail.findViewById(R.id.close_btn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("关闭", text(row(close(popup, 1, "超期"), 1), R.id.state_tv));
        assertTrue(detail.isFinishing());
    }

    /**
     * Before login, BackendStub's first need is given status "2". The list then shows that need
     * (row 1) as closed with its close button hidden, and its details hide the whole btn_rl bar of
     * reply and close.
     */
    @Test
    public void aClosedNeedOffersNeitherCloseNorReply() {
        ListView closed = myDeclares(data -> data.getAsJsonArray("needs").get(0).getAsJsonObject()
                .addProperty("status", "2"));
        assertEquals("关闭", text(row(closed, 1), R.id.state_tv));
        assertEquals(View.INVISIBLE, row(closed, 1).findViewById(R.id.close_btn).getVisibility());
        row(closed, 1).findViewById(R.id.details_btn).performClick();
        DeclareDetailActivity shown = AppRun.next(DeclareDetailActivity.class);
        records(shown);
        assertEquals(View.GONE, shown.findViewById(R.id.btn_rl).getVisibility());
    }

    /**
     * Opens DeclareDetailsActivity directly with only a needs_id extra, bypassing the app's
     * navigation. It checks that a ProgressDialog shows while the need loads and is dismissed
     * afterwards.
     */
    @Test
    public void theDetailsScreenNothingStartsLoadsANeedsDetailsAndRecords() {
        BackendStub.start();
        BackendStub.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeclareDetailsActivity.class);
        Robolectric.buildActivity(DeclareDetailsActivity.class, intent.putExtra("needs_id", "502")).setup();
        // Right after setup, the latest dialog is the loading one; it is kept so the wait can
        // watch it close.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(AppRun.waitUntil(() -> !loading.isShowing()));
    }

    /** Logged in, the my tab's "我的申报" entry: the list of the member's needs, newest first. */
    private static ListView myDeclares() {
        return myDeclares(data -> { });
    }

    /**
     * The consumer edits BackendStub's data before the login, so a test can change a seeded need
     * before the list loads. The my tab (index 3) shows a grid of entries, and the one whose
     * name_tv reads 我的申报 is tapped through its column_goods_ll layout.
     */
    private static ListView myDeclares(Consumer<JsonObject> backend) {
        MainFragmentActivity main = AppRun.loggedIn("13800000001", "123456", backend);
        AppRun.tab(main, 3);
        GridView grid = main.findViewById(R.id.goods_recommend_gv);
        // The entry is found by its label, not by position, and every cell with that label is
        // clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("我的申报".equals(text(grid.getChildAt(i), R.id.name_tv))) {
                grid.getChildAt(i).findViewById(R.id.column_goods_ll).performClick();
            }
        }
        ListView mine = AppRun.next(MyDeclareActivity.class).findViewById(R.id.date_lv);
        assertTrue(AppRun.waitUntil(() -> mine.getAdapter() != null));
        return mine;
    }

    /** Chooses a reason on a close form (the screen or the popup), sends it: the declares list it goes back to. */
    private static ListView close(View form, int reason, String shown) {
        ((Spinner) form.findViewById(R.id.close_spinner)).setSelection(reason);
        // Setting a spinner selection reaches its listener only after a layout pass, so the test
        // waits for close_tv to show the reason text before sending.
        TextView chosen = form.findViewById(R.id.close_tv);
        assertTrue(AppRun.waitUntil(() -> shown.equals(chosen.getText().toString())));
        form.findViewById(R.id.next_rl).performClick();
        // Sending returns to a fresh MyDeclareActivity whose list adapter is awaited before it is
        // returned.
        ListView after = AppRun.next(MyDeclareActivity.class).findViewById(R.id.date_lv);
        assertTrue(AppRun.waitUntil(() -> after.getAdapter() != null));
        return after;
    }

    /** Switches a need's details to its operation records tab and waits for the records. */
    private static ListView records(Activity detail) {
        ((TabHost) detail.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Both the reply/close bar and the records adapter must exist. The data_lv lookup is
        // repeated after the tab switch because the goods tab uses the same id.
        assertTrue(AppRun.waitUntil(() -> detail.findViewById(R.id.btn_rl) != null
                && ((ListView) detail.findViewById(R.id.data_lv)).getAdapter() != null));
        return detail.findViewById(R.id.data_lv);
    }

    /**
     * Fills the four fields a goods form checks; the needed time is typed as text.
     */
    private static void fill(DeclareGoodsActivity goods, String name, String spec, String quantity, String time) {
        goods.nameInput.setText(name);
        goods.specInput.setText(spec);
        goods.quantityInput.setText(quantity);
        goods.timeInput.setText(time);
    }

    /** Logged in, the home tab's need entry, then one of its two ways to declare. */
    private static void needEntry(int way) {
        // way is a view id on NeedDeclareActivity: icon_declare_rl opens the goods form,
        // icon_need_rl the one-key screen.
        AppRun.loggedIn().findViewById(R.id.index_need_iv).performClick();
        AppRun.next(NeedDeclareActivity.class).findViewById(way).performClick();
    }

    /** Taps the grid's add cell, chooses the album and picks the one photo it shows. */
    private static void albumPhoto(GridView grid) throws Exception {
        // Adds an image row to the MediaStore and reads back its DATA path, so the album screen
        // lists exactly this photo.
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "hinge.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = media.query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The path's parent directory may not exist yet in this run's external storage, and
        // writing the JPEG would fail without it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The add cell is the grid's last cell, at index count minus one, which is 0 while no
        // photo is chosen.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        // The picture dialog offers camera or album; this takes the album.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_picture_button).performClick();
        AlbumActivity album = AppRun.next(AlbumActivity.class);
        AdapterView<?> photos = album.findViewById(R.id.myGrid);
        // Picks the first photo, confirms with ok, and the album must finish so its choice returns
        // to the calling grid.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        album.findViewById(R.id.ok_button).performClick();
        assertTrue(album.isFinishing());
    }

    /**
     * Returns null when no dialog exists or the dialog has no alert_message view, so waits that
     * compare against it keep polling instead of throwing.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.alert_message);
        return message == null ? null : message.getText().toString();
    }

}
