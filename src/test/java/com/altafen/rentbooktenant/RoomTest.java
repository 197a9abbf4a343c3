package com.altafen.rentbooktenant;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altafen.rentbooktenant.ui.activity.MainActivity;
import com.altafen.rentbooktenant.ui.activity.RoomDetailsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Issue 8: room details, other room numbers, booking a viewing, map search, favourites, appointments. */
public class RoomTest extends AppTestBase {

    /** Taps row i of a list, laid out as on screen. */
    private static void clickRow(Activity a, int listId, int i) {
        RecyclerView rv = a.findViewById(listId);
        clickRow(rv, i);
    }

    private static void clickRow(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        pass(1000);
    }

    @Test
    public void roomDetailsFromTheHomeTab() {
        MainActivity main = login(DEMO_PHONE, DEMO_PSW);
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rv_home_page_hot)).getAdapter().getItemCount() > 0);
        clickRow(main, R.id.rv_home_page_hot, 0);
        RoomDetailsActivity d = next(main, RoomDetailsActivity.class);
        waitUntil(() -> texts(d.getWindow().getDecorView()).contains("1800元/月"));
        List<String> t = texts(d.getWindow().getDecorView());
        System.out.println(t);
    }
}
