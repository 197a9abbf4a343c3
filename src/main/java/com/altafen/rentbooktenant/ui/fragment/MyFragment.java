/*
 * Builds the "My" tab. init sizes the status-bar spacer, sets the title and click targets and
 * fills the list with seven fixed rows; onResume shows the user stored in Contants and then sends
 * two TaskUser requests, one for the user and one for the unread message count. Replies reach the
 * handler from initHandler, which saves the user and redraws the header, or renames the message
 * row. A broadcast with action upload_my_account sends the same two requests again. The row order
 * in init and the positions in the item click switch have to stay in step.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alderia.zyjlib.utils.ScreenUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.model.LandlordLoanModel;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.activity.BeginnerGuideActivity;
import com.altafen.rentbooktenant.ui.activity.CouponActivity;
import com.altafen.rentbooktenant.ui.activity.ExtensionActivity;
import com.altafen.rentbooktenant.ui.activity.MakeMessageActivity;
import com.altafen.rentbooktenant.ui.activity.MyAccountActivity;
import com.altafen.rentbooktenant.ui.activity.MyCollectionActivity;
import com.altafen.rentbooktenant.ui.activity.MyInformationActivity;
import com.altafen.rentbooktenant.ui.activity.RentMessageActivity;
import com.altafen.rentbooktenant.ui.activity.SetActivity;
import com.altafen.rentbooktenant.ui.adapter.LandlordLoanAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseFragment;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "My" tab: a header with the user's avatar, name, phone, balance and points, and a list of rows
 * opening the user's own screens. The user is fetched again on every resume.
 */
public class MyFragment extends BaseFragment {
    /**
     * Key of the page number in the arguments; written only by newInstance.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    @Bind(R.id.ll_release_title)
    LinearLayout ll_release_title;
    @Bind(R.id.ll_my_head)
    LinearLayout ll_my_head;
    @Bind(R.id.img_my_head)
    ImageView img_my_head;
    @Bind(R.id.tv_my_name)
    TextView tv_my_name;
    @Bind(R.id.tv_my_phone)
    TextView tv_my_phone;
    @Bind(R.id.ll_my_balance)
    LinearLayout ll_my_balance;
    @Bind(R.id.tv_my_balance)
    TextView tv_my_balance;
    @Bind(R.id.tv_my_score)
    TextView tv_my_score;
    @Bind(R.id.lv_my)
    ListView lv_my;
    private FragmentDataModel mFragmentDataModel;
    private LandlordLoanAdapter mLandlordLoanAdapter;
    /**
     * The 消息提醒 row, whose name carries the unread count.
     */
    private LandlordLoanModel mMessageRow;
    /**
     * Passed to TaskUser with each request and matched against msg.what in the handler.
     */
    private final int GET_USER_DATA = 2; //获取用户信息
    private final int GET_MESSAGE_IS_READ = 3; //未读消息数

