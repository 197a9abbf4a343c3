/*
 * A tenant's rental list page built on BaseRecyclerFragment. The page argument (0, 1 or 2) decides
 * which TaskUser request loadData sends to fill the shared list. The adapter is built with this
 * fragment, which offers clickButtom, delect and addEvaluate to it. Each confirmed action shows a
 * dialog, then sends a request tagged APPLY_LEAVE or DEL_FEE_BILL; the handler from initHandler
 * matches the reply by msg.what, edits the local list in place and shows a short tip. A
 * "tenant_comment_host" broadcast carrying a RepairServiceModel also edits the list, through
 * uploadData.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.model.RepairServiceModel;
import com.altafen.rentbooktenant.ui.activity.AddEvaluateActivity;
import com.altafen.rentbooktenant.ui.adapter.RentingManagementRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerFragment;
import com.altafen.rentbooktenant.ui.utils.DialogTip;

public class RentingManagementFragment extends BaseRecyclerFragment {

    /**
    * 申请退租
    * */
    private final int APPLY_LEAVE = 2;
    /**
     * Message code for the delete request sent by delect; the handler matches replies on it.
     */
    private final int DEL_FEE_BILL = 3;


    private RentingManagementRecyclerAdapter mRentingManagementRecyclerAdapter;
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Stays -1 until init reads the argument; loadData sends nothing for any value other than 0, 1
     * or 2.
     */
    private int page = -1;

    /**
     * Stores page under ARG_PAGE and the model under "a"; this class reads back only ARG_PAGE.
     */
    public static RentingManagementFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a", fragmentDataModel);
        RentingManagementFragment pageFragment = new RentingManagementFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The field is set here and used by init and the click methods, so getAdapter has to have
        // run before them.
        mRentingManagementRecyclerAdapter = new RentingManagementRecyclerAdapter(this);
        return mRentingManagementRecyclerAdapter;
    }
    @Override
    protected void init() {
        // Needs the fragment to have been created through newInstance, since getArguments()
        // returns null when no arguments were set.
        page = getArguments().getInt(ARG_PAGE);
        rl_base_title_all.setVisibility(View.GONE);
        /**间距*/
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_recycyler_margin_top.getLayoutParams();
        // All four margins are set to zero, removing the spacing above the list.
        params.setMargins(0, 0, 0, 0);
        mRentingManagementRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Cleared because loadData here never sends pageNo, so each page is fetched in one
        // request.
        isLoadMoreRequested = false;

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Asks for confirmation; on yes, shows loading and sends the leave request with the user id,
     * the registration id and the row's room id.
     */
    public void clickButtom(int poistion) {
        DialogTip.customlTip(getContext(), 2, false, "确定要申请退租吗？", new DialogTip.TipCallback() {
            @Override
            public void tipCallback(boolean b) {
                if (b) {
                    showLoading();
                    // Runs only after the user confirms, so poistion must still point at the same
                    // item. The request sends the item's room id, and the reply is matched against
                    // room ids.
                    TaskUser.applyLeave(getThis(), APPLY_LEAVE, Contants.getUser(getContext()).getId(),Contants. getRegId(getActivity()), ((RepairServiceModel) mRentingManagementRecyclerAdapter.getItem(poistion)).getRoomModel().getId());
                }
            }
        });
    }

    /**
     * Same confirm-then-request flow as clickButtom, but sends the row's own id, not its room id;
     * the DEL_FEE_BILL reply is matched against those ids.
     */
    public void delect(final int poistion) {
        DialogTip.customlTip(getContext(), 2, false, "确定要删除吗？", new DialogTip.TipCallback() {
            @Override
            public void tipCallback(boolean b) {
                if (b) {
                    showLoading();
                    TaskUser.delTenantCommentRoom(getThis(), DEL_FEE_BILL, Contants.getUser(getContext()).getId(),Contants. getRegId(getActivity()),((RepairServiceModel) mRentingManagementRecyclerAdapter.getItem(poistion)).getId());
                }
            }
        });
    }

    /**
     * Hands the raw adapter item for the row to AddEvaluateActivity.
     */
    public void addEvaluate(int postion){
        AddEvaluateActivity.start(getContext(),mRentingManagementRecyclerAdapter.getItem(postion));
    }


    /**
     * Page 0 loads renting management, 1 comment rooms, 2 leave rooms. All use WHAT_UPLOAD, which
     * this handler's switch has no case for, so only the wrapped base handler acts on those
     * replies.
     */
    @Override
    protected void loadData() {
        if (page == 0){/*我的*/
            /*我的租售管理*/
            TaskUser.getRentingManagement(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(), Contants. getRegId(getContext()));
        }else if (page == 1){
            TaskUser.getTenantCommentRoom(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(), Contants. getRegId(getContext()));
        }else if (page == 2){
            TaskUser.getTenantLeaveRoom(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(), Contants. getRegId(getContext()));
        }

    }

    /**
     * removeCallbacksAndMessages(null) clears everything queued on mHandler, so an earlier dismiss
     * still waiting is dropped along with it. The new dialog closes after
     * Contants.dialogTimeShort.
     */
    private void tip(String msg) {
        final Dialog dialogDel = DialogTip.widthTip(getActivity(), msg);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogDel.dismiss();
            }
        }, Contants.dialogTimeShort);
    }

    @Override
    protected Handler initHandler() {
        // Every message goes first to the base handler, then loading is hidden, then the two
        // request codes of this class are handled.
        final Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case APPLY_LEAVE:
                        // msg.obj must hold the String room id. Only the local copy of matching items
                        // is updated and no reload follows.
                        String applyId=(String)msg.obj;
                        // Same timed dialog as tip, written inline.
                        Dialog dialogTip = DialogTip.widthTip(getActivity(), "申请退租成功");
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        // Each item whose room id equals the reply gets status "0", so several
                        // rows on the same room all change.
                        for (int i=0;i<list.size();i++) {
                            if (((RepairServiceModel) list.get(i)).getRoomModel().getId().equals(applyId)) {
                                ((RepairServiceModel) list.get(i)).setStatus("0");
                                mRentingManagementRecyclerAdapter.notifyDataSetChanged();
                                mRentingManagementRecyclerAdapter.notifyItemChanged(i);
                            }
                        }


                    break;
                    case DEL_FEE_BILL:
                        String id=(String)msg.obj;
                        // Removes items whose id equals the returned id; the tip is shown even
                        // when none matched.
                        for (int i=0;i<list.size();i++) {
                            if (((RepairServiceModel) list.get(i)).getId().equals(id)) {
                                list.remove(i);
                                mRentingManagementRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                        tip("删除成功");
                        break;
                }
            }

        };
    }

    /*改变评价显示*/
    private void uploadData(RepairServiceModel mRepairServiceModel){
        // Walks backwards so a removal never shifts an index not yet visited. Items with an empty
        // id are skipped. Page 1 drops the item, page 2 replaces it with the broadcast model, and
        // page 0 is left as it is.
        for (int i=list.size()-1;i>=0;i--) {
            if (!TextUtils.isEmpty(((RepairServiceModel) list.get(i)).getId())&&((RepairServiceModel) list.get(i)).getId().equals(mRepairServiceModel.getId())){
                if (page==1){
                    list.remove(i);
                    mRentingManagementRecyclerAdapter.notifyDataSetChanged();
                }else if(page==2){
                    list.set(i,mRepairServiceModel);
                    mRentingManagementRecyclerAdapter.notifyDataSetChanged();
                }



            }
        }
    }
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // initIntentFilter registers only "tenant_comment_host", so that is the only
                // action handled.
                switch (intent.getAction()) {
                    case "tenant_comment_host":
                        // The "model" extra has to be a RepairServiceModel, because uploadData
                        // reads its id.
                        RepairServiceModel mRepairServiceModel = (RepairServiceModel) intent.getSerializableExtra("model");
                        uploadData(mRepairServiceModel);
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tenant_comment_host");
        return intentFilter;
    }

}
