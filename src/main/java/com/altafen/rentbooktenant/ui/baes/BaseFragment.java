/*
 * Base fragment: onCreateView hands layout creation to the subclass and binds views, and
 * onViewCreated finds the message layout and title views, then runs init, the handler hook and the
 * receiver hooks. Loading is then decided: with isWaitLoad set, the view is only marked loaded,
 * and the caller starts the load later through loadDataNow; otherwise checkIsLoadData picks
 * between loading now and showing the loaded state. The local receiver is registered after that
 * decision and unregistered in onDestroy, along with the view bindings.
 */
package com.altafen.rentbooktenant.ui.baes;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alderia.zyjlib.base.LibBaseFragment;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.weight.MsgLayout;

public abstract class BaseFragment extends LibBaseFragment implements View.OnClickListener {

    protected MsgLayout mMsgLayout;

    protected TextView mTextTitle;

    protected TextView mTextTitleRight;

    protected ImageView imgTitleRight;

    protected Handler mHandler;

    protected BroadcastReceiver mReceiver;

    protected IntentFilter mIntentFilter;


    protected View mViewTitleLeft;

    protected View mViewTitleRight;
    protected boolean isLoading = false;
    public boolean isWaitLoad = false;

    protected final int WHAT_default = 1;
    protected final int WHAT_load_data = 20001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the root view is itself the message layout, no reload listener is attached; only a
        // child message layout gets one.
        if (view instanceof MsgLayout) {
            mMsgLayout = (MsgLayout) view;
        } else {
            View v = view.findViewById(R.id.msgLayout);
            if (v != null) {
                mMsgLayout = (MsgLayout) v;
                mMsgLayout.setOnClickReload(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        }
        mViewTitleLeft = view.findViewById(R.id.imgTitleLeft);
        mTextTitle = (TextView) view.findViewById(R.id.textTitleMiddle);
        mViewTitleRight = view.findViewById(R.id.viewTitleRight);
        mTextTitleRight = (TextView) view.findViewById(R.id.textTitleRight);
        imgTitleRight = (ImageView) view.findViewById(R.id.imgTitleRight);
        init();
        mHandler = initHandler();
        // A view made again (the fragment came back) drops the receiver of its last view first.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        mReceiver = initBroadcastReceiver();
        mIntentFilter = initIntentFilter();
        if(!isWaitLoad) {
            // The default check is always true; subclasses can use savedInstanceState to skip a
            // load after restore, and the layout then shows as loaded.
            if (checkIsLoadData(savedInstanceState)) {
                if (mMsgLayout != null)
                    mMsgLayout.onLoading();
                loadData();
            } else {
                if (mMsgLayout != null)
                    mMsgLayout.onLoaded();
            }
        }else{
            if(mMsgLayout != null)
                mMsgLayout.onLoaded();
        }
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, mIntentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void loadDataNow() {
        // Passes null, so an override of checkIsLoadData sees no saved state; the message layout
        // is not switched to loading here.
        if (checkIsLoadData(null)) {
            loadData();
        }
    }

    public boolean checkIsLoadData(Bundle savedInstanceState) {
        return true;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void init();

    protected abstract void loadData();

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    protected abstract Handler initHandler();

    protected abstract BroadcastReceiver initBroadcastReceiver();

    protected abstract IntentFilter initIntentFilter();

    @Override
    public abstract void onClick(View v);

}
