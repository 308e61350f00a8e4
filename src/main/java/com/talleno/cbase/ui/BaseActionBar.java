/*
 * Provides a title bar view: initView inflates an inner layout holding left and right LinearLayout
 * slots and a bottom line view. Callers append views to either slot. Each gets wrap-content width,
 * match-parent height, horizontal padding derived from 6dp and the given click listener.
 * addRightViewWithPopup also wires a tap toggle for a PopupWindow. That window is one field for
 * the whole bar, created lazily on the first tap and reused afterwards.
 */
package com.talleno.cbase.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleno.cbase.R;
import com.torsano.util.CommonUtils;

/**
 * class desc：标题栏(ActionBar)
 */
public class BaseActionBar extends RelativeLayout {

    private LayoutInflater inflater;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView lineView;
    private Context context;

    /**
     * 弹出层初始化
     **/
    private PopupWindow popupWindow = null;
    /**
     * 6dp converted to pixels in initView. Right views get it on each side, left views get twice
     * it, and the right slot gets it as end padding.
     */
    private int itemPadding = 0;

    public BaseActionBar(Context context) {
        super(context);
        // The context field must be set before initView, which inflates through it; every
        // constructor follows this order.
        this.context = context;
        initView();
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public BaseActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 获取右侧图标布局，用于特殊控制
     */
    public LinearLayout getRightLayout() {
        // Returns the right slot found in initView, for callers that need direct control over it.
        if (rightLayout != null)
            return rightLayout;
        return null;
    }

    public void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added, so the inner root keeps no layout params
        // from its XML parent.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.view_actionbar_base, null);
        this.addView(view);
        rightLayout = (LinearLayout) view.findViewById(R.id.ll_right);
        leftLayout = (LinearLayout) view.findViewById(R.id.ll_left);
        lineView = (TextView) view.findViewById(R.id.line_actionbar_base);

        itemPadding = CommonUtils.dpToPx(context, 6);
        rightLayout.setPadding(0, 0, itemPadding, 0);
    }

    /**
     * 设置底部横线
     *
     * @param visible
     */
    public void setLineVisible(int visible) {
        lineView.setVisibility(visible);
    }

    /**
     * 在标题栏添加左边的按钮
     *
     * @param view
     * @param txt
     * @param btnClickListener
     */
    public void addLeftView(View view, int txt, OnClickListener btnClickListener) {
        // Compares the exact class name, so only plain ImageView or TextView get an icon or text;
        // subclasses of either are added without one. txt is a drawable id for images and a string
        // id for text.
        if (view.getClass().getName().equals("android.widget.ImageView")) {
            ((ImageView) view).setImageDrawable(CommonUtils.tintDrawable(context.getResources().getDrawable(txt), R.color.font_primary));
        } else if (view.getClass().getName().equals("android.widget.TextView")) {
            ((TextView) view).setText(context.getResources().getString(txt));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Left items get double padding: with itemPadding p, each side is 2p.
        int pandding = itemPadding * 2;
        view.setPadding(pandding, 0, pandding, 0);
        leftLayout.addView(view, params);
        view.setOnClickListener(btnClickListener);
    }

    /**
     * 在ActionBar一侧添加布局
     *
     * @param view
     * @param btnClickListener
     */
    public void addRightView(View view, OnClickListener btnClickListener) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setPadding(itemPadding, 0, itemPadding, 0);
        rightLayout.addView(view, params);
        view.setOnClickListener(btnClickListener);
    }

    /**
     * 在ActionBar一侧添加布局
     */
    public void addRightViewWithPopup(final Activity activity, final View view, int txt, final View popupView) {
        // Uses the same exact-class rule as addLeftView, but tints images with app_primary instead
        // of font_primary.
        if (view.getClass().getName().equals("android.widget.ImageView")) {
            ((ImageView) view).setImageDrawable(CommonUtils.tintDrawable(context.getResources().getDrawable(txt), R.color.app_primary));
        } else if (view.getClass().getName().equals("android.widget.TextView")) {
            ((TextView) view).setText(context.getResources().getString(txt));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setPadding(itemPadding, 0, itemPadding, 0);
        rightLayout.addView(view, params);
        // Tap cycle: the first tap creates the popup if needed and shows it, and the next one
        // hides it while shown.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is shared, so the popupView of whichever popup item is tapped first
                // becomes its content. Later popup items reuse that window and ignore their own
                // popupView.
                if (popupWindow == null) {
                    createPopupWindow(popupView);
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    Rect rect = new Rect();
                    // rect.top is the top of the visible window area, below the status bar. y adds
                    // space36 to it; for example rect.top 72px plus space36 at 108px gives y 180.
                    // With TOP|RIGHT gravity, x is space5 measured from the right edge.
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int x = activity.getResources().getDimensionPixelSize(R.dimen.space5);
                    int y = rect.top + activity.getResources().getDimensionPixelSize(R.dimen.space36);
                    popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, x, y);
                }
            }
        });
    }

    /**
     * 创建浮动窗口
     *
     * @param contentView
     */
    private void createPopupWindow(View contentView) {
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        // 不设置popupWindow的背景不能够被back取消
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // A focusable popup that is outside-touchable is dismissed by a tap outside it as well as
        // by back.
        popupWindow.setFocusable(true);
    }

    /**
     * 取消悬浮层（Popup）
     */
    public void dismissPopup() {
        // No-op if no popup item has been tapped yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * 清除右侧图标
     */
    public void clearRightLayout() {
        if (rightLayout != null) {
            // Removes only the right-side views; a popup window already created stays and is
            // reused by later popup items.
            rightLayout.removeAllViews();
        }
    }

    public LinearLayout getLeftLayout() {
        if (leftLayout != null)
            return leftLayout;
        return null;
    }

}
