/*
 * A paged list of a tenant's comment records on BaseRecyclerFragment. The page argument picks the
 * record type sent to TaskUser.tenantCommentList: page 0 sends "1" and page 1 sends "2". The base
 * class's current pageNo goes along as a string. The handler only passes each message to the base
 * handler and hides loading, and no broadcasts are listened to.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.ui.adapter.ScoreAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerFragment;

public class ScoreFragment extends BaseRecyclerFragment {


    public static final String ARG_PAGE = "ARG_PAGE";

    public static ScoreFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a", fragmentDataModel);
        ScoreFragment pageFragment = new ScoreFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }


    /**
     * Defaults to 0, so before init has run loadData would request type "1".
     */
    private int page = 0;
    private ScoreAdapter mScoreAdapter;
    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // Kept in a field because init attaches the click listener to it.
        mScoreAdapter = new ScoreAdapter();
        return mScoreAdapter;
    }
    @Override
    protected void init() {
        page = getArguments().getInt(ARG_PAGE);
        rl_base_title_all.setVisibility(View.GONE);
        mScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void loadData() {
        if (page == 0) {/**获取租户点评记录*/
            // pageNo comes from the base class and is sent as text, for example page 3 becomes
            // "3"; any page value other than 0 or 1 sends nothing.
            TaskUser.tenantCommentList(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(), Contants.getRegId(getContext()),"1",""+pageNo);
        }else if (page == 1){
            TaskUser.tenantCommentList(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(), Contants.getRegId(getContext()),"2",""+pageNo);
        }

    }


    @Override
    protected Handler initHandler() {
        final Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The base handler runs first, then loading is hidden; the switch itself has no
                // cases.
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what){

                }

            }

        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Both this and initIntentFilter return null, so no receiver or filter is supplied.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
