/*
 * Clips the view's drawable to a mask shape, by default an oval that fills the padded content
 * area. onDraw draws the drawable into an offscreen layer, gets a mask bitmap from the current
 * MaskShape, and composites it with DST_IN so only the parts under the mask's opaque pixels reach
 * the screen. The mask is built on the first draw that has a drawable, then cached and reused
 * until it is recycled. Any exception during drawing is printed and the frame is left unfinished.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带蒙版效果的Image
 *
 */
public class MaskedImage extends ImageView {

    /**
     * DST_IN keeps the already drawn image (destination) only where the mask bitmap (source) has
     * alpha, scaled by that alpha.
     */
    private static final Xfermode XFERMODE=new PorterDuffXfermode(PorterDuff.Mode.DST_IN);


    /**
     * 原始蒙版Bitmap缓存
     */
    private Bitmap cachedMask;

    /**
     * 蒙版效果创建接口
     */
    private MaskShape maskShape=new CircleMaskShape();

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null is rejected with a NullPointerException. cachedMask is not cleared here, so onDraw
     * keeps using a mask it already built until that bitmap is recycled.
     */
    public void setMaskShape(MaskShape maskShape){
        if(maskShape==null){
            throw new NullPointerException("shape can't be null ");
        }
        this.maskShape=maskShape;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable there is nothing to mask, so the plain ImageView drawing runs.
        if (drawable==null) {
            super.onDraw(canvas);
            return;
        }
        try{
            // The paint is created once, on the first masked draw, and reused on every later
            // frame.
            if(maskPaint==null){
                maskPaint =new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(XFERMODE);
            }

            // 获取填充区域
            int paddingLeft=getPaddingLeft();
            int paddingTop=getPaddingTop();
            // width and height hold the right and bottom edges of the content area, not sizes: a
            // 200 px wide view with 10 px padding on each side gives left 10 and right 190.
            int width = getWidth()-getPaddingRight();
            int height = getHeight()-getPaddingBottom();
            // 在离屏图层中绘制图片，再用蒙版做DST_IN合成
            int sc = canvas.saveLayer(paddingLeft, paddingTop,
                    width, height, null,
                    Canvas.MATRIX_SAVE_FLAG |
                            Canvas.CLIP_SAVE_FLAG |
                            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                            Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                            Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            // The drawable is stretched to fill the padded area, whatever its own size.
            drawable.setBounds(paddingLeft,paddingTop,width,height);
            drawable.draw(canvas);
            // The mask is created lazily because CircleMaskShape reads the view's size and
            // padding, which are only set once the view has been laid out.
            if(cachedMask ==null || cachedMask.isRecycled()){
                this.cachedMask = maskShape.createMask();
            }
            // The mask is drawn at the content origin so that it lines up with the drawable bounds
            // set above.
            canvas.drawBitmap(cachedMask, paddingLeft, paddingTop, maskPaint);
            // Restoring the layer composites the masked result onto the real canvas. Skipping this
            // would leave the layer unmerged.
            canvas.restoreToCount(sc);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Paint maskPaint;
    /**
     * 生成蒙版的Bitmap
     */
    public interface MaskShape{
        /**
         * 创建蒙版
         */
        Bitmap createMask();
    }


    /**
     * 圆形蒙版生成
     */
    public class CircleMaskShape implements MaskShape{

        /**
         * As an inner class, this shape reads the enclosing view's current padding and size each
         * time it is called.
         */
        @Override
        public Bitmap createMask() {
            int paddingLeft=getPaddingLeft();
            int paddingTop=getPaddingTop();
            int width = getWidth()-getPaddingRight();
            int height = getHeight()-getPaddingBottom();
            // The bitmap has the size of the content area. For a 200x200 view with 10 px padding
            // it is 180x180, and the oval becomes a circle. A zero or negative size makes
            // createBitmap throw, and onDraw's catch handles that.
            Bitmap mask = Bitmap.createBitmap(width-paddingLeft,
                    height-paddingTop,
                    Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(mask);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // Only the mask's alpha matters under DST_IN. The colour is arbitrary, and
            // anti-aliasing softens the edge.
            maskCanvas.drawOval(new RectF(0, 0, width-paddingLeft, height-paddingTop), paint);
            return mask;
        }
    }
}