    public static MyFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        // Key "a" has to match the read in init.
        args.putSerializable("a", fragmentDataModel);
        MyFragment pageFragment = new MyFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout attributes on the inflated root element are not applied.
        return inflater.inflate(R.layout.fragment_my, null);
    }

    @Override
    protected void init() {
        // 控制状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on the spacer is shown and given the status bar's height; on older
            // versions it keeps its inflated visibility.
            ll_release_title.setVisibility(View.VISIBLE);
            // post defers the resize until the view has been attached and laid out.
            ll_release_title.post(new Runnable() {
                @Override
                public void run() {
                    // The cast holds only while the spacer's parent is a LinearLayout; another
                    // parent type would throw ClassCastException.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_release_title.getLayoutParams();
                    lp.height = ScreenUtils.getStatusHeight(getContext());
                    ll_release_title.setLayoutParams(lp);
                }
            });
        }
        mTextTitle.setText("我的");
        mViewTitleLeft.setVisibility(View.GONE);
        mFragmentDataModel = (FragmentDataModel) getArguments().getSerializable("a");
        // The fragment itself is the listener; onClick tells the two rows apart by view id.
        ll_my_head.setOnClickListener(this);
        ll_my_balance.setOnClickListener(this);
        mLandlordLoanAdapter = new LandlordLoanAdapter(getContext());
        lv_my.setAdapter(mLandlordLoanAdapter);
        lv_my.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order rows are added below.
                switch (position) {
                    case 0:
                        MyCollectionActivity.start(getContext());
                        break;
                    case 1:
                        MakeMessageActivity.start(getContext());
                        break;
                    case 2:
                        RentMessageActivity.start(getContext());
                        break;
                    case 3:
                        CouponActivity.start(getContext());
                        break;
                    case 4:
                        ExtensionActivity.start(getContext());
                        break;
                    case 5:
                        BeginnerGuideActivity.start(getContext());
                        break;
                    case 6:
                        SetActivity.start(getContext());
                        break;
                }
            }
        });
        // Adding or removing a row here moves every later row to a new position, so the
        // onItemClick cases have to be renumbered with it.
        List<LandlordLoanModel> list = new ArrayList<>();
        addRow(list, "我的收藏", R.mipmap.icon_shoucang_selected);
        addRow(list, "预约看房", R.mipmap.icon_residential);
        // Kept as returned so the handler can rename this exact list entry.
        mMessageRow = addRow(list, "消息提醒", R.mipmap.icon_jiaofei);
        addRow(list, "优惠券", R.mipmap.icon_jifen);
        addRow(list, "推广", R.mipmap.icon_geren);
        addRow(list, "新手指南", R.mipmap.icon_wodekefu);
        addRow(list, "设置", R.mipmap.icon_wode_default);
        mLandlordLoanAdapter.refresh(list);
    }

    /**
     * Every row gets the same flags, right and line both true; the model is returned so a caller
     * can keep a reference to one row.
     */
    private LandlordLoanModel addRow(List<LandlordLoanModel> list, String name, int imgId) {
        LandlordLoanModel model = new LandlordLoanModel();
        model.setName(name);
        model.setImgId(imgId);
        model.setRight(true);
        model.setLine(true);
        list.add(model);
        return model;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored user at once, then asks the server for fresh data.
        setData();
        uploadData();
    }

    private void uploadData() {
        // Both requests take the id of the stored user, so Contants.getUser has to return a user
        // here; their replies arrive later on the handler.
        TaskUser.getUserInfo(getThis(), GET_USER_DATA, Contants.getUser(getContext()).getId(),
                Contants.getRegId(getContext()));
        TaskUser.getSendMessageIsRead(getThis(), GET_MESSAGE_IS_READ, Contants.getUser(getContext()).getId(),
                Contants.getRegId(getContext()));
    }

    private void setData() {
        // Reads the locally stored user, so the header shows the last saved values until a
        // GET_USER_DATA reply saves newer ones.
        User user = Contants.getUser(getContext());
        // An empty avatar leaves the current image in place rather than clearing it.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            GlideUtil.loadNetworkWithHeadView(getContext(), img_my_head, mHandler, user.getAvatar());
        }
        // Null name, phone or score show as empty text.
        TextViewSetTextUtils.setText(tv_my_name, user.getNickname());
        TextViewSetTextUtils.setText(tv_my_phone, user.getPhone());
        // An empty amount shows "0.00", as on the account screen.
        tv_my_balance.setText(TextUtils.isEmpty(user.getAmount()) ? "0.00" : user.getAmount());
        TextViewSetTextUtils.setText(tv_my_score, user.getScore());
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        // Only the head and balance rows are routed here; any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_my_head:
                MyInformationActivity.start(getContext());
                break;
            case R.id.ll_my_balance:
                MyAccountActivity.start(getContext());
                break;
        }
    }

    @Override
    protected Handler initHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every reply hides the loading indicator, whatever its code.
                hiddenLoading();
                switch (msg.what) {
                    case GET_USER_DATA: //获取用户数据
                        // Saved first, because setData reads the user back from Contants.
                        Contants.saveUser(getContext(), (User) msg.obj);
                        setData();
                        break;
                    case GET_MESSAGE_IS_READ: //未读消息数
                        // For example "3" renames the row to 消息提醒(3), while null, empty or "0"
                        // restore the plain name.
                        String count = (String) msg.obj;
                        mMessageRow.setName(TextUtils.isEmpty(count) || "0".equals(count)
                                ? "消息提醒" : "消息提醒(" + count + ")");
                        // Only the model's name changed, so the adapter is told to redraw its
                        // rows.
                        mLandlordLoanAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sent after a recharge, a withdrawal or a bind, which change the balance.
                if ("upload_my_account".equals(intent.getAction())) {
                    // Requests both user and unread count again; the header is redrawn when the
                    // GET_USER_DATA reply comes in.
                    uploadData();
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Same action string as the check in onReceive; the two have to be changed together.
        return new IntentFilter("upload_my_account");
    }
}
