// Replacement for the jzxiang TimePickerDialog, written from its callers: a support DialogFragment
// built in code with year/month/day/hour/minute NumberPickers kept within the min/max time; "sure"
// calls onDateSet with the picked time in millis.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private OnDateSetListener callBack;
    private String cancelString = "取消";
    private String sureString = "确定";
    private String titleString = "";
    private String[] unitTexts = {"", "", "", "", ""};
    private boolean cyclic = true;
    private long minMillseconds = 0;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds = System.currentTimeMillis();
    private int themeColor = 0xFFE60012;

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private long pickedMillseconds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(cancelString);
        TextView title = barText(titleString);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(sureString);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = new NumberPicker(getContext());
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1, pickers[3].getValue(), pickers[4].getValue());
                    // A day past the end of the newly chosen month becomes its last day.
                    c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    showTime(c.getTimeInMillis());
                }
            });
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView unit = new TextView(getContext());
            unit.setText(unitTexts[i]);
            wheels.addView(unit);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showTime(currentMillseconds);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, pickedMillseconds);
                }
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private TextView barText(String text) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        return view;
    }

    /**
     * Clamps the time to min/max and sets every wheel's range and value from it: a wheel is
     * limited by min (max) only while all the wheels before it sit on min's (max's) values.
     */
    private void showTime(long millseconds) {
        pickedMillseconds = Math.max(minMillseconds, Math.min(maxMillseconds, millseconds));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(pickedMillseconds);
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillseconds);
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Months are shown from 1.
            int offset = field == Calendar.MONTH ? 1 : 0;
            int value = c.get(field);
            pickers[i].setMinValue((atMin ? min.get(field) : c.getActualMinimum(field)) + offset);
            pickers[i].setMaxValue((atMax ? max.get(field) : c.getActualMaximum(field)) + offset);
            pickers[i].setValue(value + offset);
            pickers[i].setWrapSelectorWheel(cyclic);
            atMin = atMin && value == min.get(field);
            atMax = atMax && value == max.get(field);
        }
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.titleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            dialog.unitTexts[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.unitTexts[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.unitTexts[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            dialog.unitTexts[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            dialog.unitTexts[4] = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        // Only Type.ALL exists: all five wheels are shown.
        public Builder setType(Type type) {
            // The type is ignored, unlike the library, which shows only that type's wheels, such
            // as year, month and day for YEAR_MONTH_DAY.
            return this;
        }

        // The wheels keep the platform's text colours and size.
        public Builder setWheelItemTextNormalColor(int color) {
            // The library styles its wheel items with this setting and the next two, but here all
            // three return without effect.
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
