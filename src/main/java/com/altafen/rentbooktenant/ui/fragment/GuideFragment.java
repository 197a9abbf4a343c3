/*
 * Shows one guide image chosen by the drawable id in the fragment arguments. On the last page the
 * start button saves SP_IS_FIRST as false, opens MainActivity if a user is logged in and
 * LoginActivity if not, then finishes the host activity.
 */
package com.altafen.rentbooktenant.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.CommonParams;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;
import com.altafen.rentbooktenant.ui.activity.MainActivity;

/**
 * One full-screen guide page. The last page (bg_guide_three) shows a button that ends the guide.
 */
public class GuideFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_IMG = "img";

    /**
     * The id is kept in the arguments Bundle, which survives the fragment being recreated, rather
     * than in a field.
     */
    public static Fragment newIntance(int drawableRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_IMG, drawableRes);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // Arguments are only set by newIntance, so the fragment has to be created through it.
        int img = getArguments().getInt(ARG_IMG);
        ((ImageView) view.findViewById(R.id.img_guide)).setImageResource(img);
        View btn = view.findViewById(R.id.btn_guide_start);
        // The last page is recognised only by its drawable id; on other pages the button keeps its
        // inflated visibility and has no listener.
        if (img == R.mipmap.bg_guide_three) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The guide is shown only once: WelcomeActivity reads this flag on every start.
        SPUtils.put(getContext(), CommonParams.SP_IS_FIRST, false);
        if (Contants.isLogin(getContext())) {
            MainActivity.start(getContext());
        } else {
            LoginActivity.start(getContext());
        }
        // Finishing the guide activity keeps Back from returning to it.
        getActivity().finish();
    }
}
