/*
 * Shows a fixed menu of four rows and opens a different screen for each. initView attaches a
 * LandlordLoanAdapter to the list and maps tap positions 0 to 3 onto renting management, payment
 * slips, score and repair messages. loadData builds the four rows in that same order and hands
 * them to the adapter through refresh. The click positions depend on that row order, so adding or
 * reordering rows means changing both methods together. No handler, receiver or click ids are
 * used.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.LandlordLoanModel;
import com.altafen.rentbooktenant.ui.adapter.LandlordLoanAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyRentalAdministrationActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Unlike the other start methods, there is no FastClick check, so every call starts the
     * activity.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, MyRentalAdministrationActivity.class);
        context.startActivity(intent);
    }

    LandlordLoanAdapter mLandlordLoanAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("我的房租管理");
        mLandlordLoanAdapter = new LandlordLoanAdapter(this);
        listView.setAdapter(mLandlordLoanAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row index in the list built by loadData, e.g. tapping the
                // second row (position 1) opens PaymentSlipActivity. Any other position does
                // nothing.
                switch (position) {
                    case 0:
                        RentingManagementActivity.start(mContext);
                        break;
                    case 1:
                        PaymentSlipActivity.start(mContext);
                        break;
                    case 2:
                        ScoreActivity.start(mContext);
                        break;
                    case 3:
                        GuaranteeMessageActivity.start(mContext);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        List<LandlordLoanModel> list = new ArrayList<>();
        // The loop with a switch simply adds the four rows in index order 0, 1, 2, 3, the same
        // order the click listener expects.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    LandlordLoanModel mLandlordLoanModel = new LandlordLoanModel();
                    mLandlordLoanModel.setName("我的租房");
                    mLandlordLoanModel.setImgId(R.mipmap.icon_fangyuanguanli);
                    // The first three rows show the right marker and a top margin and hide the
                    // line.
                    mLandlordLoanModel.setRight(true);
                    mLandlordLoanModel.setLine(false);
                    mLandlordLoanModel.setMarginTop(true);
                    list.add(mLandlordLoanModel);
                    break;
                case 1:
                    LandlordLoanModel mLandlordLoanModel2 = new LandlordLoanModel();
                    mLandlordLoanModel2.setName("缴费单");
                    mLandlordLoanModel2.setImgId(R.mipmap.icon_jiaofei);
                    mLandlordLoanModel2.setRight(true);
                    mLandlordLoanModel2.setLine(false);
                    mLandlordLoanModel2.setMarginTop(true);
                    list.add(mLandlordLoanModel2);
                    break;
                case 2:
                    LandlordLoanModel mLandlordLoanModel3 = new LandlordLoanModel();
                    mLandlordLoanModel3.setName("评分星级");
                    mLandlordLoanModel3.setImgId(R.mipmap.icon_xingxing);
                    mLandlordLoanModel3.setRight(true);
                    mLandlordLoanModel3.setLine(false);
                    mLandlordLoanModel3.setMarginTop(true);
                    list.add(mLandlordLoanModel3);
                    break;
                case 3:
                    LandlordLoanModel mLandlordLoanModel4 = new LandlordLoanModel();
                    // The last row sets only the name, icon and right marker. Its line and margin
                    // flags keep whatever defaults LandlordLoanModel has.
                    mLandlordLoanModel4.setName("报修信息");
                    mLandlordLoanModel4.setImgId(R.mipmap.icon_baoxiu_a);
                    mLandlordLoanModel4.setRight(true);
                    list.add(mLandlordLoanModel4);
                    break;
            }
        }
        // Hands the whole list to the adapter in one call once all four rows are built.
        mLandlordLoanAdapter.refresh(list);
    }

    @Override
    protected Handler initHandler() {
        return null;
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
