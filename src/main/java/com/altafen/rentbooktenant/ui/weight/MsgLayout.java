/*
 * Overlays a status panel, inflated from base_msg at child index 0, on the content child at index
 * 1, switching between loading, failure and loaded states. Callers set sizeLoad and call
 * checkIsOver once per finished load. When the count reaches sizeLoad, onLoaded hides the panel,
 * shows the content and sets isHasLoadSuccess, after which onLoading, onFail and onLoaded do
 * nothing. The refresh button resets the count, shows loading and forwards the click to the
 * listener from setOnClickReload.
 */
package com.altafen.rentbooktenant.ui.weight;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.altafen.rentbooktenant.R;

/**
 * 全局异常提示
 *
 */
public class MsgLayout extends FrameLayout implements View.OnClickListener
{

    Context mContext;
    public int sizeLoad;
    public boolean istest=false;
    private int countLoad;
    private boolean isHasLoadSuccess=false;
    /**
     * Synchronized so each finished load counts once. With sizeLoad 3, the third call triggers
     * onLoaded and a fourth does not match.
     */
    public synchronized void checkIsOver()
    {
        countLoad++;
        if (sizeLoad == countLoad)
        {
            onLoaded();
        }
    }
    public MsgLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        msgLayout = View.inflate(context, R.layout.base_msg, null);
        // Index 0 leaves the next child, added after construction, at index 1, which the state
        // methods reach through getChildAt(1).
        addView(msgLayout, 0);

        failLayout = msgLayout.findViewById(R.id.lin);
        refreshBtn = (Button) msgLayout.findViewById(R.id.btn);
        layoutLoading = msgLayout.findViewById(R.id.layoutLoading);
        refreshBtn.setOnClickListener(this);
        image = msgLayout.findViewById(R.id.imag);
        // Animates children appearing and disappearing as the state methods change their
        // visibility.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator
                (LayoutTransition.APPEARING,
                        transition.getAnimator
                                (LayoutTransition.APPEARING));

        transition.setAnimator
                (LayoutTransition.DISAPPEARING,
                        transition.getAnimator
                                (LayoutTransition.DISAPPEARING));
        this.setLayoutTransition
                (transition);
    }

    View msgLayout;
    Button refreshBtn;
    View layoutLoading;
    View failLayout;
    View image;

    OnClickListener onClickListener;

    public void setOnClickReload(OnClickListener listener)
    {
        onClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn:
                if (onClickListener != null)
                {
                    // Resetting the count lets the reload started by the listener reach onLoaded
                    // again through a fresh round of checkIsOver calls.
                    countLoad = 0;
                    onLoading();
                    onClickListener.onClick(view);
                }

                break;
        }
    }

    public void onLoading()
    {
        // After a success the panel stays hidden, so a late loading or failure call cannot cover
        // the content.
        if(isHasLoadSuccess)return;
        failLayout.setVisibility(GONE);
        layoutLoading.setVisibility(VISIBLE);
        getChildAt(1).setVisibility(GONE);

    }

    public void onFail()
    {
        if(isHasLoadSuccess)return;
        failLayout.setVisibility(VISIBLE);
        layoutLoading.setVisibility(GONE);
        getChildAt(1).setVisibility(GONE);

    }

    public void onLoaded()
    {
        if(isHasLoadSuccess)return;
        isHasLoadSuccess=true;
        msgLayout.setVisibility(GONE);
        // With istest set, the panel hides but the content child keeps whatever visibility it had.
        if(!istest)
        getChildAt(1).setVisibility(VISIBLE);

    }


}
