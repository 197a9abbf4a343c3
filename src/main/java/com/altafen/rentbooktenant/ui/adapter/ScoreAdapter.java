/*
 * Fills each row of a room's review list from a ScoreModel. The level string drives both the star
 * rating and a Chinese star label, and the content and creation date are copied beneath.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altafen.rentbooktenant.R;
import com.altafen.rentbooktenant.model.ScoreModel;
import com.altafen.rentbooktenant.ui.utils.TextViewSetTextUtils;

/**
 * 房源评价
 */
public class ScoreAdapter extends BaseQuickAdapter<ScoreModel, ScoreAdapter.ViewHolder> {
    public ScoreAdapter(){
        // No initial data; rows show once a list is set on the adapter.
        super(R.layout.item_recycler_score,null);
    }
    @Override
    protected void convert(ViewHolder helper, ScoreModel item) {
        // A null or empty level shows no stars and no label; the content and date are shown
        // either way.
        if(!TextUtils.isEmpty(item.getLevel())){
            // The level must parse as a float; a non-numeric string throws NumberFormatException
            // here and binding this row fails.
            helper.rb_score.setRating(Float.parseFloat(item.getLevel()));//星星
            String score="";
            // The level is made positive and truncated, so "3.5" gives 3 and "三星评分", and "-2"
            // gives 2. Levels of 6 or more match no case and leave score empty, so the label is
            // just "评分".
            switch ((int) Math.abs(Float.parseFloat(item.getLevel()))){
                case 0:
                    score = "无星";
                break;
                case 1:
                    score="一星";
                    break;
                case 2:
                    score="两星";
                    break;
                case 3:
                    score="三星";
                    break;
                case 4:
                    score="四星";
                    break;
                case 5:
                    score="五星";
                    break;
            }
            score+="评分";
            helper.tv_score_leven.setText(score);
        }else{
            // Both views are reset so a reused holder does not keep the previous review's stars
            // and label.
            helper.rb_score.setRating(0);
            helper.tv_score_leven.setText("");
        }
        TextViewSetTextUtils.setText(helper.tv_score_content,item.getContent());
        helper.tv_score_date.setText(item.getCreateDate());
    }

    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.rb_score)
        RatingBar rb_score;
        @Bind(R.id.tv_score_leven)
        TextView tv_score_leven;
        @Bind(R.id.tv_score_content)
        TextView tv_score_content;
        @Bind(R.id.tv_score_date)
        TextView tv_score_date;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
