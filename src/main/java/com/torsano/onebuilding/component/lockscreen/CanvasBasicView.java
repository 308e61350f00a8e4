/*
 * Draws a filled red circle, an outlined circle with a 20px stroke, and two text lines inside the
 * outlined one, the first from setStatus. The horizontal centre is half the display width, not the
 * view's width.
 */
package com.torsano.onebuilding.component.lockscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**
 * 查看定义控件以及在控件上自定义画布
 *
 */

public class CanvasBasicView extends View {

  private final Paint strokePaint;
  private final Context context;
  private String statusText;


  // 在代码中引用View时使用此方法
  public CanvasBasicView(Context context) {
    this(context, null);
  }

  // 在布局文件中引用View时使用此方法
  public CanvasBasicView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onDraw(Canvas canvas) {  // 绘制该控件时调用
    super.onDraw(canvas);

    WindowManager wm = (WindowManager) getContext()
            .getSystemService(Context.WINDOW_SERVICE);
    int width = wm.getDefaultDisplay().getWidth();
    // At density 2.0, circlesize is 120px, placing the circles' centres at y -130 and y 370.
    int circlesize = dpToPx(120f)/2;
    int space = 250;
    int centerx = width / 2;
    int centery = circlesize-space;
    int centery2 = circlesize+space;
    Paint paint = new Paint();
    paint.setAntiAlias(false);
    paint.setColor(Color.RED);

    canvas.drawCircle(centerx, centery, circlesize, paint);


    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(20);
    canvas.drawCircle(centerx, centery2, circlesize, paint);

    Paint paint3 = new Paint();
    paint3.setTextSize(dpToPx(18f));
    // drawText needs a non-null string, so setStatus must run before the first draw.
    canvas.drawText(statusText,centerx-dpToPx(28f),centery2,paint3);

    Paint paint2 = new Paint();
    paint2.setTextSize(dpToPx(12f));
    canvas.drawText("开门保活",centerx-dpToPx(23f),centery2+dpToPx(18f),paint2);
  }

  public int dpToPx(float dp) {
    float density = getContext().getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel: 23dp at density 1.5 gives 34.5 +
    // 0.5, so 35px.
    return (int) (dp * density + 0.5f);
  }

  public void setStatus(String status) {
    // There is no invalidate here, so the new text shows on the next redraw.
    statusText=status;
  }
}
