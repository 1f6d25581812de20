/*
 * Shows the user's gift records in a vertical list. The gifts list starts empty and backs
 * GiftAdapter. Each onResume asks the model to load the records and passes this activity to
 * GiftRecordCallback to receive them.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hardware.core.contract.GiftModel;
import app.hardware.core.model.GiftModelImpl;
import app.main.core.screens.personal.GiftAdapter;
import app.main.core.screens.personal.GiftRecordCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.entity.MyGiftInfo;

import java.util.ArrayList;

public class RecordOfGiftActivity extends BaseAppCompatActivity {
    /**
     * Declared as the GiftModel interface but created as GiftModelImpl. onResume relies on that
     * when it casts back to call loadGiftRecords.
     */
    public GiftModel model;

    public RecyclerView recyclerView;
    public ArrayList<MyGiftInfo> gifts;
    public BaseQuickAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, RecordOfGiftActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_record_of_gift, 1);
        showBackButton();

        gifts = new ArrayList<>();
        model = new GiftModelImpl();

        recyclerView = (RecyclerView) findViewById(R.id.recy_record_of_gift);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new GiftAdapter(this, R.layout.item_gift_record, gifts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the records are fetched again each time the screen comes
        // back to the front.
        super.onResume();
        ((GiftModelImpl) model).loadGiftRecords(new GiftRecordCallback(this));
    }
}
