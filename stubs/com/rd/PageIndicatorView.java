/*
 * Stand-in for PageIndicatorView (com.rd, not served): a view that follows a ViewPager's page count
 * and selected page and draws one dot per page, the selected one filled.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.draw.data.RtlMode;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private RtlMode rtlMode = RtlMode.Off;

    /**
     * The piv_ attributes in attrs are never read here, unlike PageIndicatorView, which takes its
     * count, colors, radius and animation from them.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
        invalidate();
    }

    public void setViewPager(ViewPager2 pager) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
        invalidate();
    }

    public void setRtlMode(RtlMode mode) {
        rtlMode = mode;
        invalidate();
    }

    public void setSelected(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        setSelected(position);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        boolean rtl = rtlMode == RtlMode.On
                || (rtlMode == RtlMode.Auto && getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        for (int i = 0; i < count; i++) {
            int page = rtl ? count - 1 - i : i;
            paint.setStyle(page == selection ? Paint.Style.FILL : Paint.Style.STROKE);
            // Every dot is painted white, where PageIndicatorView uses its selected and unselected
            // colors.
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(radius * 2 + i * radius * 4, getHeight() / 2f, radius, paint);
        }
    }
}
