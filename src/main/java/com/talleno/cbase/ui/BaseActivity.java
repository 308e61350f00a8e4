/*
 * Provides an AppCompatActivity base that tracks resumed and destroyed flags from lifecycle
 * callbacks. It offers helpers for starting activities and showing toasts. It also hides the soft
 * keyboard when a touch goes down outside the focused EditText. Each touch passes through
 * dispatchTouchEvent, which runs that check before normal dispatch.
 */
package com.talleno.cbase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torsano.util.CommonUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onDestroy after super and never reset.
     */
    private boolean isDestroyed = false;
    /**
     * True only between onResume and onPause.
     */
    private boolean isResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 重新启动页面时,清除以前启动栈的页面
     *
     * @param clazz
     */
    protected void startActivityClearTop(Class clazz) {
        Intent i = new Intent(this, clazz);
        // CLEAR_TOP finishes the activities above an existing instance of clazz in the task before
        // it is brought forward.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * 启动带有返回值的 Activity
     *
     * @param cls
     * @param requestCode
     */
    protected void startActivityWithRequest(Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动带有返回值的 Activity
     *
     * @param cls
     * @param requestCode
     */
    protected void startActivityWithRequestAndExtras(Class cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    public boolean isActivityDestroyed() {
        return isDestroyed;
    }

    protected void showToastResource(int resId) {
        CommonUtils.showToastRes(this, resId);
    }



    protected void showToast(String value) {
        CommonUtils.showToast(this, value);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    public boolean isActivityResumed() {
        return isResumed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super dispatch, so the keyboard is hidden even if a child consumes the
        // touch.
        hideKeyboardOnTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
    
    public void hideKeyboardOnTouch(MotionEvent event) {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // getCurrentFocus may return null. instanceof then fails, so view is never
            // dereferenced.
            if (isTouchOutsideEditText(view, event)) hideKeyboard(view.getWindowToken());
        }
    }

    /**
     * Compares window coordinates from getLocationInWindow with the event position. The
     * comparisons are strict, so a touch on the edge counts as outside: for an EditText at left
     * 100, width 200, x 100 and x 300 are both outside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean click = false;
        //判断得到的焦点控件是否包含EditText
        if ((view instanceof EditText)) {
            //获取焦点控件所在界面的形状坐标
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                // 点击位置不在当前焦点的EditText内
                click = true;
            }
        }
        return click;
    }
    
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not hide a keyboard the user opened explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
