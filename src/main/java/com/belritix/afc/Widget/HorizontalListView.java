/*
 * Lays every adapter item out in one row that scrolls sideways when dragged. When the data
 * changes, the observer sets mDataChanged and requests a layout. onMeasure then rebuilds all
 * children from the adapter without reusing views and measures them, and onLayout places them left
 * to right and re-clamps the scroll. A gesture detector turns drags into scrollTo calls bounded by
 * clamp, and turns taps into performItemClick on the child under the finger.
 */
package com.belritix.afc.Widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：把适配器的所有项排成一行，可左右拖动，点击回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by setAdapter and by the data observer, and cleared in onMeasure once the children have
     * been rebuilt.
     */
    private boolean mDataChanged;
    private final GestureDetector mGesture;

    /**
     * Invalidation is treated the same as a change: both force a full rebuild on the next measure.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event claims the gesture, so the later scroll and tap
                // callbacks arrive.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x. Dragging the finger left gives
                // a positive distance and scrolls toward later items, and the int cast drops the
                // fraction.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The scroll offset is added because child bounds stay in content coordinates
                // while the view scrolls. For example, a tap at x=50 with scrollX 300 lands at
                // 350, which hits a child spanning 300 to 500.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position, because every item is added
                        // in adapter order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                // A tap in the padding or past the last item reports no click.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes no longer trigger rebuilds here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Forces a rebuild and resets the scroll to the start, even when the same adapter or null
        // is set.
        mDataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Selection is not supported: no view is ever reported as selected, and setSelection does
        // nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets this view's own measured width first, and the final
        // setMeasuredDimension reuses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDataChanged) {
            // 重新取出所有子项
            removeAllViewsInLayout();
            // A null adapter leaves the row empty. Each item gets a fresh view, because
            // convertView is always passed as null.
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                // An item without layout params gets wrap content in both directions.
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            mDataChanged = false;
        }
        int maxHeight = 0;
        // Children may be as tall as the given height but no taller, and an unspecified height is
        // passed on unchanged.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        // 没有给定宽度的子项占一半宽度：一屏两项，与其他页两列的格子一致
        int itemWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A non-negative width in the child's params is used as given, while MATCH_PARENT and
            // WRAP_CONTENT, both negative, get itemWidth. For example, a width of 720 with 20 of
            // padding on each side gives items 340 wide.
            int width = child.getLayoutParams().width;
            child.measure(MeasureSpec.makeMeasureSpec(width >= 0 ? width : itemWidth, MeasureSpec.EXACTLY), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Only a height that is not EXACTLY is replaced, by the tallest child plus the vertical
        // padding. The width always stays as the super call measured it.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed back to back with no gap, starting after the left padding and
        // aligned to the top padding.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Re-clamping keeps the scroll in range after items are removed or the view changes size.
        scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the gesture detector, and its return value decides
        // whether this view keeps receiving the event stream.
        return mGesture.onTouchEvent(event);
    }

    /**
     * 横向滚动范围：0 到 内容宽度 - 控件宽度
     */
    private int clamp(int scrollX) {
        // The content width is the right edge of the last child plus the right padding. For
        // example, children ending at 1000 with a right padding of 20 in a view 720 wide allow
        // scrolling from 0 to 300. Content narrower than the view allows only 0.
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
        return Math.max(0, Math.min(scrollX, content - getWidth()));
    }
}
