/*
 * Points-mall screen built on the paged-list base. It shows a two-column grid of goods under a
 * header with the user's avatar, nickname, score and an image carousel. Pages of goods are fetched
 * through loadData using the base's page and message code. The fragment's handler passes every
 * message to the base handler first, then handles carousel, exchange and user-refresh results
 * itself. Exchanging an item asks for confirmation, sends the request, and on success fetches the
 * user again so the score in the header is updated.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.ScreenUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.model.ShoppingMallCarouselModel;
import com.altafen.rentbooktenant.model.ShoppingMallModel;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.activity.ExchangeRecordActivity;
import com.altafen.rentbooktenant.ui.activity.IntegralRuleActivity;
import com.altafen.rentbooktenant.ui.adapter.ShoppingMallRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerFragment;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;
import com.altafen.rentbooktenant.ui.view.imageCycle.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseRecyclerFragment{
    public static final String ARG_PAGE = "ARG_PAGE";
    @Bind(R.id.ll_release_title)
    LinearLayout ll_release_title;
    private FragmentDataModel mFragmentDataModel;
    private ShoppingMallRecyclerAdapter mShoppingMallRecyclerAdapter;
    private ImageView img_shopping_mall_head;
    private TextView tv_shopping_mall_user_name, tv_shopping_mall_user_integral;
    private LinearLayout ll_shopping_mall_record, ll_shopping_mall_rule;
    private ImageCycleView imageCycleView;
    private List<ShoppingMallCarouselModel> mImageUrl = new ArrayList<>(); //图片路径
    /**
     * Codes for this fragment's own requests. They share one handler with the base paging codes,
     * so they must not equal WHAT_load_data, WHAT_load_more or their negatives.
     */
    private final int CYCLE_IMG = 2;
    private final int EXCHANGE_GOODS = 3; //兑换商品
    private final int GET_USER_DATA = 4; //获取用户信息
    public static MessageFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        // The model is stored under the key "a", which init reads back.
        args.putSerializable("a", fragmentDataModel);
        MessageFragment pageFragment = new MessageFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected void init() {
        // On Lollipop and newer the title strip is shown. Its height is set in a posted runnable
        // so that the layout params exist by then; the height is set to the status bar height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ll_release_title.setVisibility(View.VISIBLE);
            ll_release_title.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_release_title.getLayoutParams();
                    layoutParams.height = ScreenUtils.getStatusHeight(getContext());
                    ll_release_title.setLayoutParams(layoutParams);
                }
            });
        }
        mTextTitle.setText("积分商城");
        mViewTitleLeft.setVisibility(View.GONE);
        mFragmentDataModel = (FragmentDataModel) getArguments().getSerializable("a");
        // Relies on getAdapter having already built mShoppingMallRecyclerAdapter.
        mShoppingMallRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Carousel data is fetched only when none is held yet. Otherwise the held list is shown
        // again.
        if (mImageUrl.size() == 0) {
            getCycleImg();
        } else {
            setCycle();
        }
        // Rows already loaded into the base list are put back into the adapter instead of starting
        // empty.
        if (list.size() > 0) {
            isWaitLoad = true;
            mShoppingMallRecyclerAdapter.setNewData(list);


        }
    }

    /**
     * 兑换商品
     */
    public void exchangeCommodity(final int postion) {
        // Adapter positions count the header row added in initAdapter, so item index is position
        // minus one. Position 3 maps to item 2, and position 0 (the header) is rejected.
        if (postion - 1 >= 0 && postion - 1 < mShoppingMallRecyclerAdapter.getData().size()) {
            DialogTip.customlTip(getContext(), 2, false, "确定要兑换此商品吗？", new DialogTip.TipCallback() {
                @Override
                public void tipCallback(boolean onClick) {
                    if (onClick) {
                        TaskUser.exchangeGoods(getThis(), EXCHANGE_GOODS,
                                Contants.getUser(getContext()).getId(),
                                Contants.getRegId(getContext()),
                                ((ShoppingMallModel) mShoppingMallRecyclerAdapter.getItem(postion - 1)).getId());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // This runs from the base's initAdapter after it set a linear manager, so this two-column
        // grid replaces that manager.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mShoppingMallRecyclerAdapter = new ShoppingMallRecyclerAdapter(this, false);
        return mShoppingMallRecyclerAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected View getHeadView() {
        return getHeaderView();
    }

    private View getHeaderView() {
        // The recyclerview's parent is passed so the header gets layout params, but it is not
        // attached because the adapter adds it as a header.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_head_shopping_mall, (ViewGroup) recyclerview.getParent(), false);
        img_shopping_mall_head = (ImageView) view.findViewById(R.id.img_shopping_mall_head);
        tv_shopping_mall_user_name = (TextView) view.findViewById(R.id.tv_shopping_mall_user_name);
        tv_shopping_mall_user_integral = (TextView) view.findViewById(R.id.tv_shopping_mall_user_integral);
        ll_shopping_mall_record = (LinearLayout) view.findViewById(R.id.ll_shopping_mall_record);
        ll_shopping_mall_rule = (LinearLayout) view.findViewById(R.id.ll_shopping_mall_rule);
        imageCycleView = (ImageCycleView) view.findViewById(R.id.icv_home_page);
        // The fragment itself handles these clicks; see onClick.
        ll_shopping_mall_record.setOnClickListener(this);
        ll_shopping_mall_rule.setOnClickListener(this);
        // The image loader is given a newly built handler from initHandler, not mHandler.
        GlideUtil.loadNetworkWithHeadView(getContext(), img_shopping_mall_head, initHandler()
                , Contants.getUser(getContext()).getAvatar());
        tv_shopping_mall_user_name.setText(Contants.getUser(getContext()).getNickname());
        TextViewSetTextUtils.setText(tv_shopping_mall_user_integral, "积分：", Contants.getUser(getContext()).getScore());
        return view;
    }

    private void getCycleImg() {
        TaskUser.goodsShowList(getThis(), CYCLE_IMG);
    }

    @Override
    protected void loadData() {
        // The page number is sent as a string. WHAT_UPLOAD lets the base handler know whether to
        // replace or append the result.
        TaskUser.getStoreList(getThis(), WHAT_UPLOAD, Contants.getUser(getContext()).getId(),
                Contants.getRegId(getContext()), pageNo + "");
    }

    /**
     * The annotation binds no ids. Clicks arrive only through the listeners set on the header
     * rows.
     */
    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shopping_mall_record:
                ExchangeRecordActivity.start(getContext());
                break;
            case R.id.ll_shopping_mall_rule:
                IntegralRuleActivity.start(getContext());
                break;
        }
    }

    //初始化网络消息Handler，处理网络返回结果数据
    @Override
    protected Handler initHandler() {
        // The base handler is built once and called first for every message, so refresh and
        // load-more results are still handled. Its loading hide runs before this one.
        final Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case CYCLE_IMG: //获取轮播图
                        // The received list replaces the held one, and the carousel is rebuilt
                        // from it.
                        mImageUrl = (List<ShoppingMallCarouselModel>) msg.obj;
                        setCycle();
                        break;
                    case EXCHANGE_GOODS: //兑换商品成功
                        // After an exchange, the user is fetched again because the score shown in
                        // the header has changed.
                        TaskUser.getUserInfo(getThis(), GET_USER_DATA, Contants.getUser(getContext()).getId(),
                                Contants.getRegId(getContext()));
                        final Dialog dialogTip = DialogTip.widthTip(getActivity(), (String) msg.obj);
                        // Every pending callback and message on mHandler is cleared before
                        // scheduling, so an earlier dismiss timer cannot fire for this dialog.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case GET_USER_DATA: //获取用户数据
                        // The returned user is saved first, then read back, so the header shows
                        // the stored score.
                        Contants.saveUser(getContext(), (User) msg.obj);
                        TextViewSetTextUtils.setText(tv_shopping_mall_user_integral, "积分：",
                                Contants.getUser(getContext()).getScore());
                        break;
                }
            }
        };
    }

    private void setCycle() {
        L.i("mImageUrl=" + mImageUrl.size());
        // imageCycleView comes from the header view, so the header must be built before this runs.
        imageCycleView.setImageResources(mImageUrl, mAdCycleViewListener, srl_success);
    }

    /**
     * Clicks on carousel images do nothing.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(ShoppingMallCarouselModel model, View imageView) {
        }
    };
}
