/*
 * Shows the user's account records as a paged list on top of BaseRecyclerActivity. getAdapter
 * creates and returns the adapter, and loadData requests page pageNo through
 * TaskUser.getAccountInfo tagged WHAT_UPLOAD. mMyAccountListRecyclerAdapter is assigned only in
 * getAdapter, so getAdapter has to have run before initView sets the item listener on it.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.adapter.MyAccountListRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

public class MyAccountListActivity extends BaseRecyclerActivity {

    /**
     * Assigned only inside getAdapter; it is null until then.
     */
    MyAccountListRecyclerAdapter mMyAccountListRecyclerAdapter;


    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyAccountListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        // The base setup runs first, and the title and divider are adjusted after it.
        super.initView();
        widthTitle();
        mTextTitle.setText("我的账户");
        v_line.setVisibility(View.VISIBLE);

        // Item taps are accepted but do nothing.
        mMyAccountListRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void loadData() {
        // The page number is sent as a string, so pageNo 2 goes out as "2".
        TaskUser.getAccountInfo(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), pageNo + "");
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        mMyAccountListRecyclerAdapter = new MyAccountListRecyclerAdapter(false);
        return mMyAccountListRecyclerAdapter;
    }


    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen defines no broadcast receiver and, in initIntentFilter, no actions to listen
        // for.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

}
