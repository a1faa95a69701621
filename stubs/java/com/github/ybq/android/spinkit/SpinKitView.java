// Stand-in for SpinKitView (com.github.ybq:Android-SpinKit, not served here) (stubs/): the loading
// dialog only looks it up; an indeterminate ProgressBar shows the same "busy" state.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
