/*
 * Lets the user pick a city from a server-loaded list, from the located city passed in at launch,
 * or from up to four recently chosen cities shown in a list header. getHeadView builds that header
 * and restores the recent cities saved under the user's id. The quick-index bar scrolls the list
 * to the first city whose pinyin starts with the tapped letter. Every pick goes through
 * selectCity, which moves the city to the front of the recent list, saves it, broadcasts it
 * locally as "select_city" and closes the screen. The search header hands the loaded list to
 * SeachCityActivity.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import torvotor.xgh.com.selector.model.CitySelectModel;

import com.alibaba.fastjson.JSON;
import com.alderia.zyjlib.base.BaseListAdapter;
import com.alderia.zyjlib.utils.L;
import com.alderia.zyjlib.utils.MyJsonUtils;
import com.alderia.zyjlib.utils.SPUtils;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.adapter.CityListAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseListActivity;
import com.altafen.rentbooktenant.ui.utils.PinYinUtil;
import com.altafen.rentbooktenant.ui.view.WzhQuickBarView;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseListActivity {

    /**
     * initView reads the model back as the located city. A null model is allowed: the located-city
     * label then stays unset and its clicks do nothing.
     */
    public static void start(Context context, CitySelectModel model) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Bind(R.id.tv_address_select_big_e)
    TextView        tv_address_select_big_e;
    @Bind(R.id.wqbv_address_select)
    WzhQuickBarView wqbv_address_select;

    CityListAdapter mCityListAdapter;
    private LinearLayout ll_location_city;
    private TextView tv_location_city;
    private TextView tv_lately_city_1;
    private TextView tv_lately_city_2;
    private TextView tv_lately_city_3;
    private TextView tv_lately_city_4;
    /**
     * Most recent first. It starts empty so the header and click code work with no saved list, and
     * getLatelyCityList replaces it wholesale.
     */
    private List<CitySelectModel> latelyList    = new ArrayList<>();
    private CitySelectModel       mCitySelectModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initView() {
        mCitySelectModel = (CitySelectModel) getIntent().getSerializableExtra("model");
        super.initView();
        mTextTitle.setText("选择城市");
        wqbv_address_select.setOnQuickListener(new WzhQuickBarView.OnQuickListener() {
            @Override
            public void setQuick(String quick) {
                // The big letter stays up while taps continue and is hidden 1000 ms after the last
                // tap.
                tv_address_select_big_e.setVisibility(View.VISIBLE);
                tv_address_select_big_e.setText(quick);
                // A linear scan for the first city whose name's pinyin begins with the tapped
                // letter. Cities with null names are skipped, and if none match the list does not
                // move.
                for (int i = 0; i < lists.size(); i++) {
                    if (((CitySelectModel) lists.get(i)).getName() != null) {
                        if (quick.equals("" + PinYinUtil.getPinYin(((CitySelectModel) lists.get(i)).getName()).charAt(0))) {
                            // List position 0 is the header row, so data index i sits at position
                            // i + 1. The item click listener undoes this with i - 1.
                            listview.setSelection(i + 1);
                            break;
                        }
                    }
                }
                // Clearing pending callbacks first restarts the hide timer, so an earlier tap's
                // runnable cannot hide the letter shown by a newer tap.
                getHandler().removeCallbacksAndMessages(null);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_address_select_big_e.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 (the header) and any position past the adapter's data give an
                // out-of-range index and are ignored.
                if (i - 1 >= 0 && i - 1 < mCityListAdapter.getCount()) {
                    selectCity(mCityListAdapter.getItem(i - 1));
                }
            }
        });
    }

    /**
     * 选择城市
     */
    private void selectCity(CitySelectModel citySelectModel) {
        // Walks backwards so that removing an entry does not shift indices not yet visited. Every
        // copy with the same id is dropped, so the city appears once after the reinsert below.
        for (int i = latelyList.size() - 1; i >= 0; i--) {
            if (citySelectModel.getId().equals(latelyList.get(i).getId())) {
                latelyList.remove(i);
            }
        }
        // With four or more entries, the first three slide down one slot, overwriting index 3, and
        // the new city takes index 0: [A,B,C,D] plus E gives [E,A,B,C]. Re-picking C from that
        // list first removes it, leaving three, so the else branch gives [C,E,A,B].
        if (latelyList.size() >= 4) {
            latelyList.set(3, latelyList.get(2));
            latelyList.set(2, latelyList.get(1));
            latelyList.set(1, latelyList.get(0));
            latelyList.set(0, citySelectModel);
        } else {
            latelyList.add(0, citySelectModel);
        }
        String json = JSON.toJSONString(latelyList);
        L.i("最近访问城市22:" + json);
        // Saved as a JSON array under the current user's id plus "_city", the key
        // getLatelyCityList reads, so each user keeps their own history.
        SPUtils.put(mContext, Contants.getUser(mContext).getId() + "_city", json);

        // Receivers of "select_city", including this activity's own, get the chosen model under
        // the "model" extra.
        Intent intent = new Intent("select_city");
        intent.putExtra("model", citySelectModel);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    /**
     * 获取最近访问城市
     */
    private void getLatelyCityList() {
        String city = (String) SPUtils.get(mContext, Contants.getUser(mContext).getId() + "_city", "");
        L.i("最近访问城市:" + city);
        // Only a value containing "[" is parsed as a JSON array of cities. The default empty
        // string, or any other value, leaves latelyList as it was.
        if (city.contains("[")) {
            latelyList = MyJsonUtils.JsonA(city, CitySelectModel.class);
        }
    }

    @Override
    protected View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_city, null);
        tv_location_city = (TextView) view.findViewById(R.id.tv_location_city);
        tv_lately_city_1 = (TextView) view.findViewById(R.id.tv_lately_city_1);
        tv_lately_city_2 = (TextView) view.findViewById(R.id.tv_lately_city_2);
        tv_lately_city_3 = (TextView) view.findViewById(R.id.tv_lately_city_3);
        tv_lately_city_4 = (TextView) view.findViewById(R.id.tv_lately_city_4);

        ll_location_city = (LinearLayout) view.findViewById(R.id.ll_location_city);

        // Every header tap goes to onClick, which tells the views apart by id.
        ll_location_city.setOnClickListener(this);
        tv_location_city.setOnClickListener(this);
        tv_lately_city_1.setOnClickListener(this);
        tv_lately_city_2.setOnClickListener(this);
        tv_lately_city_3.setOnClickListener(this);
        tv_lately_city_4.setOnClickListener(this);

        if (mCitySelectModel != null) {
            tv_location_city.setText(mCitySelectModel.getName());
        }

        // Loaded while the header is built, so the saved cities can fill the four slots below.
        getLatelyCityList();
        if (latelyList.size() > 0) {
            // Index i fills slot i + 1. Entries beyond the fourth have no case and are not shown.
            for (int i = 0; i < latelyList.size(); i++) {
                switch (i) {
                    case 0:
                        tv_lately_city_1.setText(latelyList.get(i).getName());
                        tv_lately_city_1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_lately_city_2.setText(latelyList.get(i).getName());
                        tv_lately_city_2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_lately_city_3.setText(latelyList.get(i).getName());
                        tv_lately_city_3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tv_lately_city_4.setText(latelyList.get(i).getName());
                        tv_lately_city_4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        return view;
    }

    @Override
    @NonNull
    protected BaseListAdapter getAdapter() {
        // Kept in a field because the item click listener reads cities back through this adapter.
        mCityListAdapter = new CityListAdapter(this);
        return mCityListAdapter;
    }

    @Override
    @OnClick({R.id.ll_head_alumni_details_seach})
    public void onClick(View v) {
        switch (v.getId()) {
            // The row and its label both pick the located city passed in at start.
            // Without a located city passed in, there is nothing to pick.
            case R.id.ll_location_city:
                if (mCitySelectModel != null) {
                    selectCity(mCitySelectModel);
                }
                break;
            case R.id.tv_location_city:
                if (mCitySelectModel != null) {
                    selectCity(mCitySelectModel);
                }
                break;
            case R.id.tv_lately_city_1:
                if (latelyList.size() > 0) {
                    selectCity(latelyList.get(0));
                }
                break;
            case R.id.tv_lately_city_2:
                if (latelyList.size() > 1) {
                    selectCity(latelyList.get(1));
                }
                break;
            case R.id.tv_lately_city_3:
                if (latelyList.size() > 2) {
                    selectCity(latelyList.get(2));
                }
                break;
            case R.id.tv_lately_city_4:
                if (latelyList.size() > 3) {
                    selectCity(latelyList.get(3));
                }
                break;
            // This id is wired through the @OnClick binding, not in getHeadView, and the search
            // screen gets the list loaded so far.
            case R.id.ll_head_alumni_details_seach:// 查询
                SeachCityActivity.start(mContext, lists);
                break;
        }
    }

    @Override
    protected void loadData() {
        // Requests the city list for the current user and registration id, with the page number
        // sent as a string. The reply is tagged WHAT_UPLOAD.
        TaskUser.getCityList(getThis(), WHAT_UPLOAD, Contants.getUser(mContext).getId(), Contants.getRegId(mContext), pageNo + "");
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Closes this screen whenever a "select_city" broadcast arrives, whoever sent it.
                switch (intent.getAction()) {
                    case "select_city":
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("select_city");
        return myIntentFilter;
    }
}
