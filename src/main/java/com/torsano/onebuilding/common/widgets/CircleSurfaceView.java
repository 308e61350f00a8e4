/*
 * Draws a SurfaceView clipped to a circle. onMeasure records the measured width as the diameter,
 * and draw clips the canvas to a circle of that diameter before normal drawing runs; for a width
 * of 200 the circle is centred at (100, 100) with radius 100. The view registers itself as its own
 * surface callback, whose methods do nothing.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class CircleSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

	public CircleSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CircleSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();	
	}

	public CircleSurfaceView(Context context) {
		super(context);
		init();
		
	}
	
	private void init(){
		setFocusable(true);
		setFocusableInTouchMode(true);
		getHolder().addCallback(this);
	}
	
	private int diameter;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);		
		int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		// Height is not used, so the circle fits inside the view only when the height is at least
		// the width.
		diameter = newWidth;
		setMeasuredDimension(newWidth, newHeight);
	}
	
	@Override
	public void draw(Canvas canvas) {
		Path circlePath = new Path();
		// Integer division applies: a width of 201 gives centre (100, 100) and radius 100.
		circlePath.addCircle(diameter/2, diameter/2, diameter/2, Path.Direction.CCW);
		// REPLACE discards any clip already on the canvas and keeps only the circle.
		canvas.clipPath(circlePath, Region.Op.REPLACE);
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}

}
