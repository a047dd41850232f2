// Small replacement for Android-PullToRefresh's PullToRefreshBase
// (com.handmark.pulltorefresh.library): a LinearLayout holding the refreshable view. A drag down
// past a threshold while the view is at its start asks the listener to refresh from the start, a
// drag up while at its end asks for more; the touch is taken from the child only for such pulls,
// so taps still reach it. A header text shows the state until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final String PULL_TEXT = "下拉刷新";

    /** The state line; the subclass decides where it goes in the refreshable view. */
    protected final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        header = new TextView(context);
        header.setText(PULL_TEXT);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, touchSlop, 0, touchSlop);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText(PULL_TEXT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !pulling && !refreshing) {
            float dy = ev.getY() - downY;
            pulling = dy > touchSlop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
                    && isReadyForPullStart()
                    || dy < -touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
                    && isReadyForPullEnd();
            pull(dy);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling && ev.getAction() != MotionEvent.ACTION_DOWN) {
            pull(ev.getY() - downY);
        }
        return pulling;
    }

    private void pull(float dy) {
        if (!pulling || refreshing || Math.abs(dy) < threshold) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        if (listener != null) {
            if (dy > 0) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
