/*
 * Builds the renting-services page: a three-column grid of six fixed buttons, each opening a
 * service activity, with a header carrying an image carousel. init sizes the status-bar spacer on
 * Lollipop and later, then builds the adapter, which inflates the header and captures the carousel
 * view. loadData requests the carousel images from TaskUser. The reply reaches the handler under
 * CYCLE_IMG, which stores the list and fills the carousel. Because setCycle needs the header's
 * carousel view, it only works after setButtomAdapter has run.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.zyjlib.utils.DensityUtils;
import com.alderia.zyjlib.utils.ScreenUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.model.FragmentDataModel;
import com.altafen.rentbooktenant.model.HomePageButtomModel;
import com.altafen.rentbooktenant.model.ShoppingMallCarouselModel;
import com.altafen.rentbooktenant.ui.activity.CustomerServiceActivity;
import com.altafen.rentbooktenant.ui.activity.LifeServiceActivity;
import com.altafen.rentbooktenant.ui.activity.MyRentalAdministrationActivity;
import com.altafen.rentbooktenant.ui.activity.RentingManagementActivity;
import com.altafen.rentbooktenant.ui.activity.RepairServiceActivity;
import com.altafen.rentbooktenant.ui.activity.ShoppingMallActivity;
import com.altafen.rentbooktenant.ui.adapter.HomePageButtomRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseFragment;
import com.altafen.rentbooktenant.ui.view.imageCycle.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseFragment extends BaseFragment {
    private FragmentDataModel mFragmentDataModel;
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Refilled by setButtomData and handed to the adapter as its data.
     */
    private List<HomePageButtomModel> buttomList = new ArrayList<>();
    @Bind(R.id.rv_renting_service)
    RecyclerView  rv_renting_service;

    private HomePageButtomRecyclerAdapter mHomePageButtomRecyclerAdapter;

    @Bind(R.id.ll_release_title)
    LinearLayout   ll_release_title;
    public static ReleaseFragment newInstance(int page, FragmentDataModel fragmentDataModel){
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE,page);
        args.putSerializable("a",fragmentDataModel);
        ReleaseFragment pageFragment = new ReleaseFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }
    //轮播图
    private ImageCycleView icv_home_page;
    /**
     * Replaced by the handler with each reply. If it already holds images when init runs again,
     * init reapplies them to the new carousel.
     */
    private List<ShoppingMallCarouselModel>mImageUrl= new ArrayList<>();
    View view;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the XML root are not taken from a
        // container.
        view=inflater.inflate(R.layout.fragment_renting_service,null);
        return view;
    }

    @Override
    protected void init() {
        // 控制状态栏
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            ll_release_title.setVisibility(View.VISIBLE);
            // Posted so that the spacer's layout params are read after the view is attached. The
            // cast requires its parent to be a LinearLayout.
            ll_release_title.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_release_title.getLayoutParams();
                    // Gives the spacer the status bar's height, so the title sits below the status
                    // bar.
                    lp.height = ScreenUtils.getStatusHeight(getContext());
                    ll_release_title.setLayoutParams(lp);

                }
            });
        }


        mTextTitle.setText("租房服务");
        mViewTitleLeft.setVisibility(View.GONE);
        mFragmentDataModel = (FragmentDataModel) getArguments().getSerializable("a");
        setButtomAdapter();
        // Covers a view rebuilt after images were loaded: the cached list is pushed into the new
        // header without waiting for a reply.
        if (mImageUrl.size() > 0){
            isWaitLoad = true;
            setCycle();
        }
    }

    private void setButtomAdapter() {

        // Three columns, so the six buttons form two rows.
        rv_renting_service.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Passes 30dp converted to pixels and floored to an int.
        mHomePageButtomRecyclerAdapter = new HomePageButtomRecyclerAdapter(true,(int)Math.floor(DensityUtils.dp2px(getContext(),30)));
        mHomePageButtomRecyclerAdapter.openLoadAnimation();
        // The second call selects the alpha fade-in animation for items as they appear.
        mHomePageButtomRecyclerAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_renting_service.setAdapter(mHomePageButtomRecyclerAdapter);
        setButtomData();

        // The header is inflated here, which also sets icv_home_page before any carousel data can
        // be applied.
        View head = getHeaderView();
        if (head != null) {
            //设置 header
            mHomePageButtomRecyclerAdapter.addHeaderView(head);
        }

        mHomePageButtomRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cases follow the order in which setButtomData builds the items.
                switch (position){
                    case 0:
                        //报修
                        RepairServiceActivity.start(getContext());
                        break;
                    case 1:
                        //积分商城
                        ShoppingMallActivity.start(getContext());
                        break;
                    case 2:
                        //租房管理
                        MyRentalAdministrationActivity.start(getContext());
                        break;
                    case 3:
                        //客服
                        CustomerServiceActivity.start(getContext());
                        break;
                        case 4:
                            //生活服务
                            LifeServiceActivity.start(getContext());
                            break;
                    case 5:
                        //退租
                        RentingManagementActivity.start(getContext());
                        break;
                }
            }
        });


    }

    private void setButtomData() {
        buttomList.clear();


        // Builds exactly six entries, each with its index as a string id, a label and an icon.
        for (int i = 0; i < 6; i++) {
            HomePageButtomModel mHomePageButtomModel = new HomePageButtomModel();
            switch (i){
                case 0:
                    mHomePageButtomModel.setId(""+i);
                    mHomePageButtomModel.setText("报修服务");
                    mHomePageButtomModel.setImg(R.mipmap.icon_baoxiu_a);
                    break;
                case 1:
                    mHomePageButtomModel.setId(""+i);
                    mHomePageButtomModel.setText("积分商城");
                    mHomePageButtomModel.setImg(R.mipmap.icon_jifen);
                    break;
                case 2:
                    mHomePageButtomModel.setId(""+i);
                    mHomePageButtomModel.setText("租房管理");
                    mHomePageButtomModel.setImg(R.mipmap.icon_fangyuanguanli);
                    break;
                case 3:
                    mHomePageButtomModel.setId(""+i);
                    mHomePageButtomModel.setText("我的客服");
                    mHomePageButtomModel.setImg(R.mipmap.icon_wodekefu);
                    break;
                case 4:
                    mHomePageButtomModel.setId(""+i);
                    mHomePageButtomModel.setText("生活服务");
                    mHomePageButtomModel.setImg(R.mipmap.icon_shenghuofuwu);
                    break;
                case 5:
                    mHomePageButtomModel.setId(""+i);
                    mHomePageButtomModel.setText("退租");
                    mHomePageButtomModel.setImg(R.mipmap.icon_check_blue);
                    break;
            }

            buttomList.add(mHomePageButtomModel);
        }

        // Gives the adapter the rebuilt list so the grid refreshes.
        mHomePageButtomRecyclerAdapter.setNewData(buttomList);
    }
    private View getHeaderView() {
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter attaches it as a header.
        View view =  getActivity().getLayoutInflater().inflate(R.layout.item_head_renting_service, (ViewGroup) rv_renting_service.getParent(), false);
        icv_home_page = (ImageCycleView) view.findViewById(R.id.icv_home_page);
        return view;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {



        }
    }


    @Override
    protected void loadData() {
        // Tags the carousel request with CYCLE_IMG so the handler can recognise the reply.
        TaskUser.indexShowList(getThis(), CYCLE_IMG);
    }
    private final int CYCLE_IMG = 2;
    /**
     * This page handles no broadcasts, so neither a receiver nor a filter is supplied.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected Handler initHandler() {
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
                switch (msg.what) {
                    case CYCLE_IMG:
                        // msg.obj must be a list of ShoppingMallCarouselModel. The cast is
                        // unchecked, so a wrong element type only fails when the carousel reads
                        // it.
                        mImageUrl  =  (List<ShoppingMallCarouselModel>) msg.obj;
                        setCycle();
                        break;

                }
            }
        };
    }
    //为轮播设置数据
    private void setCycle() {
        //首页轮播图 设置数据
        icv_home_page.setImageResources(mImageUrl, mAdCycleViewListener,null);
    }

    /**
     * Passed to the carousel in setCycle; image taps do nothing.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ShoppingMallCarouselModel info, View imageView) {

        }
    };


}
