// Stand-in for razerdp baseuilib (not served here): a row of dots, the selected one white and the others grey.
package razerdp.github.com.baseuilib.widget.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class DotIndicator extends LinearLayout {
    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void init(Context context, int count) {
        removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // one photo needs no indicator
        setVisibility(count > 1 ? VISIBLE : GONE);
        setCurrentSelection(0);
    }

    public void setCurrentSelection(int selection) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selection ? 0xFFFFFFFF : 0xFF888888);
            getChildAt(i).setBackground(dot);
        }
    }
}
