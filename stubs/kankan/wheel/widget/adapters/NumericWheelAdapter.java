// Small replacement for the Android-wheel library's NumericWheelAdapter
// (kankan.wheel.widget.adapters): the numbers min..max, each shown through a format string.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {
    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public CharSequence getItemText(int index) {
        return String.format(format, min + index);
    }
}
