/*
 * Builds a centred horizontal row entirely in code: a small progress spinner followed by a text
 * label showing a fixed loading message, with equal padding on all four sides.
 */
package com.alderia.zyjlib.view.listLoadMore;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer: a small spinner and a line of text.
 */
public class LoadingView extends LinearLayout {
    ProgressBar progressBar;
    TextView textView;

    public LoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This is 10 dp in pixels; at density 3 it is 30 px, truncated by the cast.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        // Left padding only, to space the label away from the spinner.
        textView.setPadding(pad, 0, 0, 0);
        textView.setText("正在加载");
        addView(textView);
    }
}
