/*
 * Builds an activity base that inflates the subclass's layout, binds it with ButterKnife, sets up
 * the status bar and can insert a custom title bar. onCreate fixes the order: content view,
 * binding, status bar, then the style from getDefaultBarStyle. With DEFAULT, initActionBar
 * inflates a BaseActionBar, fills in its title and back button, and inserts it next to the
 * content. Subclasses restyle the bar through the protected size, color and background getters.
 * They add right-side items through addTextMenu, addImageMenu, addPopupAction or addRightView,
 * which all delegate to the bar.
 */
package com.talleno.cbase.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talleno.cbase.R;
import com.torsano.util.CommonUtils;

/**
 * actionbar
 */
public abstract class ActionBarActivity extends BaseActivity {

    /**
     * Stays null unless the DEFAULT style has been applied. Every method here that uses it without
     * a null check throws NullPointerException under NONE; only clearActions checks for null.
     */
    protected BaseActionBar actionBar;
    protected TextView titleView;//标题
    protected ImageView backIcon;//返回小箭头
    /**
     * Set only by addTextMenu, and each call replaces it with the newest TextView. setActionText
     * and getActionText therefore act on the last text item, and setActionText throws before any
     * item exists.
     */
    protected TextView actionText;//菜单文字

    public enum BarStyle {
        NONE,
        DEFAULT
    }

