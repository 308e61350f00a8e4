/*
 * Places children left to right, wrapping to a new row when a child would reach the width, and
 * makes them a single-choice group. onMeasure computes each child's rectangle into childBounds and
 * makes this view each child's click listener; onLayout only applies the stored rectangles. A
 * child's tag holds its state: "1" selected, "0" not selected, "2" locked.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;

import java.util.Hashtable;

public class CustomLayout extends LinearLayout implements View.OnClickListener {
	/**
	 * Keyed by child view; onLayout skips any child that has no entry yet.
	 */
	Hashtable<View, ItemBounds> childBounds = new Hashtable<View, ItemBounds>();
	int curLeft, curRight, curTop, curBottom;
	private final int itemVerticalSpace = getResources().getDimensionPixelOffset(R.dimen.space8);
	private final int itemHorizontalSpace = getResources().getDimensionPixelOffset(R.dimen.space12);
	private boolean canClick = true;
	
	private class ItemBounds {
        int left , top , right , bottom ;
    }

	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The width and height arguments are ignored.
	 */
	public CustomLayout(Context context, int width, int height) {
		this(context);
	}

	public CustomLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int count = getChildCount();
		curLeft = 0;
		curRight = 0;
		curTop = 0;
		curBottom = 0;
		int lineFirstIndex = 0;
		for (int i = 0; i < count; i++) {
			View childview = getChildAt(i);
			// Measuring with 0, 0 (UNSPECIFIED) lets each child take its preferred size regardless
			// of this layout's width.
			childview.measure(0, 0);
			int w = childview.getMeasuredWidth();
			int h = childview.getMeasuredHeight();
			curRight += w;
			ItemBounds bound = new ItemBounds();
			curLeft = computeLeft(i-lineFirstIndex, i);
			curRight = curLeft+childview.getMeasuredWidth();
			// Example with maxWidth 300, zero padding and spacing 12: children 100 wide sit at
			// 0–100 and 112–212; a third would span 224–324, so it wraps to the padding at the
			// next row.
			if (curRight >= maxWidth) {
				curLeft = getPaddingLeft();
				curRight = curLeft+childview.getMeasuredWidth();
				curTop += (h + itemVerticalSpace);
				lineFirstIndex = i;
			}
			curBottom = curTop+childview.getMeasuredHeight();
			bound.left = curLeft;
			bound.top = curTop;
			bound.right = curRight;
			bound.bottom = curBottom;
			childBounds.put(childview, bound);
			childview.setOnClickListener(this);
		}
		// The height is the last child's bottom plus the bottom padding; with no children it is
		// just the bottom padding.
		setMeasuredDimension(maxWidth, curBottom + getPaddingBottom());
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(1, 1);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childview = getChildAt(i);
			ItemBounds bound = childBounds.get(childview);
			if (bound != null) {
				childview.layout(bound.left, bound.top, bound.right, bound.bottom);
			}
		}
	}

	/**
	 * Returns the padding plus the widths of the recentWidth children before ipos plus one spacing
	 * each; for widths 100 and 80 with spacing 12, the third child starts at 0 + 100 + 12 + 80 +
	 * 12 = 204.
	 */
	public int computeLeft(int recentWidth, int ipos) {
		if (recentWidth>0){
			return computeLeft(recentWidth - 1, ipos - 1) + getChildAt(ipos - 1).getMeasuredWidth() + itemHorizontalSpace;
		}
		return getPaddingLeft();
	}

	public void setmCanClick(boolean canClick) {
		this.canClick = canClick;
	}

	public void onClick(View view) {
		String checkedtag = (String) view.getTag();
		// 如果不能点击或者是不能取消的状态,直接返回.
		if (!canClick || "2".equals(checkedtag)) {
			return;
		}

		// Each child has its own ItemBounds object, so comparing by identity finds the tapped
		// child.
		ItemBounds targetItem = childBounds.get(view);
		// 遍历子View

		for (View childView : childBounds.keySet()) {
			if (targetItem == childBounds.get(childView)) {
				// A second tap on the selected child deselects it, so the group may end with
				// nothing selected.
				if ("1".equals(checkedtag)) {
					resetView(childView);
					if (itemClickListener!=null){
						itemClickListener.onItemDeselected(view);
					}
				} else {
					setViewSelected(childView);
					if (itemClickListener!=null){
						itemClickListener.onItemSelected(view);
					}
				}
			} else {
				// Only one child stays selected; resetView leaves locked children as they are.
				resetView(childView);
			}
		}
	}

	// 重置view的选中状态
	private void resetView(View childView) {
		if ("2".equals(childView.getTag())) {// 不能取消选择的状态.
			return;
		}
		childView.setBackgroundResource(R.drawable.shape_product_item_bg2);

		// The check is an exact class match, so TextView subclasses keep their text colour.
		if (childView.getClass().getName().equals(TextView.class.getName())) {
			((TextView) childView).setTextColor(getContext().getResources().getColor(R.color.font_secondary));
		}
		childView.setTag("0");
	}

	private void setViewSelected(View childView) {
		childView.setTag("1");
		childView.setBackgroundResource(R.drawable.shape_product_item_bg1);

		if (childView.getClass().getName().equals(TextView.class.getName())) {
			((TextView) childView).setTextColor(getContext().getResources().getColor(R.color.font_special));
		}
	}

	private ItemClickListener itemClickListener;
	public void setOnItemClick(ItemClickListener listener){
		this.itemClickListener = listener;
	}

	public interface ItemClickListener{
		void onItemSelected(View view);

		void onItemDeselected(View view);
	}
}
