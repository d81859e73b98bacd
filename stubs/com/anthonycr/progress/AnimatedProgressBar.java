// Stands for com.anthonycr.progress.AnimatedProgressBar (the anthonycr "progress" library, served by
// no registry here): a horizontal progress bar; only setProgress/getProgress are called.
package com.anthonycr.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimatedProgressBar extends ProgressBar {

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