    protected BarStyle barStyle = BarStyle.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks its views up in the inflated layout.
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        setupStatusBar();
        barStyle = getDefaultBarStyle();
        // Runs after setContentView so the decor view hierarchy the bar is inserted into already
        // holds the content.
        applyBarStyle();
    }

    /**
     * 默认actionbar
     *
     * @return
     */
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.NONE;
    }

    /**
     * Only DEFAULT does anything. Applying DEFAULT again inflates and adds a second bar, and the
     * fields then point at the new one. Switching to NONE does not remove a bar that already
     * exists.
     */
    private void applyBarStyle() {
        switch (barStyle) {
            case DEFAULT:
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                ViewGroup content = (ViewGroup) decorView.getChildAt(0);
                initActionBar(content);
                // The bar is added at position 1 of the decor view's first child, after whatever
                // view sits at position 0.
                content.addView(actionBar, 1);
                actionBar.setLineVisible(View.VISIBLE);
                break;

        }
    }

    protected abstract int getContentLayoutId();

    /**
     * 设置actionbar下面的分割线
     *
     * @param lineVisible
     */
    protected void setActionBarLineVisible(int lineVisible) {
        actionBar.setLineVisible(lineVisible);
    }

    /**
     * 设置actionbar是否显示
     *
     * @param visibility
     */
    protected void setActionBarVisibility(int visibility) {
        actionBar.setVisibility(visibility);
    }

    /**
     * 设置默认actionBar
     *
     */
    protected void setBarStyle(BarStyle barStyle) {
        // Applies the style immediately, so setBarStyle(DEFAULT) creates the bar at that moment
        // with the activity title current then.
        this.barStyle = barStyle;
        applyBarStyle();
    }

    /**
     * actionbar右侧的menu按钮
     *
     * @param actionId
     * @param action
     */
    public void addTextMenu(final int actionId, final View.OnClickListener action) {
        // actionId is a string resource id. The text color is resolved from the getActionTextColor
        // resource id, and the size from getActionTextSize is in sp, as
        // TextView.setTextSize(float) uses sp.
        actionText = new TextView(this);
        actionText.setText(actionId);
        actionText.setGravity(Gravity.CENTER_VERTICAL);
        actionBar.addRightView(actionText, action);
        actionText.setTextColor(getResources().getColor(getActionTextColor()));
        actionText.setTextSize(getActionTextSize());
    }

    public void addRightView(View rightView, View.OnClickListener action) {
        actionBar.addRightView(rightView, action);
    }

    /**
     * actionbar menu中文字大小
     *
     * @return
     */
    protected int getActionTextSize() {
        // Interpreted as sp by setTextSize, so the default is 16sp.
        return 16;
    }

    /**
     * actionbar menu中文字的颜色
     *
     * @return
     */
    protected int getActionTextColor() {
        return R.color.font_special;
    }

    public void setActionText(int resource) {
        actionText.setText(resource);
    }

    public TextView getActionText() {
        return actionText;
    }

    /**
     * actionbar menu中的图标
     *
     * @param imageId
     * @param action
     */
    public void addImageMenu(final int imageId, View.OnClickListener action) {
        ImageView imageView = new ImageView(this);
        // imageId is a drawable resource, tinted with app_primary before it is placed on the
        // right.
        imageView.setImageDrawable(CommonUtils.tintDrawable(getResources().getDrawable(imageId), R.color.app_primary));
        actionBar.addRightView(imageView, action);
    }

    public void addPopupAction(final int imageId, View view) {
        ImageView imageView = new ImageView(this);
        // The bar wires a tap on the icon to toggle a popup; it tints the drawable and the popup
        // shows view as its content.
        actionBar.addRightViewWithPopup(this, imageView, imageId, view);
    }


    private void initActionBar(ViewGroup rootView) {
        // Inflated with rootView only to resolve layout params (attachToRoot false); applyBarStyle
        // adds it to the hierarchy itself.
        actionBar = (BaseActionBar) LayoutInflater.from(this)
                .inflate(R.layout.view_actionbar_custom, rootView, false);
        setActionBarBackground();
        titleView = (TextView) actionBar.findViewById(R.id.tv_title);
        titleView.setText(this.getTitle());
        titleView.setTextSize(getTitleSize());
        titleView.setTextColor(getResources().getColor(getTitleTextColor()));
        initBackButton();
        // 判断API level
        if (CommonUtils.isLollipopOrLater()) {
            // setupStatusBar lets content extend under the status bar on API 21+. This top padding
            // equal to the status bar height keeps the title below it.
            actionBar.setPadding(0, CommonUtils.getStatusBarHeight(getResources()), 0, 0);
        }
    }

    /**
     * Hook called before the title is set up; override it to change the bar background.
     */
    protected void setActionBarBackground() {
        actionBar.setBackgroundResource(R.color.background_actionbar_bg);
    }

    /**
     * Interpreted as sp by setTextSize.
     */
    protected int getTitleSize() {
        return 18;
    }

    protected int getTitleTextColor() {
        return R.color.font_primary;
    }

    protected void initBackButton() {
        backIcon = new ImageView(this);
        // R.mipmap.iv_return is the drawable. The view is a plain ImageView, so addLeftView tints
        // it with font_primary, and a tap runs the normal back handling.
        actionBar.addLeftView(backIcon, R.mipmap.iv_return, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    protected void setTitleText(String value) {
        // Throws NullPointerException when no DEFAULT bar was created, like setTitleResource.
        titleView.setText(value);
    }

    protected void setTitleResource(int titleId) {
        titleView.setText(getString(titleId));
    }

    /**
     * 透明状态栏
     */
    @TargetApi(21)
    protected void setupStatusBar() {

        // Below API 21 nothing happens. On 21+ the translucent flags are cleared and the layout
        // extends under the status bar. The bar color comes from getStatusBarColor, and
        // SystemBarTintManager tinting is enabled with a transparent color.
        if (CommonUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(getResources().getColor(getStatusBarColor()));

            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
        }
    }

    protected int getStatusBarColor() {
        return R.color.background_half_black;
    }


    public void showToastResource3(int resource) {
        // Resolves the string first, then shows it the same way showToast2 does.
        showToast2(getString(resource));
    }

    public void showToast2(String value) {
        CommonUtils.showToast(this, value);
    }

    /**
     * Removes every right-side item, whichever add method created it; does nothing when no bar
     * exists.
     */
    public void clearActions() {
        if (actionBar!=null) {
            actionBar.clearRightLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
