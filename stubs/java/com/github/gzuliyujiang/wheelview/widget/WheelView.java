// Stand-in for WheelView (com.github.gzuliyujiang:WheelView, not served here) (stubs/): a plain
// vertical picker that keeps the item list and the selected position, shows the selected item with
// its neighbours, and moves the selection by a tap on the upper or lower half. Only the members
// the app calls.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPosition;
    private boolean curtainEnabled;
    private int curtainColor = Color.TRANSPARENT;
    private int curtainCorner;
    private float curtainRadius;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean selectedTextBold;
    private boolean indicatorEnabled = true;
    private OnWheelChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        currentPosition = Math.max(0, Math.min(currentPosition, data.size() - 1));
        invalidate();
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentPosition() { return currentPosition; }

    public void setOnWheelChangedListener(OnWheelChangedListener l) { listener = l; }

    public void setCurtainEnabled(boolean enabled) { curtainEnabled = enabled; invalidate(); }
    public void setCurtainColor(int color) { curtainColor = color; invalidate(); }
    /** Which corners of the curtain are rounded: 4 the left ones, 5 the right ones, others all. */
    public void setCurtainCorner(int corner) { curtainCorner = corner; invalidate(); }
    public void setCurtainRadius(float radius) { curtainRadius = radius; invalidate(); }
    public void setTextColor(int color) { textColor = color; invalidate(); }
    public void setSelectedTextColor(int color) { selectedTextColor = color; invalidate(); }
    public void setSelectedTextBold(boolean bold) { selectedTextBold = bold; invalidate(); }
    public void setIndicatorEnabled(boolean enabled) { indicatorEnabled = enabled; invalidate(); }

    /**
     * Each release moves the selection one item toward the tapped half and reports it at once; the
     * library's wheel instead scrolls by drag and fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int next = currentPosition + (event.getY() < getHeight() / 2f ? -1 : 1);
            if (next >= 0 && next < data.size()) {
                currentPosition = next;
                invalidate();
                if (listener != null) listener.onWheelSelected(this, next);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Always three rows, each a third of the height, with the selection in the middle; the
        // library's wheel shows a configurable number of visible items.
        float row = getHeight() / 3f;
        if (curtainEnabled) {
            paint.setColor(curtainColor);
            float left = curtainCorner == 5 ? -curtainRadius : 0, right = curtainCorner == 4 ? getWidth() + curtainRadius : getWidth();
            canvas.drawRoundRect(new RectF(left, row, right, 2 * row), curtainRadius, curtainRadius, paint);
        }
        if (indicatorEnabled) {
            paint.setColor(selectedTextColor);
            canvas.drawLine(0, row, getWidth(), row, paint);
            canvas.drawLine(0, 2 * row, getWidth(), 2 * row, paint);
        }
        for (int i = -1; i <= 1; i++) {
            int pos = currentPosition + i;
            if (pos < 0 || pos >= data.size()) continue;
            boolean selected = i == 0;
            paint.setColor(selected ? selectedTextColor : textColor);
            paint.setTypeface(selected && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float baseline = row * (i + 1) + row / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(pos)), getWidth() / 2f, baseline, paint);
        }
    }
}
