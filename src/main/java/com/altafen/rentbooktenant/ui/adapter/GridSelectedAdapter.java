/*
 * Builds each cell in code as a frame holding an image view and an "add" label stacked on top of
 * each other. Binding shows exactly one of the two, depending on whether the position has a path.
 * getItemCount decides whether the extra add cell exists. Every click goes to one listener with
 * the holder and its current position, so the listener tells a photo from the add cell by
 * comparing that position with the list size.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderia.zyjlib.utils.DensityUtils;
import com.altafen.rentbooktenant.ui.utils.GlideUtil;
import com.altafen.rentbooktenant.ui.view.OnImgClickListener;

import java.util.ArrayList;

/**
 * Photo grid: one cell per path (local file or URL), plus a trailing "add" cell while showSelect
 * is on and fewer than max photos are chosen. The caller's list is kept by reference, so the
 * caller changes it and then calls notifyDataSetChanged.
 */
public class GridSelectedAdapter extends RecyclerView.Adapter<GridSelectedAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> paths;
    /**
     * Upper limit on photos. Once the list reaches it, the add cell disappears.
     */
    private int max;
    private boolean showSelect = true;//是否显示添加按钮
    private OnImgClickListener onImgClickListener;

    public GridSelectedAdapter(Context context, ArrayList<String> paths, int max) {
        this.mContext = context;
        this.paths = paths;
        this.max = max;
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    /**
     * false shows the photos only, without the add cell.
     */
    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        // Refreshes every cell, since the count changes by one when the add cell is toggled.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. With 3 paths and max 9 this gives 4 cells; with 9 paths, 9
        // cells; with showSelect off, just the path count.
        int size = paths == null ? 0 : paths.size();
        return showSelect && size < max ? size + 1 : size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixed sizes: 80dp tall cells with 4dp padding on every side. The width follows the grid
        // column.
        int pad = DensityUtils.dp2px(mContext, 4);
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 80)));
        cell.setPadding(pad, pad, pad, pad);
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(img, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView add = new TextView(mContext);
        add.setText("+\n添加图片");
        add.setGravity(Gravity.CENTER);
        add.setTextColor(0xFF999999);
        add.setBackgroundColor(0xFFEEEEEE);
        cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(cell, img, add);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Positions from paths.size() upward are the add cell; there is at most one.
        if (position < paths.size()) {
            holder.tv_add.setVisibility(View.GONE);
            holder.img_photo.setVisibility(View.VISIBLE);
            GlideUtil.loadUrlWithImageView(holder.img_photo, paths.get(position));
        } else {
            holder.img_photo.setVisibility(View.GONE);
            // Holders are recycled, so the image is cleared here to stop a reused photo cell from
            // keeping its old picture behind the add label.
            holder.img_photo.setImageDrawable(null);
            holder.tv_add.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // is still right after items move. RecyclerView returns -1 while the holder's
                    // position is unknown.
                    onImgClickListener.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_photo;
        public TextView tv_add;

        public ViewHolder(View itemView, ImageView img_photo, TextView tv_add) {
            super(itemView);
            this.img_photo = img_photo;
            this.tv_add = tv_add;
        }
    }
}
