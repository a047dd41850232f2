// Small replacement for the Android-wheel library's WheelView (kankan.wheel.widget): draws the
// visible items' texts centred on the current one; a vertical drag by one item height moves the
// current item, and every change is told to the changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Keeps one current index into a NumericWheelAdapter and draws it as the middle row, with a grey
 * line above and below it. Unlike the Android-wheel library, it takes only that adapter type and
 * has no cyclic mode or shadows.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private NumericWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()
                || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xffcccccc);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (adapter == null) {
            return;
        }
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = currentItem + i;
            if (index >= 0 && index < adapter.getItemsCount()) {
                paint.setColor(i == 0 ? 0xff222222 : 0xff999999);
                canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                        centerY + i * itemHeight + textOffset, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // Each whole item height dragged moves the current item at once, and the leftover drag
            // carries over to the next move; unlike the library, there is no animated scroll or
            // fling.
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the following items to the centre.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0 && adapter != null) {
                    lastY -= steps * itemHeight;
                    int last = adapter.getItemsCount() - 1;
                    setCurrentItem(Math.max(0, Math.min(last, currentItem + steps)));
                }
                break;
        }
        return true;
    }
}
