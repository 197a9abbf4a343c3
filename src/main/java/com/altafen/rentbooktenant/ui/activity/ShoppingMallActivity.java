/*
 * Points-mall screen: a two-column grid of store items, paged by the base recycler activity, under
 * a header. The header shows the user's avatar, nickname and score, links to the exchange-record
 * and rule screens, and a carousel. initView requests the carousel, and loadData requests the
 * current page of items with WHAT_UPLOAD. Exchanging an item asks for confirmation and then sends
 * an exchange request. Its reply triggers a user-info reload and shows the returned text as a tip;
 * the reloaded user is then saved and the score label refreshed. Each message passes first to the
 * base class's handler, then to this class's switch.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.ShoppingMallCarouselModel;
import com.altafen.rentbooktenant.model.User;
import com.altafen.rentbooktenant.ui.adapter.ShoppingMallRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;
import com.altafen.rentbooktenant.ui.view.imageCycle.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * <购物商城界面 >
 */
public class ShoppingMallActivity extends BaseRecyclerActivity {


    /**
     * Created in getAdapter; initView uses it only after super.initView has run.
     */
    private ShoppingMallRecyclerAdapter mShoppingMallRecyclerAdapter;
    /**
     * Carousel entries, replaced by the list carried in each CYCLE_IMG message.
     */
    private List<ShoppingMallCarouselModel> mImageUrl = new ArrayList<>();
    private ImageCycleView imageCycleView;
    private ImageView img_shopping_mall_head;
    private TextView tv_shopping_mall_user_name;
    private TextView tv_shopping_mall_user_integral;
    private LinearLayout ll_shopping_mall_record;
    private LinearLayout ll_shopping_mall_rule;

    /**
     * Message codes passed to TaskUser calls and matched in the handler switch.
     */
    private final int CYCLE_IMG = 2;
    private final int EXCHANGE_GOODS = 3;
    private final int GET_USER_DATA = 4;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingMallActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        mTextTitle.setText("积分商城");
        mShoppingMallRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            }
        });
        getCycleImg();
    }

    /**
     * 兑换商品
     */
    public void exchangeCommodity(final int postion) {
        // The position is shifted down by one before indexing, so postion 1 maps to adapter item
        // 0. Position 0, or any value past the data size, returns without showing a dialog.
        if (postion - 1 >= 0 && postion - 1 < mShoppingMallRecyclerAdapter.getData().size()) {
            DialogTip.customlTip(mContext, 2, false, "确定要兑换此商品吗？", new DialogTip.TipCallback() {
                @Override
                public void tipCallback(boolean onClick) {
                    // Only a confirming choice (true) sends the exchange request with the selected
                    // item's id.
                    if (onClick) {
                        TaskUser.exchangeGoods(getThis(), EXCHANGE_GOODS, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), mShoppingMallRecyclerAdapter.getItem(postion - 1).getId());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // Puts a two-column grid layout on the recycler before the adapter is handed back.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));// 两列网格布局
        mShoppingMallRecyclerAdapter = new ShoppingMallRecyclerAdapter(this, false);
        return mShoppingMallRecyclerAdapter;
    }

    @Override
    protected View getHeadView() {
        return getHeaderView();
    }


    private View getHeaderView() {
        // Inflates against the recycler's parent with attachToRoot false, so its layout params are
        // resolved without attaching it there.
        View view = getLayoutInflater().inflate(R.layout.item_head_shopping_mall, (ViewGroup) recyclerview.getParent(), false);
        img_shopping_mall_head = (ImageView) view.findViewById(R.id.img_shopping_mall_head);
        tv_shopping_mall_user_name = (TextView) view.findViewById(R.id.tv_shopping_mall_user_name);
        tv_shopping_mall_user_integral = (TextView) view.findViewById(R.id.tv_shopping_mall_user_integral);
        ll_shopping_mall_record = (LinearLayout) view.findViewById(R.id.ll_shopping_mall_record);
        ll_shopping_mall_rule = (LinearLayout) view.findViewById(R.id.ll_shopping_mall_rule);
        imageCycleView = (ImageCycleView) view.findViewById(R.id.icv_home_page);
        // Both header links are handled in onClick by their ids.
        ll_shopping_mall_record.setOnClickListener(this);
        ll_shopping_mall_rule.setOnClickListener(this);

        // Passes a newly built handler from initHandler, not mHandler, to the avatar loader.
        GlideUtil.loadNetworkWithHeadView(mContext, img_shopping_mall_head, initHandler(), Contants.getUser(mContext).getAvatar());
        tv_shopping_mall_user_name.setText(Contants.getUser(mContext).getNickname());
        // Shows the cached user's score with the points prefix; the GET_USER_DATA case rewrites
        // the label the same way.
        TextViewSetTextUtils.setText(tv_shopping_mall_user_integral, "积分：", Contants.getUser(mContext).getScore());
        return view;
    }


    /**
     * 获取轮播图
     */
    private void getCycleImg() {
        // The reply arrives with CYCLE_IMG and fills the carousel in the handler.
        TaskUser.goodsShowList(getThis(), CYCLE_IMG);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The page number is sent as a string. WHAT_UPLOAD is not in this class's switch, so only
        // the base handler acts on its reply.
        TaskUser.getStoreList(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), "" + pageNo);
    }

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ShoppingMallCarouselModel info, View imageView) {
        }
    };

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shopping_mall_record://兑换记录
                ExchangeRecordActivity.start(mContext);
                break;
            case R.id.ll_shopping_mall_rule:// 积分规则
                IntegralRuleActivity.start(mContext);
                break;
        }
    }

    /**
     * 线程拦截器
     *
     * @return 返回一个Handler
     */
    @Override
    protected Handler initHandler() {
        // Wraps the base handler: each message is first passed to it directly, then loading is
        // hidden and this switch handles the subclass codes.
        final Handler handler = super.initHandler();
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case CYCLE_IMG:
                        mImageUrl = (List<ShoppingMallCarouselModel>) msg.obj;
                        // An empty list leaves the carousel as it was.
                        if (mImageUrl.size() > 0) {
                            imageCycleView.setImageResources(mImageUrl, mAdCycleViewListener, srl_success);
                        }
                        break;
                    case EXCHANGE_GOODS://兑换商品
                        // Reloads the user so the header score can show the result of the
                        // exchange.
                        TaskUser.getUserInfo(getThis(), GET_USER_DATA, Contants.getUser(mContext).getId(), Contants.getRegId(mContext));
                        final Dialog dialogTip = DialogTip.widthTip(ShoppingMallActivity.this, (String) msg.obj);
                        // Clears every pending callback on mHandler before scheduling the tip's
                        // dismissal.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case GET_USER_DATA:
                        // Saves the new user first, because the score is read back through
                        // Contants.getUser.
                        Contants.saveUser(mContext, (User) msg.obj);
                        //刷新积分
                        TextViewSetTextUtils.setText(tv_shopping_mall_user_integral, "积分：", Contants.getUser(mContext).getScore());
                        break;
                }
            }
        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen supplies no broadcast receiver and no intent filter.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
