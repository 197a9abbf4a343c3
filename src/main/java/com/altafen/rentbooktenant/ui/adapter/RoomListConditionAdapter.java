/*
 * Lists one kind of filter choice for the room list, such as regions, rent types, layouts or
 * properties, in a BaseListAdapter whose items are plain Objects. onBindViewHolder checks the
 * item's class and shows its name. It colors the text orange when the item is selected and black
 * otherwise.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torvotor.xgh.com.selector.model.CitySelectModel;

import com.alderia.zyjlib.base.BaseListAdapter;
import com.alderia.zyjlib.utils.L;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.LayoutTypeModel;
import com.altafen.rentbooktenant.model.PropertyModel;
import com.altafen.rentbooktenant.model.RentTypeModel;

/**
 * 房源list条件列表
 */

public class RoomListConditionAdapter extends BaseListAdapter<Object,RoomListConditionAdapter.ViewHolder> {
    /**
     * Context kept for reading colors in setTextStyle.
     */
    private Context mContext;


    public RoomListConditionAdapter(Context context) {
        super(context);
        mContext = context;
   
    }

    @Override
    protected ViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout's root layout_ attributes are not
        // applied to it.
        return new ViewHolder(inflater.inflate(R.layout.item_list_text_line, null));
    }

    @Override
    protected void onBindViewHolder(int position, Object item, ViewHolder viewHolder) {
        // Only CitySelectModel, RentTypeModel, LayoutTypeModel and PropertyModel are handled; an
        // item of any other class sets neither text nor color on the row.
        if (item instanceof CitySelectModel) {
            viewHolder.tv_text.setText(((CitySelectModel) item).getName());
            // Logs each region name as it is bound.
            L.i("地区："+((CitySelectModel) item).getName());
            setTextStyle(viewHolder.tv_text,((CitySelectModel) item).isSelect());
        }else if(item instanceof RentTypeModel){
            viewHolder.tv_text.setText(((RentTypeModel) item).getName());
            setTextStyle(viewHolder.tv_text,((RentTypeModel) item).isSelect());
        }else if(item instanceof LayoutTypeModel){
            viewHolder.tv_text.setText(((LayoutTypeModel) item).getName());
            setTextStyle(viewHolder.tv_text,((LayoutTypeModel) item).isSelect());
        }else if(item instanceof PropertyModel){
            viewHolder.tv_text.setText(((PropertyModel) item).getName());
            setTextStyle(viewHolder.tv_text,((PropertyModel) item).isSelect());
        }
    }
    /**
     * Color is the only style changed; text size and background stay as the layout sets them.
     */
    private void setTextStyle(TextView textView, boolean isSelect){
        if(isSelect){
            textView.setTextColor(mContext.getResources().getColor(R.color.orange));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }

   public static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_line)
        View tv_line;

        @Bind(R.id.tv_text)
        TextView tv_text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
