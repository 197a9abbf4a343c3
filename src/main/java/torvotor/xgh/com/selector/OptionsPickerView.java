package torvotor.xgh.com.selector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import torvotor.xgh.com.selector.model.CitySelectModel;

/**
 * One-column option picker shown as a dialog: tap a row to choose it, then "确定" reports its
 * index to the OnOptionsSelectListener. The second and third columns are not supported.
 */
public class OptionsPickerView {
    private Builder builder;
    private List<String> texts = new ArrayList<>();
    private int selected;
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        this.selected = builder.option1;
    }

    /**
     * Only the first list is shown; a CitySelectModel shows its name, anything else toString().
     */
    public <T> void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        texts.clear();
        if (options1Items != null) {
            for (T t : options1Items) {
                texts.add(t instanceof CitySelectModel ? ((CitySelectModel) t).getName() : String.valueOf(t));
            }
        }
        if (selected >= texts.size()) {
            selected = 0;
        }
    }

    public void show() {
        final Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        final TextView cancel = barButton(context, "取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        final TextView submit = barButton(context, "确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        root.addView(bar);

        final ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(context, 0, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView != null ? (TextView) convertView : new TextView(context);
                int pad = dp(context, 10);
                tv.setPadding(pad, pad, pad, pad);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                tv.setLineSpacing(0, builder.lineSpacingMultiplier);
                tv.setText(getItem(position));
                tv.setTextColor(position == selected ? builder.textColorCenter : 0xFFA8A8A8);
                tv.setBackgroundColor(position == selected ? 0xFFEEEEEE : 0xFFFFFFFF);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        });
        listView.setSelection(selected);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 250)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null && selected < texts.size()) {
                    builder.listener.onOptionsSelect(selected, 0, 0, v);
                }
            }
        });
        dialog.setContentView(root);
        if (!builder.isDialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView barButton(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFF057DFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        tv.setGravity(gravity);
        int pad = dp(context, 15);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private Context context;
        private OnOptionsSelectListener listener;
        private int subCalSize = 17;//确定取消按钮大小
        private float lineSpacingMultiplier = 1.6f;
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private int option1;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * Only option1 is used (one column).
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            return this;
        }

        /**
         * true shows the picker centred as a dialog; false at the bottom.
         */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
