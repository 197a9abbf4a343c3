/*
 * Shows one page of the tenant's payment slips in a paged list, and lets the tenant open, cancel
 * or delete a slip. The base recycler fragment drives paging: loadData asks TaskUser for the slip
 * list, using the page argument to choose the status, and replies arrive on the handler from
 * initHandler. Cancel and delete first ask for confirmation, then show loading and send a request
 * tagged with a message code. On success the handler removes the matching rows by the id in
 * msg.obj. Broadcasts from other screens ("del_payment_item", "tenant_conleave") also remove or
 * replace rows, matched by slip id.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.model.PaymentSlipModel;
import com.altafen.rentbooktenant.ui.activity.PaymentSlipDetailsActivity;
import com.altafen.rentbooktenant.ui.activity.SetPayPasswordActivity;
import com.altafen.rentbooktenant.ui.adapter.PaymentSlipRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerFragment;
import com.altafen.rentbooktenant.ui.utils.DialogTip;

public class PaymentSlipFragment extends BaseRecyclerFragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Read from arguments in init; 0 requests status "1", 1 requests status "3", and any other
     * value makes loadData send no request.
     */
    private int page;

    private PaymentSlipRecyclerAdapter mPaymentSlipRecyclerAdapter;

    private final int PAY_TENANT_BILL = 2;
    private final int TENANT_CONLEAVE = 3;
    /**
     * Message codes passed to TaskUser and matched in the handler returned by initHandler.
     */
    private final int TENANT_CELLEAVE = 4;
    private final int DEL_FEE_BILL = 5;

    /**
     * Stores the page index under ARG_PAGE and the data model under "a"; init reads only ARG_PAGE
     * back.
     */
    public static PaymentSlipFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a",fragmentDataModel);
        PaymentSlipFragment pageFragment = new PaymentSlipFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    /**
     * Keeps the adapter in a field because init and every action method use it, so init relies on
     * this having run first.
     */
    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        mPaymentSlipRecyclerAdapter = new PaymentSlipRecyclerAdapter(this);
        return mPaymentSlipRecyclerAdapter;
    }

    @Override
    protected void init() {
        // Hides the base class title bar, since this fragment is shown without its own title.
        rl_base_title_all.setVisibility(View.GONE);
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        page = getArguments().getInt(ARG_PAGE);
        mPaymentSlipRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaymentSlipDetailsActivity.start(getContext(), mPaymentSlipRecyclerAdapter.getItem(position));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * 打开缴费单详情
     */
    public void confirm(int poistion) {
        PaymentSlipDetailsActivity.start(getContext(), mPaymentSlipRecyclerAdapter.getItem(poistion));
    }

    /**
     * 这里是取消缴费
     */
    public void cancel(final int poistion) {
        // The callback gets true when the tenant confirms; otherwise nothing is sent.
        DialogTip.customlTip(getContext(), 2, false, "确定要取消缴费单吗？", new DialogTip.TipCallback() {
            @Override
            public void tipCallback(boolean onClick) {
                if (onClick){
                    showLoading();
                    // Sends the slip's billId, and the TENANT_CELLEAVE branch of the handler
                    // compares msg.obj against getBillId. The row is looked up by position when
                    // the tenant confirms, not when the dialog opens.
                    TaskUser.tenantCelLeave(getThis(),TENANT_CELLEAVE,Contants.getUser(getContext()).getId(),Contants.getRegId(getActivity()),
                            mPaymentSlipRecyclerAdapter.getItem(poistion).getBillId());
                }
            }
        });

    }

    /**
     * 这里是去缴费
     */
    public void pay(int poistion) {
        PaymentSlipDetailsActivity.start(getContext(), mPaymentSlipRecyclerAdapter.getItem(poistion));
    }

    /**
     * 这里是具体的删除操作
     */
    public void delect(final int poistion) {
        DialogTip.customlTip(getContext(), 2, false, "确定要删除缴费单吗？", new DialogTip.TipCallback() {
            @Override
            public void tipCallback(boolean onClick) {
                if (onClick){
                    showLoading();
                    // Unlike cancel, this sends the slip's getId(), which is what the DEL_FEE_BILL
                    // branch matches on.
                    TaskUser.delFeeBill(getThis(),DEL_FEE_BILL,Contants.getUser(getContext()).getId(),Contants.getRegId(getActivity()),mPaymentSlipRecyclerAdapter.getItem(poistion).getId());
                }
            }
        });

    }

    //检测支付密码
    private boolean check() {
        // Returns true when the user has a pay password. When it is empty it returns false and
        // shows a dialog whose confirm button opens SetPayPasswordActivity.
        boolean is = true;
        if (TextUtils.isEmpty(Contants.getUser(getContext()).getPasswordPay())) {
            is = false;
            //如果没有设置支付密码 弹出Dialog
            DialogTip.customDialog(getContext(),null,"您还没有设置支付密码！","去设置","取消",new DialogTip.TipCallback(){
                @Override
                public void tipCallback(boolean onClick) {
                    if (onClick){
                        SetPayPasswordActivity.start(getContext());
                    }
                }
            });
        }
        return is;
    }


    @Override
    protected void loadData() {
        if (page==0) {
            // pageNo comes from the base class and is sent as a string, with status "1" for the
            // first tab.
            TaskUser.getSendMessageList(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(), Contants.getRegId(getContext()),"1","" + pageNo);
        }else if (page==1){
            TaskUser.getSendMessageList(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(), Contants.getRegId(getContext()),"3","" + pageNo);
        }

    }

    /**
     * Shows a transient tip dialog that closes itself after Contants.dialogTimeShort.
     */
    private void tip(String tip) {
        Dialog dialogTip = DialogTip.widthTip(getActivity(),tip);
        // Clears every pending callback and message on mHandler first, so an earlier tip's delayed
        // dismiss is dropped before the new one is scheduled.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogTip.dismiss();
            }
        }, Contants.dialogTimeShort);
    }

    @Override
    protected Handler initHandler() {
        // The base handler is wrapped rather than replaced, so it still sees every message,
        // including list results, before the codes below are handled.
        final Handler handler=super.initHandler();

        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                // Loading is hidden for every message, whichever code it carries.
                hiddenLoading();
                switch (msg.what) {
                    case TENANT_CELLEAVE:
                        // 取消成功 从列表移除
                        String cancelId = (String) msg.obj;
                        // Walks backwards so that removing index i does not shift entries not yet
                        // visited. Every row with a matching bill id is removed, duplicates
                        // included. msg.obj must be a String.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (((PaymentSlipModel) list.get(i)).getBillId().equals(cancelId)){
                                list.remove(i);
                                mPaymentSlipRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                        tip("取消成功");

                        break;
                    case DEL_FEE_BILL:
                        // 删除成功 从列表移除
                        String delId = (String) msg.obj;
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (((PaymentSlipModel) list.get(i)).getId().equals(delId)){
                                list.remove(i);
                                mPaymentSlipRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                        tip("删除成功");

                        break;
                }
            }
        };
    }


    /**
     * Finds slips whose id equals the broadcast model's id. "del_payment_item" removes them and
     * "tenant_conleave" replaces them with the received model. Any other action string leaves the
     * list unchanged, and the model must be non-null because its id is read.
     */
    private void updata(String id,PaymentSlipModel mPaymentSlipModel){
        for (int i = list.size()-1; i >=0; i--) {
            if (((PaymentSlipModel) list.get(i)).getId().equals(mPaymentSlipModel.getId())){
                switch (id){
                    case "del_payment_item":
                        list.remove(i);
                        mPaymentSlipRecyclerAdapter.notifyDataSetChanged();
                        break;
                    case "tenant_conleave":
                        list.set(i,mPaymentSlipModel);
                        mPaymentSlipRecyclerAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Both actions hand their "model" extra to updata, which decides what to do from the action
     * string.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "del_payment_item":
                        updata(intent.getAction(),(PaymentSlipModel) intent.getSerializableExtra("model"));
                        break;
                    case "tenant_conleave":
                        updata(intent.getAction(),(PaymentSlipModel) intent.getSerializableExtra("model"));
                        break;

                }
            }

        };
    }

    /**
     * Must list the same actions the receiver switches on, or those broadcasts never arrive.
     */
    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("del_payment_item");
        intentFilter.addAction("tenant_conleave");
        return intentFilter;

    }




}
