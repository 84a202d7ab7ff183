/*
 * Custom View with only the three standard constructors, so it can be built in code, inflated from
 * XML, or inflated with a default style attribute; it overrides no drawing, so it shows only what
 * View itself draws.
 */
package com.pribelio.supercleanmaster.widget.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress arc that MainFragment's layout holds for storage and memory use.
 */
public class ArcProgress extends View {

    public ArcProgress(Context context) {
        super(context);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
