/*
 * Lets the user filter a list of cities handed in by the caller and returns the chosen one through
 * a local broadcast. start puts the list in the intent, and initView reads it back into mListAll.
 * Each non-empty edit of the search box lowercases the text and calls search, which rebuilds mList
 * from mListAll and switches between the result list and the empty view. Tapping a result sends a
 * "select_city" broadcast carrying that item and closes the screen.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import torvotor.xgh.com.selector.model.CitySelectModel;

import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.ui.adapter.CityListAdapter;
import com.altafen.rentbooktenant.ui.baes.BaseActivity;
import com.altafen.rentbooktenant.ui.utils.BaseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 城市搜索
 */
public class SeachCityActivity extends BaseActivity {

    @Bind(R.id.et_title_seach)
    EditText et_title_seach;
    @Bind(R.id.lv_balance_detailed)
    ListView lv_balance_detailed;
    @Bind(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * mList holds the current matches and is rebuilt on every search. mListAll is the full set
     * from the intent and may be null when the extra is absent.
     */
    private List<CitySelectModel> mList = new ArrayList<>();
    private List<CitySelectModel> mListAll = new ArrayList<>();
    private CityListAdapter mCityListAdapter;
    private String keys = "";

    /**
     * The list is put as Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, List list) {
        Intent intent = new Intent(context, SeachCityActivity.class);
        intent.putExtra("model", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_seach_city;
    }

    @Override
    protected void initView() {
        mListAll = (List<CitySelectModel>) getIntent().getSerializableExtra("model");
        mCityListAdapter = new CityListAdapter(this);
        lv_balance_detailed.setAdapter(mCityListAdapter);

        et_title_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the box leaves the last results on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    keys = s.toString().toLowerCase();
                    search(keys);
                }
            }
        });

        lv_balance_detailed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("select_city");
                // Receivers registered for "select_city" through LocalBroadcastManager in this
                // process get the picked model; finish then returns to the caller.
                intent.putExtra("model", mCityListAdapter.getItem(position));
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
               finish();
            }
        });
    }

    private void search(String searchStreet) {
        mList.clear();
        if(mListAll != null){
            // A key with at least one character in the range U+4E00 to U+9FA5 is matched against
            // the lowercased city names. Any other key is matched against the lowercased result of
            // BaseUtil.getPingYin for each name, so "bj" only hits names whose converted form
            // contains "bj".
            if (isContainChinese(searchStreet)) {

                for (int i = 0; i < mListAll.size(); i++) {
                    if (!TextUtils.isEmpty(mListAll.get(i).getName()) && mListAll.get(i).getName().toLowerCase().contains(searchStreet)) {
                        matching(i);
                    }
                }
                L.i("包含中文+搜索结果" + mList.toString());
                // Only a non-empty result refreshes the adapter. With no match the list is hidden
                // and keeps its old rows behind the empty view.
                if (mList.size() > 0) {
                    lv_balance_detailed.setVisibility(View.VISIBLE);
                    ll_null.setVisibility(View.GONE);
                    mCityListAdapter.refresh(mList);
                } else {

                    lv_balance_detailed.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }

            } else {
                for (int i = 0; i < mListAll.size(); i++) {
                    String result = "不匹配";
                    if (!TextUtils.isEmpty(mListAll.get(i).getName()) && BaseUtil.getPingYin(mListAll.get(i).getName()).toLowerCase().contains(searchStreet)) {
                        result = "匹配";
                        matching(i);
                    }
                    L.i("不包含中文+搜索过程" + searchStreet + " " + result);
                }


                if (mList.size() > 0) {
                    lv_balance_detailed.setVisibility(View.VISIBLE);
                    ll_null.setVisibility(View.GONE);
                    mCityListAdapter.refresh(mList);
                } else {

                    lv_balance_detailed.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

        }

    }


    /**
     * Adds the city at index i to mList unless a city with the same id is already there, so
     * duplicate ids in mListAll show once, with the first occurrence kept.
     */
    private void matching(int i) {
        if (!isExistence(mListAll.get(i).getId())) {
            mList.add(mListAll.get(i));
        }
    }

    /**
     * Compares id with each match found so far, so a search with n matches does on the order of n
     * squared comparisons.
     */
    private boolean isExistence(String id) {
        for (int i = 0; i < mList.size(); i++) {
            if (id.equals(mList.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是不是中国汉字
     *
     * @param name
     * @return true代表name中含有中国汉字, false代表name中不含有中国汉字
     */
    private boolean isContainChinese(String name) {
        // find returns true as soon as one character falls in the range, so "a北" counts as
        // containing Chinese.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(name);
        return m.find();
    }

    @OnClick({R.id.tv_title_seach_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_seach_cancel:
                finish();
                break;
        }
    }

    @Override
    protected Handler initHandler() {

        // No message type is distinguished; every message only hides the loading indicator.
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hiddenLoading();
            }

        };
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
