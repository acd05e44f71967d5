/*
 * ScrollView that lets a supplied GestureDetector claim touch events before its children receive
 * them.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 子控件上的滑动也交给手势识别
 */
public class FriendlyScrollView extends ScrollView {
    private GestureDetector mGestureDetector;

    public FriendlyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        mGestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the detector reports the event as handled, returning true intercepts it: the child
        // gets a cancel and the rest of the gesture comes here. Otherwise normal scroll
        // interception applies.
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
