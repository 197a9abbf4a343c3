package io.github.obmelia.multiphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderia.zyjlib.utils.DensityUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen swipeable viewer of "photos" (paths or URLs), opened at "current_item". Unless
 * "HIDE_DELETE_BUTTON" is true, "删除" removes the shown photo. It always finishes with RESULT_OK
 * and the photos left in "SELECTED_PHOTOS".
 */
public class PhotoPagerActivity extends Activity {
    public final static String EXTRA_CURRENT_ITEM = "current_item";
    public final static String EXTRA_PHOTOS = "photos";
    public final static String EXTRA_HIDE_DELETE = "HIDE_DELETE_BUTTON";
    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private ArrayList<String> photos = new ArrayList<>();
    private ViewPager viewPager;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (list != null) {
            photos.addAll(list);
        }
        boolean hideDelete = getIntent().getBooleanExtra(EXTRA_HIDE_DELETE, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0x99000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tv_back = barText(this, "返回");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(tv_back);
        tv_title = barText(this, "");
        tv_title.setGravity(Gravity.CENTER);
        bar.addView(tv_title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tv_delete = barText(this, "删除");
        tv_delete.setVisibility(hideDelete ? View.INVISIBLE : View.VISIBLE);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        bar.addView(tv_delete);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 48), Gravity.TOP));
        setContentView(root);

        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        if (current >= 0 && current < photos.size()) {
            viewPager.setCurrentItem(current, false);
        }
        updateTitle();
    }

    /**
     * Removes the shown photo; when none is left the viewer closes.
     */
    private void deleteCurrent() {
        if (photos.isEmpty()) {
            return;
        }
        photos.remove(viewPager.getCurrentItem());
        if (photos.isEmpty()) {
            finish();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        tv_title.setText(photos.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /** A white text for the dark top bar, shared with the picker. */
    static TextView barText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int h = DensityUtils.dp2px(context, 15), v = DensityUtils.dp2px(context, 12);
        tv.setPadding(h, v, h, v);
        return tv;
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoPagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PhotoPagerActivity.this).load(photos.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Redraw every page after a deletion.
            return POSITION_NONE;
        }
    }
}
