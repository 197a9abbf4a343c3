/*
 * Shows a paged list of rooms for one city, filtered by the text typed in the title search box.
 * start passes the city id. initView hides the map and search buttons, shows the edit box and
 * sends item taps to RoomDetailsActivity. Each real text change stores the query in keys and calls
 * onRefresh. loadData sends cityId, keys and pageNo to TaskUser.getQueryList under WHAT_UPLOAD.
 */
package com.altafen.rentbooktenant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.common.Contants;
import com.altafen.rentbooktenant.data.TaskUser;
import com.altafen.rentbooktenant.ui.adapter.HomePageHotRecyclerAdapter;
import com.altafen.rentbooktenant.ui.baes.extend.BaseRecyclerActivity;
import com.altafen.rentbooktenant.ui.utils.FastClick;

/**
 * 房源列表
 */
public class SearchRoomListActivity extends BaseRecyclerActivity {

    @Bind(R.id.img_room_title_back)
    ImageView img_room_title_back;
    @Bind(R.id.et_room_title_search)
    EditText et_room_title_search;
    @Bind(R.id.tv_room_title_search)
    TextView tv_room_title_search;
    @Bind(R.id.tv_room_title_map)
    TextView tv_room_title_map;



    private HomePageHotRecyclerAdapter mHomePageHotRecyclerAdapter;

    /**
     * Both values go into every query, and keys starts empty, so the first request carries an
     * empty keyword.
     */
    private String cityId = "";
    private String keys = "";

    public static void start(Context context,String cityId) {
        // The intent is started only when FastClick.isFastClick returns true, so a rejected tap
        // does nothing.
        if(FastClick.isFastClick()){
            Intent intent = new Intent(context, SearchRoomListActivity.class);
            intent.putExtra("cityId", cityId);
            context.startActivity(intent);
        }

    }



    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_room_list;
    }

    @Override
    protected void initView() {
        // The adapter field is set only in getAdapter, so getAdapter must already have run before
        // the listener below is attached to it.
        super.initView();
        cityId = getIntent().getStringExtra("cityId");
        // Clicks on the back image reach onClick, which finishes the screen; the empty @OnClick
        // binds nothing.
        img_room_title_back.setOnClickListener(this);
        tv_room_title_map.setVisibility(View.GONE);
        tv_room_title_search.setVisibility(View.GONE);
        et_room_title_search.setVisibility(View.VISIBLE);

        mHomePageHotRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomDetailsActivity.start(mContext,mHomePageHotRecyclerAdapter.getItem(position).getId());
            }
        });

        et_room_title_search.addTextChangedListener(new TextWatcher() {
            // tmp holds the text as it was before each edit, captured in beforeTextChanged. digits
            // lists the characters stripped from the query, here only the space.
            String tmp = "";
            String digits = " ";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Unchanged text is ignored. Otherwise spaces are removed, so typing "a b" sets
                // keys to "ab" before the refresh.
                if (!str.equals(tmp))
                {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length(); i++)
                    {
                        if (digits.indexOf(str.charAt(i)) < 0)
                        {
                            sb.append(str.charAt(i));
                        }
                    }
                    tmp = sb.toString();
                    keys = tmp;
                    onRefresh();
                }
            }
        });
    }

    @NonNull
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The instance is kept in a field so that initView and the click listener use the same
        // adapter that is returned to the base class.
        mHomePageHotRecyclerAdapter = new HomePageHotRecyclerAdapter(false);
        return mHomePageHotRecyclerAdapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The user id and reg id are read from Contants on every call, and pageNo is sent as its
        // decimal string.
        TaskUser.getQueryList(getThis(),WHAT_UPLOAD,Contants.getUser(mContext).getId(),Contants.getRegId(mContext),cityId,keys,pageNo+"");
    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_room_title_back:
                finish();
                break;
        }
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
