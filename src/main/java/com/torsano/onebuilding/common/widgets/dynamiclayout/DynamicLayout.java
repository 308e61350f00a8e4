package com.torsano.onebuilding.common.widgets.dynamiclayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DynamicLayout extends ScrollView {
    /**
     * what codes for DragHandler: a relayout deferred from onSizeChanged, and the 800 ms
     * long-press timeout that starts a drag.
     */
    private static final int MSG_LAYOUT = 1;
    private static final int MSG_LONG_CLICK = 2;
    /**
     * Item rects grouped by layout row and rebuilt by every layoutItems call; getItemRect and
     * getPointOf walk it in order, so its flattened order must match the child index order.
     */
    private List<Row> rows = new ArrayList<>();
    private LayoutAdapter adapter;
    private RelativeLayout contentLayout;
    /**
     * Pixel gap between columns and between rows; only layoutItems reads it, so a change shows
     * after the next relayout.
     */
    private int itemSpacing = 0;
    /**
     * Replaced in initLayout by 5 dp; moving farther than this from the down point before the long
     * press fires cancels it.
     */
    private int touchSlop = 10;
    /**
     * Gates both long-press tracking in onInterceptTouchEvent and beginDrag.
     */
    private boolean editModeEnabled = true;

    private boolean autoScrolling = false;
    /**
     * True from a successful beginDrag until endEditing; while set, onInterceptTouchEvent claims
     * every event for onTouchEvent.
     */
    private boolean dragActive = false;
    /**
     * Set by startDrag, cleared by finishDrag and cancelDrag; move events reposition the image
     * only while it is set.
     */
    private boolean isDragging = false;//是否开始拖动
    private boolean releasePending = false;
    /**
     * IDs of the dragged item and of every full-span item with its size, in child order; an index
     * into this list is the sort position used by shiftItems and animateShift.
     */
    private List<Long> itemIds = new ArrayList<>();
    /**
     * View types of the items at the last layout
     */
    private List<Integer> previousIds = null;

    /**
     * Finger offsets carried across swaps: after a swap downX and downY are reset to the current
     * point, and SwapOnPreDraw adds the delta at that moment here so the drawn image does not jump
     * back.
     */
    private int dragOffsetY = 0;
    private int dragOffsetX = 0;
    /**
     * Down point in content coordinates; Y includes getScrollY so it can be tested against child
     * hit rects inside the content layout.
     */
    private int downX = -1;
    private int downY = -1;
    private int currentY = -1;
    private int currentX = -1;
    /**
     * -1 means no pointer is tracked, and onTouchEvent then ignores move events.
     */
    private int activePointerId = -1;

    /**
     * -1 while no drag is in progress.
     */
    private long draggedItemId = -1;

    private OnEditModeChangeListener editModeListener;
    private OnSwitchPositionListener switchListener;

    /**
     * Bitmap of the dragged child, drawn above the children by dispatchDraw; null means no image
     * is drawn.
     */
    private BitmapDrawable dragDrawable;
    /**
     * Current bounds of the drag image; moved by onTouchEvent and animated by the lift and drop
     * animations.
     */
    private Rect dragRect;
    /**
     * Bounds of the dragged child when the drag began; the lift animation grows from it and
     * updateDragPosition measures the image centre from it.
     */
    private Rect originRect;

    /**
     * The view being dragged
     **/
    private View draggedView;
    /**
     * Bounds of the lifted drag image
     **/
    private Rect targetRect;

    /**
     * Pixels scrolled per autoScrollIfNeeded call, set in initLayout from 8 dp.
     */
    private int scrollStep = 0;
    /**
     * Distance, from 16 dp, that the drag centre must pass beyond the near edge of a straight-line
     * neighbour before it counts as a hit.
     */
    private int hitMargin;
    private float animFraction;

    /**
     * True from ACTION_DOWN until the timer is stopped; onLongPress acts only while it is still
     * set.
     */
    private boolean longPressPending;
    /**
     * isReturning and isSwapping are set while the drop or shift animation runs;
     * updateEnabledState disables the view while either is true.
     */
    private boolean isReturning;
    private boolean isSwapping;

    private OnScrollChangedListener scrollListener = null;

    /**
     * When false, moves that are not dragging are refused by onTouchEvent, and during a drag
     * parents are not asked to stop intercepting.
     */
    private boolean scrollEnabled = true;

    /**
     * Every constructor goes through initLayout, which adds the single content child; items go
     * into that child because a ScrollView hosts only one direct child.
     */
    public DynamicLayout(Context context) {
        super(context);
        initLayout(context, null, -1);
    }

    public DynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, -1);
    }

    public DynamicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs, defStyle);
    }

    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    /**
     * Initialised before any constructor body runs, so it exists when initLayout executes; a
     * Handler built this way binds to the Looper of the thread that constructs the view.
     */
    private DragHandler handler = new DragHandler(this);

    /**
     * Converts dp to pixels: at density 2.0, scrollStep is (int)(16 + 0.5) = 16, hitMargin 32 and
     * touchSlop 10; attrs and defStyle are not read.
     */
    private void initLayout(Context context, AttributeSet attrs, int defStyle) {
        contentLayout = new StraggeLayout(context);
        // Height WRAP_CONTENT lets the content grow with the item margins so the ScrollView has
        // something to scroll.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(contentLayout, params);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        scrollStep = (int) (8 * dm.density + 0.5f);
        hitMargin = (int) (16 * dm.density);
        setSmoothScrollingEnabled(true);
        setLongClickable(true);
        touchSlop = (int) (5 * dm.density);
    }

    public boolean isEditModeEnabled() {
        return editModeEnabled;
    }

    public void setEditModeEnable(boolean editModeEnable) {
        this.editModeEnabled = editModeEnable;
    }

    /**
     * Redecorates the existing child at this index, so the index must be below the child count;
     * the view decorateView returns is discarded, so only changes made to the passed view show.
     */
    public void refreshItem(int position) {
        adapter.decorateView(contentLayout.getChildAt(position), position);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Item sizes depend only on width, so height changes are ignored; posting defers the
        // relayout past the current layout pass, and removeMessages folds repeated changes into
        // one.
        if (w != oldw) {
            // relayout when the width changes
            handler.removeMessages(MSG_LAYOUT);
            handler.sendEmptyMessage(MSG_LAYOUT);
        }
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    /**
     * Before the first layout the width is 0 and layoutItems returns at once; the later
     * onSizeChanged triggers the real pass.
     */
    public void relayout() {
        layoutItems(getWidth(), getHeight());
    }

    /**
     * Example with w 1000, 4 columns and spacing 10: itemSpanWidth = (1000 - 30) / 4 = 242 and
     * columnSpanWidth 252; a span-2 item is 2 * 242 + 10 = 494 wide and (2 * 252 - 10) / weight
     * high, so weight 1 gives 494 by 494 and weight 2 gives 247.
     */
    private void layoutItems(int w, int h) {
        if (adapter == null || w == 0) {
            return;
        }
        int left;
        int top;
        int width;
        int height;

        rows.clear();
        if (adapter != null && adapter.getCount() > 0) {
            int rowHeight = 0;
            int rowWidth = 0;
            int rowTop = 0;
            int rowLeft = 0;
            int columns = adapter.getColumnCount();
            int itemSpanWidth = (w - itemSpacing * (columns - 1)) / columns;
            int columnSpanWidth = itemSpanWidth + itemSpacing;
            Row curRow = new Row();
            curRow.setRowTop(rowTop);
            rows.add(curRow);
            int count = adapter.getCount();
            Map<Integer, List<View>> unusedViews = new HashMap<>();
            List<Integer> curIds = new ArrayList<>();
            boolean sameChildren = true;
            for (int i = 0; i < count; i++) {
                int columnSpan = adapter.getColumnSpan(i);
                height = (int) ((columnSpan * columnSpanWidth - itemSpacing) / adapter.getWeight(i));

                // A full-width item takes w exactly, so rounding in itemSpanWidth leaves no gap at
                // the right edge.
                if (columnSpan == columns) {
                    width = w;
                } else {
                    width = columnSpan * itemSpanWidth + (columnSpan - 1) * itemSpacing;
                }
                // An item that does not fit after rowWidth columns starts a new row below the
                // tallest item plus spacing; with 4 columns, a span-2 item after rowWidth 2 stays
                // (2 > 2 is false) at left 2 * 252 = 504, while a span-1 item after rowWidth 4
                // wraps. Earlier rows are never back-filled.
                if (rowWidth > columns - columnSpan) {
                    rowTop = rowTop + itemSpacing + rowHeight;
                    rowLeft = 0;
                    rowHeight = 0;
                    rowWidth = 0;
                    curRow = new Row();
                    curRow.setRowTop(rowTop);
                    rows.add(curRow);
                } else if (rowWidth > 0) {
                    rowLeft = rowWidth * columnSpanWidth;
                } else {
                    rowLeft = 0;
                }
                left = rowLeft;
                top = rowTop;

                int viewType = adapter.getItemViewType(i);
                curIds.add(viewType);
                // While view types match the last pass index by index, each child is redecorated
                // and moved in place; the first mismatch or a new index switches the rest of the
                // pass to building children.
                if (sameChildren && previousIds != null && i < previousIds.size()) {
                    if (viewType == previousIds.get(i).intValue()) {
                        // same type as before: reuse
                        refreshItem(i);
                        RelativeLayout.LayoutParams reusedParams = new RelativeLayout.LayoutParams(width, height);
                        reusedParams.topMargin = top;
                        reusedParams.leftMargin = left;
                        contentLayout.getChildAt(i).setLayoutParams(reusedParams);
                    } else {
                        // type changed: move the children from here on into unusedViews
                        sameChildren = false;
                        // Walks from the end so removeViewAt(j) does not shift the indices of
                        // children still to be removed; the detached views are pooled by their old
                        // view type.
                        for (int j = previousIds.size() - 1; j >= i; j--) {
                            int oldType = previousIds.get(j).intValue();
                            List<View> unused = unusedViews.get(oldType);
                            if (unused == null) {
                                unused = new ArrayList<>();
                                unusedViews.put(oldType, unused);
                            }
                            // recycle view
                            View childAt = contentLayout.getChildAt(j);
                            contentLayout.removeViewAt(j);
                            unused.add(childAt);
                        }
                    }
                } else {
                    // no previous view at this index
                    sameChildren = false;
                }

                // Takes a pooled view of the same type if any, else passes null, and appends the
                // result so child order keeps following adapter order; views left in the pools are
                // dropped when the pass ends.
                if (!sameChildren) {
                    List<View> unused = unusedViews.get(viewType);
                    View viewToReuse = null;
                    if (unused != null && unused.size() > 0) {
                        viewToReuse = unused.remove(0);
                    }
                    View childView = adapter.decorateView(viewToReuse, i);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;

                    contentLayout.addView(childView, layoutParams);
                }

                // Rects are in content-layout coordinates and added in adapter order, which
                // getItemRect and getPointOf rely on.
                curRow.addRect(new Rect(left, top, left + width, top + height));

                rowHeight = height > rowHeight ? height : rowHeight;
                rowWidth += columnSpan;
            }
            previousIds = curIds;
        }
        // Drops trailing children when the adapter shrank without a type mismatch; with a count of
        // 0 the loop is skipped, every child is removed and previousIds is cleared so the next
        // pass builds from scratch.
        int itemCount = adapter.getCount();
        if (contentLayout.getChildCount() > itemCount) {
            contentLayout.removeViews(itemCount, contentLayout.getChildCount() - itemCount);
        }
        if (itemCount == 0) {
            previousIds = null;
        }
        invalidate();
    }

    /**
     * Only full-span items can be dragged; otherwise the drag fields are cleared and false is
     * returned. createDragDrawable must run before startLiftAnimation because the animator reads
     * originRect and dragRect set there; the child goes INVISIBLE so it keeps its space while the
     * image stands in for it.
     */
    private boolean startDrag(int position) {
        boolean ret = true;
        boolean isFullSpan = adapter.isFullSpan(position);
        View v = getChildViewAt(position);
        if (!isFullSpan || v == null) {
            draggedItemId = -1;
            dragDrawable = null;
            isDragging = false;
            ret = false;
        } else {
            draggedItemId = adapter.getItemId(position);
            dragDrawable = createDragDrawable(v);
            isDragging = true;

            startLiftAnimation();

            v.setVisibility(View.INVISIBLE);
            invalidate();
        }
        return ret;
    }

    /**
     * Grows the image around the child's centre by up to 10 percent over 200 ms: a 400 by 200
     * child reaches hDiff 20 and vDiff 10, ending at 440 by 220. targetRect is rebuilt each frame
     * and move events offset the image from it.
     */
    private void startLiftAnimation() {
        ValueAnimator a = ValueAnimator.ofFloat(0, 1f);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animFraction = (Float) animation.getAnimatedValue();
                int width = originRect.width();
                int height = originRect.height();
                int hDiff = (int) (width * 0.1f * animFraction / 2);
                int vDiff = (int) (height * 0.1f * animFraction / 2);
                targetRect = new Rect(originRect.left - hDiff, originRect.top - vDiff,
                        originRect.right + hDiff, originRect.bottom + vDiff);
                dragRect.set(targetRect);
                dragDrawable.setBounds(dragRect);
                invalidate();
            }
        });
        a.setDuration(200);
        a.start();
    }

    /**
     * Uses the down point recorded in onInterceptTouchEvent, already in content coordinates.
     */
    private void dragAtTouchPoint() {
        int pos = getPositionAt(downX, downY);
        beginDrag(pos);
    }

    /**
     * Edit mode starts only when startDrag succeeds; swap candidates are then collected and the
     * listener is told edit mode began.
     */
    public void beginDrag(int pos) {
        if (editModeEnabled && pos != -1 && startDrag(pos)) {
            collectSameSizeIds(pos);
            dragActive = true;
            if (editModeListener != null) {
                editModeListener.onEditModeChanged(true);
            }
        }
    }

    /**
     * Clears drag mode and lets parents intercept touches again; the drag image itself is cleared
     * by restoreItems.
     */
    public void endEditing() {
        dragActive = false;

        requestDisallowInterceptTouchEvent(false);
        if (editModeListener != null) {
            editModeListener.onEditModeChanged(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In drag mode every event is claimed, so moves reach onTouchEvent; up and cancel end the
        // drag here as well. Outside drag mode the down point is recorded and the long press
        // armed, a move beyond touchSlop on either axis (11 px with a slop of 10) disarms it, and
        // any other action disarms it too.
        if (isEditModeEnabled()) {
            if (dragActive) {
                if (scrollEnabled) {
                    requestDisallowInterceptTouchEvent(true);
                }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_UP:
                        finishDrag();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        cancelDrag();
                        break;
                    default:
                        break;
                }
                return true;
            } else {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    dragOffsetY = 0;
                    dragOffsetX = 0;
                    downX = (int) ev.getX();
                    downY = (int) ev.getY() + getScrollY();
                    activePointerId = ev.getPointerId(0);
                    scheduleLongPress();
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    if (longPressPending) {
                        int moveX = (int) ev.getX();
                        int moveY = (int) ev.getY() + getScrollY();
                        if (Math.abs(moveX - downX) > touchSlop || Math.abs(moveY - downY) > touchSlop) {
                            stopLongPressTimer();
                        }
                    }
                } else {
                    stopLongPressTimer();
                }
            }
        }
        // Reached when not in drag mode, so the ScrollView can still take over for ordinary
        // scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The message goes through DragHandler, which calls onLongPress after 800 ms unless
     * stopLongPressTimer removed it first.
     */
    public void scheduleLongPress() {
        longPressPending = true;
        Message msg = handler.obtainMessage(MSG_LONG_CLICK);
        handler.sendMessageDelayed(msg, 800);
    }

    public void stopLongPressTimer() {
        longPressPending = false;
        handler.removeMessages(MSG_LONG_CLICK);
    }

    /**
     * Every event handled here stops the long-press timer. While disabled, which happens during
     * the drop and shift animations, ACTION_DOWN is refused so the gesture is not taken.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        stopLongPressTimer();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new down in drag mode calls startDrag rather than beginDrag, so the candidate
                // list and the edit-mode listener are not run again.
                if (dragActive && isEnabled()) {
                    int pos = getPositionAt(downX, downY);
                    if (pos != -1) {
                        startDrag(pos);
                    }
                } else if (!isEnabled()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            case MotionEvent.ACTION_UP:
                finishDrag();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The value is a pointer index taken from the action bits; getPointerId turns it
                // into an id so only lifting the tracked pointer ends the drag.
                int pointerId = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (ev.getPointerId(pointerId) == activePointerId) {
                    finishDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    break;
                }
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                currentY = (int) ev.getY(pointerIndex) + getScrollY();
                currentX = (int) ev.getX(pointerIndex);
                int yDiff = currentY - downY;
                int xDiff = currentX - downX;
                if (isDragging) {
                    if (targetRect != null) {
                        // The image follows the finger from the lifted rect: its top-left is
                        // targetRect plus the delta from the down point plus the offsets carried
                        // over from earlier swaps; the event is consumed so the ScrollView does
                        // not scroll as well.
                        dragRect.offsetTo(targetRect.left + xDiff + dragOffsetX, targetRect.top + yDiff + dragOffsetY);
                        dragDrawable.setBounds(dragRect);
                        invalidate();
                        updateDragPosition();
                        autoScrolling = false;
                        updateAutoScroll();
                        return true;
                    }
                    break;
                } else {
                    // A non-dragging move with scrolling disabled is refused, so the ScrollView
                    // never scrolls.
                    if (!scrollEnabled) {
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void updateAutoScroll() {
        autoScrolling = autoScrollIfNeeded(dragRect);

    }

    /**
     * refRect is in content coordinates. It scrolls up one step when its top is at or above the
     * visible top and the view is not at the start, and down when its bottom is at or below the
     * visible bottom and content remains; for example with getScrollY 300 a top of 290 scrolls up
     * by scrollStep. It returns true only when a scroll was issued, and runs once per move event.
     */
    public boolean autoScrollIfNeeded(Rect refRect) {
        boolean ret = true;
        int scrollY = computeVerticalScrollOffset();
        int height = getHeight();
        int scrollExtent = computeVerticalScrollExtent();
        int scrollRange = computeVerticalScrollRange();
        int top = refRect.top;
        int curHeight = refRect.height();
        if (top <= getScrollY() && scrollY > 0) {
            smoothScrollBy(0, -scrollStep);
        } else if (top + curHeight >= getScrollY() + height && scrollY + scrollExtent < scrollRange) {
            smoothScrollBy(0, scrollStep);
        } else {
            ret = false;
        }
        return ret;
    }


    /**
     * x and y are content-layout coordinates; only VISIBLE children match, so the hidden dragged
     * child is skipped, and the first child whose hit rect holds the point wins, else -1.
     */
    public int getPositionAt(int x, int y) {
        Rect child_frame = new Rect();
        // The loop's upper bound is inclusive.
        for (int i = getFirstVisiblePosition(); i <= getLastVisiblePosition(); i++) {
            View view = contentLayout.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                view.getHitRect(child_frame);
                if (child_frame.contains(x, y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The drag image is drawn after the children so it lies on top of them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragDrawable != null) {
            dragDrawable.draw(canvas);
        }
    }

    /**
     * originRect comes from the child's position in the content layout, and dragRect starts as a
     * copy of it.
     */
    private BitmapDrawable createDragDrawable(View view) {
        BitmapDrawable d = null;
        int width = view.getWidth();
        int height = view.getHeight();
        int top = view.getTop();
        int left = view.getLeft();
        Bitmap b = captureView(view);
        d = new BitmapDrawable(getResources(), b);
        originRect = new Rect(left, top, left + width, top + height);
        dragRect = new Rect(originRect);
        d.setBounds(dragRect);
        return d;
    }

    /**
     * Renders the view at its current size into an ARGB_8888 bitmap; Bitmap.createBitmap throws
     * for a zero width or height, so the child must already be laid out.
     */
    private Bitmap captureView(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        view.draw(c);
        return screenshot;
    }

    /**
     * Candidates are the dragged item plus every other full-span child whose layout rect has the
     * same width and height; a 494 by 247 item is left out when a 494 by 494 item is dragged. Only
     * these can become swap targets.
     */
    private void collectSameSizeIds(int position) {
        itemIds.clear();
        Rect distRect = getItemRect(position);
        for (int i = getFirstVisiblePosition(); i <= getLastVisiblePosition(); i++) {
            if (i == position) {
                itemIds.add(draggedItemId);
            } else {
                if (adapter.isFullSpan(i)) {
                    Rect curRect = getItemRect(i);
                    if (curRect.width() == distRect.width() && curRect.height() == distRect.height()) {
                        itemIds.add(getIdForPosition(i));
                    }
                }
            }
        }
    }

    /**
     * Flattens rows by counting rects: with rows of 2 and 3 rects, pos 3 maps to row 1, rect 1.
     * Returns null past the last rect.
     */
    private Rect getItemRect(int pos) {
        int index = 0;
        for (int j = 0; j < rows.size(); j++) {
            Row row = rows.get(j);
            int count = row.getRectCount();
            if (pos < index + count) {
                return row.getRect(pos - index);
            } else {
                index = index + count;
            }
        }
        return null;
    }

    /**
     * Collect the IDs of the items with the same size as the given item
     */
    private void collectSameSizeFor(long draggedItemId) {
        // Looks up the dragged item's current adapter position, which changes after each swap,
        // before rebuilding the candidate list.
        collectSameSizeIds(getPositionForId(draggedItemId));
    }

    /**
     * Return the array index position for itemId.
     */
    public int getPositionForId(long itemId) {
        return adapter.getPositionForId(itemId);
    }

    /**
     * Compares by identity; -1 when the view is not a child of the content layout.
     */
    public int getPositionOfView(View view) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View v = contentLayout.getChildAt(i);
            if (view == v) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Relies on child i showing adapter position i; null when no child's position has the id.
     */
    public View getViewForId(long itemId) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View v = contentLayout.getChildAt(i);
            if (adapter.getItemId(i) == itemId) {
                return v;
            }
        }
        return null;
    }

    /**
     * Return id for index <code>position</code>
     *
     * @param position Index of child to retrieve id from
     */
    public long getIdForPosition(int position) {
        return adapter.getItemId(position);
    }

    /**
     * Every child counts as visible whatever the scroll position, so loops over visible positions
     * cover all children; with no children the last position is -1 and those loops do not run.
     */
    public int getFirstVisiblePosition() {
        return 0;
    }

    public int getLastVisiblePosition() {
        return contentLayout.getChildCount() - 1;
    }

    private View getChildViewAt(int position) {
        return contentLayout.getChildAt(position);
    }

    /**
     * Returns a grid point whose y is the row index and x the index within that row, not a column;
     * the third item of a row is (2, row).
     */
    public Point getPointOf(View view) {
        int pos = getPositionOfView(view);
        int curPos = 0;
        for (int j = 0; j < rows.size(); j++) {
            Row row = rows.get(j);
            int count = row.getRectCount();
            if (pos < curPos + count) {
                return new Point(pos - curPos, j);
            } else {
                curPos = curPos + count;
            }
        }
        return null;
    }

    /**
     * Runs on every drag move. The candidate list is rebuilt first, since earlier swaps change
     * positions, and the image centre is measured from originRect plus the carried offsets and the
     * finger delta.
     */
    private void updateDragPosition() {
        collectSameSizeFor(draggedItemId);
        int y = currentY - downY;
        int x = currentX - downX;
        int rectY = originRect.centerY() + dragOffsetY + y;
        int rectX = originRect.centerX() + dragOffsetX + x;
        View targetView = null;
        float hOff = 0;
        float vOff = 0;

        draggedView = getViewForId(draggedItemId);
        Point draggedPoint = getPointOf(draggedView);
        for (Long id : itemIds) {
            // 不计算自己
            if (id != draggedItemId) {
                View idView = getViewForId(id);
                if (idView != null) {
                    Point curPoint = getPointOf(idView);
                    boolean rectHit = false;

                    // Diagonal neighbours count as hit once the centre crosses both the near
                    // horizontal and near vertical edge of the candidate.
                    if (isTopRightOf(curPoint, draggedPoint)) {
                        // rect hit
                        rectHit = rectHit || (rectY < idView.getBottom() && rectX > idView.getLeft());
                    }
                    if (isTopLeftOf(curPoint, draggedPoint)) {
                        rectHit = rectHit || (rectY < idView.getBottom() && rectX < idView.getRight());
                    }
                    if (isBottomRightOf(curPoint, draggedPoint)) {
                        rectHit = rectHit || (rectY > idView.getTop() && rectX > idView.getLeft());
                    }
                    if (isBottomLeftOf(curPoint, draggedPoint)) {
                        rectHit = rectHit || (rectY > idView.getTop() && rectX < idView.getRight());
                    }


                    // 上边
                    if (isAbove(curPoint, draggedPoint)) {
                        // Straight neighbours need the centre to pass hitMargin inside the near
                        // edge: for a candidate below with top 600 and hitMargin 32, a hit needs
                        // rectY above 632.
                        rectHit = rectHit || (rectY < idView.getBottom() - hitMargin);
                    }
                    // 下边
                    if (isBelow(curPoint, draggedPoint)) {
                        rectHit = rectHit || (rectY > idView.getTop() + hitMargin);
                    }
                    // 右边
                    if (isRightOf(curPoint, draggedPoint)) {
                        rectHit = rectHit || (rectX > idView.getLeft() + hitMargin);
                    }
                    // 左边
                    if (isLeftOf(curPoint, draggedPoint)) {
                        rectHit = rectHit || (rectX < idView.getRight() - hitMargin);
                    }
                    if (rectHit) {
                        // With candidates sized like the dragged view both differences are zero,
                        // and since the test is >=, the last hit in itemIds order becomes the
                        // target.
                        float tmpHOff = Math.abs(getHalfWidth(idView) - getHalfWidth(draggedView));
                        float tmpVOff = Math.abs(getHalfHeight(idView) - getHalfHeight(draggedView));
                        if (tmpHOff >= hOff && tmpVOff >= vOff) {
                            targetView = idView;
                            hOff = tmpHOff;
                            vOff = tmpVOff;
                        }
                    }
                }
            }
        }
        if (targetView != null) {
            int dragPos = getPositionOfView(draggedView);
            int swapPos = getPositionOfView(targetView);
            long startId = getIdForPosition(dragPos);
            long targetId = getIdForPosition(swapPos);
            // Converts both views to sort positions in itemIds, the indices shiftItems works on.
            int startX = getPositionOfId(startId);
            int targetX = getPositionOfId(targetId);
            shiftItems(itemIds, startX, targetX);
            if (startX != -1 && targetX != -1) {
                int min = 0;
                int max = 0;
                if (startX > targetX) {
                    min = targetX;
                    max = startX;
                } else {
                    min = startX;
                    max = targetX;
                }
                // Redecorates every child between the two sort positions, so each shows the item
                // it now holds.
                for (int i = min; i <= max; i++) {
                    long id = itemIds.get(i);
                    refreshItem(getPositionForId(id));
                }
                // Resets the down point so later deltas start from here; PendingSwap carries the
                // delta x, y into dragOffsetX and dragOffsetY so the image stays under the finger.
                downY = currentY;
                downX = currentX;
                PendingSwap pendingSwap = new PendingSwap(x, y);
                pendingSwap.scheduleSwap(startX, targetX);
                // The listener gets the child positions from before the swap.
                notifySwitch(dragPos, swapPos);

            }

        }
    }


    /**
     * Integer division runs before the cast, so odd sizes round down: a width of 101 gives 50.
     */
    public float getHalfWidth(View v) {
        return Math.abs((v.getRight() - v.getLeft()) / 2);
    }

    public float getHalfHeight(View v) {
        return Math.abs((v.getBottom() - v.getTop()) / 2);
    }

    /**
     * Without an active drag, or with the dragged child gone, this falls back to cancelDrag.
     * Otherwise dragRect is set to the bounds of the child that now holds the dragged item, which
     * may differ from the start slot after swaps, and the image is animated there.
     */
    private void finishDrag() {
        final View v = getViewForId(draggedItemId);
        if (v == null || (!isDragging && !releasePending)) {
            cancelDrag();
            return;
        }
        isDragging = false;
        releasePending = false;
        autoScrolling = false;
        activePointerId = -1;
        dragRect.set(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

        // The drop animation, whose end callback calls restoreItems, runs only above API level 11.
        if (Build.VERSION.SDK_INT > 11) {
            animateDropBack(v);
        }
    }

    /**
     * ObjectAnimator drives the drawable's bounds property through setBounds; with one value
     * given, the start value is read from the drawable's current bounds.
     */
    private void animateDropBack(final View v) {
        TypeEvaluator<Rect> typeEvaluator = new TypeEvaluator<Rect>() {
            @Override
            public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
                return lerpRect(fraction, startValue, endValue);
            }

            // Interpolates each edge alone: a left of 100 going to 300 is 200 at fraction 0.5.
            public Rect lerpRect(float fraction, Rect startValue, Rect endValue) {
                return new Rect(
                        lerp(startValue.left, endValue.left, fraction),
                        lerp(startValue.top, endValue.top, fraction),
                        lerp(startValue.right, endValue.right, fraction),
                        lerp(startValue.bottom, endValue.bottom, fraction));
            }

            public int lerp(int A, int B, float fraction) {
                // The difference is scaled and truncated toward zero.
                return (int) (A + (int) (B - A) * fraction);
            }
        };
        ObjectAnimator dropAnimator = ObjectAnimator.ofObject(dragDrawable, "bounds", typeEvaluator, dragRect);
        dropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        dropAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Disables the view for the 200 ms drop so a new touch cannot start while the
                // image flies back.
                isReturning = true;
                updateEnabledState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isReturning = false;
                updateEnabledState();
                restoreItems(v);
            }
        });
        dropAnimator.setDuration(200);
        dropAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dropAnimator.start();
    }

    /**
     * Items are restored only when a drag image is shown; pointer tracking is cleared in every
     * case.
     */
    private void cancelDrag() {
        final View v = getViewForId(draggedItemId);
        if (isDragging) {
            restoreItems(v);
        }
        isDragging = false;
        autoScrolling = false;
        activePointerId = -1;
    }

    /**
     * The content layout's background shows through the itemSpacing gaps between items.
     */
    public void setDividerColor(int color) {
        contentLayout.setBackgroundColor(color);
    }


    /**
     * Clears the candidate list and drag id, shows the dragged child again and drops the image so
     * dispatchDraw stops painting it, then makes children visible, redecorates them and leaves
     * edit mode.
     */
    private void restoreItems(View v) {
        itemIds.clear();
        draggedItemId = -1;
        v.setVisibility(View.VISIBLE);
        dragDrawable = null;

        for (int i = 0; i < getLastVisiblePosition() - getFirstVisiblePosition(); i++) {
            v = contentLayout.getChildAt(i);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
            adapter.decorateView(v, i);
        }
        endEditing();
        invalidate();
    }

    /**
     * Shift items
     *
     * @param itemIds 子视图id集合
     * @param first   拖动视图排序位置
     * @param position  目标视图排序位置
     */
    private void shiftItems(List<Long> itemIds, int first, int position) {
        // Moves the item at sort position first to position by swapping pairs through the adapter,
        // resolving each id to its current adapter position just before each call. With itemIds a,
        // b, c, first 0 and position 2, the calls are swap(a, c) then swap(c, b); exchanging each
        // pair turns a, b, c into b, c, a. itemIds itself is not reordered here.
        long nextOne;
        long thisId;
        if (first < position) {
            thisId = itemIds.get(first);
            for (int i = position; i > first; --i) {
                nextOne = itemIds.get(i);
                adapter.swap(getPositionForId(thisId), getPositionForId(nextOne));
                thisId = nextOne;
            }
        } else {
            thisId = itemIds.get(first);
            for (int i = position; i < first; ++i) {
                nextOne = itemIds.get(i);
                adapter.swap(getPositionForId(thisId), getPositionForId(nextOne));
                thisId = nextOne;
            }
        }

    }

    /**
     * The eight direction tests compare grid points from getPointOf: the four diagonal tests need
     * both row and in-row index to differ, the four straight tests need one of them to match.
     */
    private boolean isBottomLeftOf(Point curPoint, Point dragPoint) {
        return curPoint.y > dragPoint.y && curPoint.x < dragPoint.x;
    }

    private boolean isBottomRightOf(Point curPoint, Point dragPoint) {
        return curPoint.y > dragPoint.y && curPoint.x > dragPoint.x;
    }

    private boolean isTopLeftOf(Point curPoint, Point dragPoint) {
        return curPoint.y < dragPoint.y && curPoint.x < dragPoint.x;
    }

    private boolean isTopRightOf(Point curPoint, Point dragPoint) {
        return curPoint.y < dragPoint.y && curPoint.x > dragPoint.x;
    }

    private boolean isAbove(Point curPoint, Point dragPoint) {
        return curPoint.y < dragPoint.y && curPoint.x == dragPoint.x;
    }

    private boolean isBelow(Point curPoint, Point dragPoint) {
        return curPoint.y > dragPoint.y && curPoint.x == dragPoint.x;
    }

    private boolean isRightOf(Point curPoint, Point dragPoint) {
        return curPoint.y == dragPoint.y && curPoint.x > dragPoint.x;
    }

    private boolean isLeftOf(Point curPoint, Point dragPoint) {
        return curPoint.y == dragPoint.y && curPoint.x < dragPoint.x;
    }

    /**
     * Does not relayout; call relayout afterwards for the new spacing to show.
     */
    public void setItemSpacing(int spacing) {
        this.itemSpacing = spacing;
    }

    /**
     * Lays out at once; before the first measure the width is 0, so the first real pass comes from
     * onSizeChanged.
     */
    public void setAdapter(LayoutAdapter adapter) {
        this.adapter = adapter;
        relayout();
    }

    public LayoutAdapter getAdapter() {
        return adapter;
    }

    private void notifySwitch(int pos1, int pos2) {
        if (switchListener != null) {
            switchListener.onSwitchPosition(pos1, pos2);
        }
    }

    public void setOnSwitchPositionListener(OnSwitchPositionListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * The view stays disabled while either the drop or the shift animation runs.
     */
    private void updateEnabledState() {
        setEnabled(!isReturning && !isSwapping);
    }

    /**
     * Runs from DragHandler once the 800 ms timeout elapses; the flag check ignores a timeout for
     * a gesture that was disarmed.
     */
    protected void onLongPress() {
        if (longPressPending) {
            dragAtTouchPoint();
        }
    }

    /**
     * Return the array index position for id.
     */
    private int getPositionOfId(long id) {
        // id is a primitive long, so comparing with the Long from the list unboxes it and compares
        // values.
        for (int index = 0; index < itemIds.size(); index++) {
            if (id == itemIds.get(index)) {
                return index;
            }
        }
        return -1;
    }

    private long getIdAt(int pos) {
        return itemIds.get(pos);
    }

    /**
     * Children keep their slots and only their content moved through decorateView, so each shifted
     * view starts translated by the offset from its neighbour toward start and slides to zero,
     * looking as if its content travelled from the old slot. A view at left 504 whose neighbour
     * sits at left 0 starts at translationX -504.
     */
    private void animateShift(int start, int position) {
        StringBuffer debugSB = new StringBuffer();
        for (long id : itemIds) {
            debugSB.append("  " + (id + 1));
        }
        List<Animator> animators = new LinkedList<Animator>();
        if (position < start) {
            View lastView = getViewForId(getIdAt(start));
            for (int i = position; i < start; i++) {
                View curView = getViewForId(getIdAt(i));
                float startX = 0;
                float endX = 0;
                float startY = 0;
                float endY = 0;
                startX = lastView.getLeft() - curView.getLeft();
                endX = 0;

                startY = lastView.getTop() - curView.getTop();
                endY = 0;
                animators.add(createTranslateAnimator(curView, startX, endX, startY, endY));
                lastView = curView;
            }
        } else {
            View lastView = getViewForId(getIdAt(start));
            for (int i = position; i > start; i--) {
                View curView = getViewForId(getIdAt(i));
                float startX = 0;
                float endX = 0;
                float startY = 0;
                float endY = 0;
                startX = lastView.getLeft() - curView.getLeft();
                endX = 0;

                startY = lastView.getTop() - curView.getTop();
                endY = 0;
                animators.add(createTranslateAnimator(curView, startX, endX, startY, endY));
                lastView = curView;
            }
        }
        // All slides run together for 200 ms, and isSwapping disables the view while they play.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                isSwapping = true;
                updateEnabledState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isSwapping = false;
                updateEnabledState();
            }
        });
        animatorSet.start();
    }

    /**
     * Runs the X and Y translations together; the returned set is nested inside animateShift's
     * outer set.
     */
    @TargetApi(11)
    private AnimatorSet createTranslateAnimator(View target, float startX, float endX, float startY, float endY) {

        ObjectAnimator translateAnimatorX = ObjectAnimator.ofFloat(target, "translationX", startX, endX);
        ObjectAnimator translateAnimatorY = ObjectAnimator.ofFloat(target, "translationY", startY, endY);
        AnimatorSet translateAnimator = new AnimatorSet();
        translateAnimator.playTogether(translateAnimatorX, translateAnimatorY);
        return translateAnimator;
    }

    /**
     * Receives the child positions of the dragged and target items from before the swap.
     */
    public interface OnSwitchPositionListener {
        void onSwitchPosition(int position1, int position2);
    }

    public interface OnScrollChangedListener {

        /**
         * Called from onScrollChanged with the new and old scroll offsets.
         */
        void onScroll(DynamicLayout scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Defers the shift animation of a swap to the next pre-draw pass.
     */
    private class PendingSwap implements SwapScheduler {
        private int deltaX;
        private int deltaY;

        public PendingSwap(int deltaX, int deltaY) {
            this.deltaX = deltaX;
            this.deltaY = deltaY;
        }

        @Override
        public void scheduleSwap(final int fromPosition, final int toPosition) {
            getViewTreeObserver().addOnPreDrawListener(
                    new SwapOnPreDraw(fromPosition, toPosition));
        }

        private class SwapOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
            private final int toPosition;
            private final int fromPosition;

            SwapOnPreDraw(int fromPosition, int toPosition) {
                this.toPosition = toPosition;
                this.fromPosition = fromPosition;
            }

            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);

                dragOffsetY = dragOffsetY + deltaY;
                dragOffsetX = dragOffsetX + deltaX;

                animateShift(fromPosition, toPosition);
                assert draggedView != null;
                draggedView.setVisibility(View.VISIBLE);
                draggedView = getViewForId(draggedItemId);

                assert draggedView != null;
                draggedView.setVisibility(View.INVISIBLE);
                return true;
            }
        }
    }

    private interface SwapScheduler {
        void scheduleSwap(int fromPosition, int toPosition);
    }

    /**
     * Holds the rects of one layout row in the order layoutItems placed them, left to right.
     */
    public class Row {

        private List<Rect> rects;
        private int rowTop = 0;

        public Row() {
            rects = new ArrayList<>();
        }

        public void setRowTop(int rowTop) {
            this.rowTop = rowTop;
        }

        public void addRect(Rect rect) {
            rects.add(rect);
        }

        public Rect getRect(int position) {
            return rects.get(position);
        }

        public int getRectCount() {
            return rects.size();
        }
    }

    public void setEnableScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }


    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScroll(this, x, y, oldx, oldy);
        }
    }

    /**
     * Gets true after a successful beginDrag and false from endEditing.
     */
    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }

    /**
     * Holds the view through a WeakReference so queued delayed messages do not keep it alive; once
     * the view is collected, messages are dropped before reaching the base handler.
     */
    private static class DragHandler extends Handler {
        private WeakReference<DynamicLayout> ownerRef;

        public DragHandler(DynamicLayout owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            DynamicLayout owner = ownerRef.get();
            switch (msg.what) {
                case MSG_LAYOUT:
                    if (owner != null) {
                        owner.layoutItems(owner.getWidth(), owner.getHeight());
                    } else {
                        return;
                    }
                    break;
                case MSG_LONG_CLICK:
                    if (owner != null) {
                        owner.onLongPress();
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
