/*
 * Renders a visitor pass share picture and saves it as a JPEG. The picture is a white rounded card
 * with four corner dots, a wrapped title, a QR code of the share code, a location block led by an
 * icon, a hint and a period line. generateShareImage wraps each text with wrapText and sizes the
 * canvas with measureHeight from the line counts. It writes the QR code to a temporary file, then
 * draws the blocks top to bottom, each draw method returning the y position where the next begins.
 * The saved path goes to ShareCallback on the main thread, and isGenerating keeps a second call
 * from starting while one render is running.
 */
package com.torsano.onebuilding.component.vistorpass.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.qrcode.QrCodeGenerator2;
import com.torsano.util.AppContext;
import com.torsano.util.CommonUtils;
import com.torsano.util.GenericTask;
import com.torsano.util.PathUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 访客通行证分享图片
 */
public class VisitorPassShareImage<T> extends GenericTask<T> {
    //是否正在生成图片
    AtomicBoolean isGenerating = new AtomicBoolean(false);
    /**
     * Gap in pixels that measureHeight adds between wrapped lines and that drawLocationLines adds
     * before each location line after the first.
     */
    float spacing = AppContext.getContext().getResources().getDimension(R.dimen.space2);
    /**
     * Text sizes are pixels converted from sp in the constructor; for example 18 sp at a
     * scaledDensity of 3 gives 54 px.
     */
    float titleTextSize;
    float locationTextSize;
    float hintTextSize;

    public VisitorPassShareImage(T t) {
        super(t);
        Context context = AppContext.getContext();
        // Converting here, once, lets measureHeight and the draw methods share the same pixel
        // sizes.
        titleTextSize = spToPx(context, 18);
        locationTextSize = spToPx(context, 15);
        hintTextSize = spToPx(context, 13);
    }

    /**
     * 对要显示的文字进行折行，分成n行
     *
     * @param drawableResId 前面是否需要绘制icon的首行。 0--没有icon;非0--有icon
     */
    private ArrayList<String> wrapText(String text, int width, Paint paint, float textSize, int drawableResId) {
        // The shared paint must carry this size before measureText, or the line widths would be
        // measured at the wrong size.
        paint.setTextSize(textSize);

        ArrayList<String> textLines = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        int size = text.length();
        float rectWidth;
        if (drawableResId != 0) {
            //第一行有icon
            Bitmap bitmap = null;
            int iconOffset = 0;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills options.outWidth with the icon width and normally
                // returns no bitmap, so the icon pixels are not loaded.
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(),
                        drawableResId, options);
                iconOffset = options.outWidth;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != bitmap) {
                    bitmap.recycle();
                }
            }
            // The first line loses the icon width plus the space5 gap, the same room
            // drawLocationIcon leaves beside the icon.
            rectWidth = width - iconOffset - AppContext.getContext().getResources().getDimension(R.dimen.space5);
        } else {
            //第一行默认的长度
            rectWidth = width;
        }

        // Grows the current line one character at a time and advances i only when that character
        // is kept. When a character overflows, the line is saved without it and the same index is
        // tried again to start the next line. Example with width 100 and 30 px per character on
        // "ABCD": A, B and C reach 90, D makes 120, so "ABC" is saved and D then becomes the last
        // line. An empty text returns an empty list.
        for (int i = 0; i < size; ) {
            float lineWidth;
            if (textLines.size() == 0) {
                //第一行
                lineWidth = rectWidth;
            } else {
                lineWidth = width;
            }
            builder.append(text.substring(i, i + 1));
            float textWidth = paint.measureText(builder.toString(), 0, builder.length());
            if (textWidth < lineWidth) {
                i++;
                // The last character fits, so the partly filled builder is saved as the final
                // line.
                if (i >= size) {
                    textLines.add(builder.toString());
                }
            } else if (textWidth == lineWidth) {
                textLines.add(builder.toString());
                builder.delete(0, builder.length());
                i++;
            } else {
                textLines.add(builder.substring(0, builder.length() - 1));
                builder.delete(0, builder.length());
            }
        }
        return textLines;
    }

    /**
     * 根据内容计算画布高度
     * @param qrWidth 二维码宽度
     */
    private float measureHeight(Context context, int qrWidth, int titleSize, int contentSize,
                                int tipSize){
        // Sums the top gap, the blocks and the gaps between them in the same order
        // generateShareImage draws them. Each block of n lines counts n text heights plus n-1
        // spacings; two title lines at 54 px with spacing 6 give 114.
        float height = 0;
        //顶部空间
        height += context.getResources().getDimension(R.dimen.space34);
        //标题
        height += titleTextSize * titleSize + spacing * (titleSize -1);
        //标题距离二维码的距离
        height += context.getResources().getDimension(R.dimen.space20);
        //二维码大小
        height += qrWidth;
        //二维码与地址距离
        height += context.getResources().getDimension(R.dimen.space14);
        //地址
        height += locationTextSize * contentSize + spacing * (contentSize -1);
        //地址与有效期的距离
        height += context.getResources().getDimension(R.dimen.space10);
        //生效期
        height += hintTextSize * tipSize + spacing * (tipSize -1);
        //生效期与下次间隔距离
        height += context.getResources().getDimension(R.dimen.space60);
        //间隔
        height += hintTextSize;
        // Extra margin below the period line so it does not touch the bottom of the card.
        height += context.getResources().getDimension(R.dimen.space25);

        return height;
    }

    /**
     * 生成分享图片 耗时
     */
    public void generateShareImage(final String passcode, final String location, final ShareCallback callback){
        // isAlive comes from GenericTask; when it is false the method returns without calling the
        // callback.
        if (!isAlive()) {
            return;
        }

        // A call made while a render is running also returns silently, with no callback.
        if (isGenerating.get()) {
            return;
        }

        isGenerating.set(true);
        final Context context = AppContext.getContext();
        // The render runs on the io scheduler, and the observer below receives its result on the
        // Android main thread.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object emitter) {
                renderShareImage((Subscriber) emitter);
            }

            public void renderShareImage(Subscriber<? super String> emitter)  {
                Bitmap shareBitmap = null;
                FileOutputStream outputStream = null;
                File tempFile = null;

                try {
                    Paint textPaint = new Paint();
                    textPaint.setAntiAlias(true);
                    textPaint.setStyle(Paint.Style.FILL);

                    //整个分享图片的宽度
                    int width = (int)(CommonUtils.getScreenWidth(context) * 0.77F);
                    //内容距左右边距距离
                    int contentWidth = (int)(width * 0.74F);
                    ArrayList<String> titleArray =
                            wrapText(context.getString(R.string.visitor_pass_share_title),
                                    contentWidth, textPaint, titleTextSize, 0);
                    ArrayList<String> locationArray = wrapText(location, contentWidth, textPaint,
                            locationTextSize, R.mipmap.ic_visitor_pass_location);
                    ArrayList<String> contentArray =
                            wrapText(context.getString(R.string.visitor_pass_share_hint1),
                                    contentWidth, textPaint, hintTextSize, 0);
                    // The QR code is a contentWidth square, so contentWidth also serves as its
                    // height in the layout.
                    int height = (int)measureHeight(context, contentWidth, titleArray.size(), locationArray.size(), contentArray.size());

                    String shareUrl = VisitorPassUtils.buildShareCode(passcode);
                    String path = PathUtils.getAppDir() + "visitorPassQrCode.jpg";
                    // The QR image goes to a fixed file in the app directory, which is read back
                    // by drawQrCode and deleted in the finally block.
                    QrCodeGenerator2.encodeToFile(shareUrl, contentWidth, contentWidth, null, path);
                    tempFile = new File(path);
                    if (!tempFile.exists() || tempFile.length() < 0) {
                        emitter.onError(new Exception("create qrcode image failure"));
                        return;
                    }

                    // Its height comes from measureHeight, so the text and gaps drawn below must
                    // fit the heights assumed there.
                    shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    //画布
                    Canvas canvas = new Canvas(shareBitmap);
                    //画一个圆角矩形边框
                    float radius = context.getResources().getDimension(R.dimen.space2);
                    // White fills the card background; drawCornerCircle changes the paint colour
                    // afterwards, so the rectangle must be drawn first.
                    textPaint.setColor(0xffffffff);
                    RectF rectF = new RectF(0,0, width, height);
                    //圆角大小
                    canvas.drawRoundRect(rectF, radius, radius, textPaint);
                    //四个角上的圆点
                    drawCornerCircle(context, canvas, width, height, textPaint, 0);
                    drawCornerCircle(context, canvas, width, height, textPaint, 1);
                    drawCornerCircle(context, canvas, width, height, textPaint, 2);
                    drawCornerCircle(context, canvas, width, height, textPaint, 3);

                    // Each draw step receives the y where the previous block ended and returns
                    // where its own block ends.
                    float topSpacing = 0;
                    //标题
                    topSpacing = drawTitleLines(context, canvas, width, height, contentWidth, titleArray, textPaint);
                    //二维码
                    topSpacing = drawQrCode(context, canvas, width, contentWidth, topSpacing, path, textPaint);
                    //房间号
                    topSpacing = drawLocationLines(context, canvas, width, contentWidth, topSpacing, locationArray, textPaint);
                    //生效期
                    topSpacing += context.getResources().getDimension(R.dimen.space10);
                    // The value returned here is the baseline for the space60 gap and the period
                    // line that follow.
                    topSpacing = drawHintLines(context, canvas, contentArray, width, contentWidth, topSpacing, textPaint);
                    //间隔
                    topSpacing += context.getResources().getDimension(R.dimen.space60);
                    ArrayList<String> dashArray = new ArrayList<>(1);
                    dashArray.add(context.getString(R.string.visitor_pass_share_period));
                    // The period line goes through drawHintLines as a one-line list, so it gets
                    // the same trimming, centring and gray colour.
                    drawHintLines(context, canvas, dashArray, width, contentWidth, topSpacing, textPaint);

                    String shareImgPath = PathUtils.getAppDir() + "visitorPassShareImg.jpg";
                    File realFile = new File(shareImgPath);
                    // Any image left by an earlier run is removed before the new one is written.
                    if (realFile.exists()) {
                        realFile.delete();
                    }
                    outputStream = new FileOutputStream(realFile);
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    // onNext passes the path to callback.onSuccess on the main thread; onCompleted
                    // then clears isGenerating.
                    emitter.onNext(shareImgPath);
                    emitter.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // Runs on success, failure and the early QR return: it deletes the temporary
                    // QR file, recycles the bitmap once it has been written, and closes the
                    // stream.
                    if (null != tempFile && tempFile.exists()) {
                        tempFile.delete();
                    }
                    if (null != shareBitmap && !shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                    }
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>(){
                    @Override
                    public void onCompleted() {
                        // isGenerating is cleared only on a terminal event, so the next call is
                        // accepted after completion or an error.
                        isGenerating.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isGenerating.set(false);
                        if (null != callback) {
                            // The callback receives a fixed message from resources, not the
                            // exception itself.
                            callback.onFailure(context.getString(R.string.generate_share_img_failure));
                        }
                    }

                    @Override
                    public void onNext(String filePath) {
                        if (null != callback) {
                            callback.onSuccess(filePath);
                        }
                    }
                });
    }

    /**
     * 绘制四个角上的圆点
     * @param drawPosition 0-左上角；1-右上角；2-左下角；3-右下角
     */
    private void drawCornerCircle(Context context, Canvas canvas, int width, int height, Paint paint, int drawPosition) {
        // This leaves the paint in the dot colour; each later draw method sets its own colour
        // before drawing.
        paint.setColor(context.getResources().getColor(R.color.visitor_pass_share_circle));
        float radius = context.getResources().getDimension(R.dimen.space3);
        float leftPadding = context.getResources().getDimension(R.dimen.space16);
        float topPadding = context.getResources().getDimension(R.dimen.space16);
        float circleX = 0;
        float circleY = 0;
        // Each centre sits space16 plus the radius in from both edges, so every dot lies wholly
        // inside the card. Position 0 and any value other than 1, 2 or 3 give the top-left dot.
        switch (drawPosition) {
            case 1:
                circleX = width - leftPadding - radius;
                circleY = topPadding + radius;
                break;

            case 2:
                circleX = leftPadding + radius;
                circleY = height - topPadding - radius;
                break;

            case 3:
                circleX = width - leftPadding - radius;
                circleY = height - topPadding - radius;
                break;

            default:
                circleX = leftPadding + radius;
                circleY = topPadding + radius;
                break;
        }
        canvas.drawCircle(circleX, circleY, radius, paint);
    }

    /**
     * 绘制标题行
     */
    private float drawTitleLines(Context context, Canvas canvas, int width, int height, int contentWidth,
                                 ArrayList<String> titleArray, Paint paint) {
        //计算垂直位置
        float topSpacing = context.getResources().getDimension(R.dimen.space34);
        //绘制标题
        paint.setColor(context.getResources().getColor(R.color.visitor_pass_share_title));
        // Drawing starts at the same space34 top gap that measureHeight counts first.
        paint.setTextSize(titleTextSize);

        for (String line : titleArray) {
            // wrapText already fits each line, so trimming only matters if a measurement differs.
            line = trimToWidth(line, contentWidth, paint);
            float textWidth = paint.measureText(line, 0, line.length());
            // The left edge of the content column plus half its unused width. Example: width 831,
            // content 614 and text 400 give 217/2 = 108 by integer division, plus 107, so 215.
            float marginLeft = (width - contentWidth) / 2 + (contentWidth - textWidth)/2;
            if (marginLeft < 0) {
                marginLeft = 0;
            }
            drawCenteredText(canvas, line, marginLeft, topSpacing, titleTextSize, paint);
            // Title lines are stacked one text height apart, with no spacing between them.
            topSpacing += titleTextSize;
        }

        return topSpacing;
    }

    /**
     * 绘制二维码
     */
    private float drawQrCode(Context context, Canvas canvas, int width, int qrWidth, float topSpacing,
                             String path, Paint paint) {
        Bitmap qrBitmap = BitmapFactory.decodeFile(path);
        // Centres the QR code horizontally; its top is the space20 gap below the title, the same
        // gap measureHeight adds.
        float startX = (width - qrWidth)/2;
        float startY = topSpacing + context.getResources().getDimension(R.dimen.space20);
        canvas.drawBitmap(qrBitmap, startX, startY, paint);

        //更新topSpacing
        topSpacing = startY + qrWidth;
        return topSpacing ;
    }

    /**
     * 绘制-房号行
     */
    private float drawLocationLines(Context context, Canvas canvas, int width, int contentWidth,
                                    float topSpasing, ArrayList<String> locationArray, Paint paint) {
        float textSize = locationTextSize;
        paint.setColor(context.getResources().getColor(R.color.visitor_pass_share_localtion));
        paint.setTextSize(textSize);

        int index = 0;
        for (String line : locationArray) {
            // The first line goes through drawLocationIcon, which adds the space14 gap above it;
            // each later line adds spacing and is centred on its own.
            if (index == 0) {
                //第一行绘制图标
                topSpasing = drawLocationIcon(context, canvas, R.mipmap.ic_visitor_pass_location, line, textSize, width, contentWidth, topSpasing, paint);
            } else {
                topSpasing += spacing;
                line = trimToWidth(line, contentWidth, paint);
                float textWidth = paint.measureText(line, 0, line.length());
                float marginLeft = (width - contentWidth) / 2 + (contentWidth - textWidth)/2;
                if (marginLeft < 0) {
                    marginLeft = 0;
                }
                drawCenteredText(canvas, line, marginLeft, topSpasing, textSize, paint);
                topSpasing += textSize;
            }
            index++;
        }

        return topSpasing;
    }

    /**
     * 绘制位置行 首个图标
     */
    private float drawLocationIcon(Context context, Canvas canvas, int drawableResId, String text, float textSize, int width, int contentWidth, float topSpacing, Paint paint) {
        Bitmap bmIcon = BitmapFactory.decodeResource(context.getResources(), drawableResId);
        float spaceIconText = context.getResources().getDimension(R.dimen.space5);
        // Text shares the row with the icon and a space5 gap, matching the narrower first line
        // wrapText produced.
        text = trimToWidth(text, contentWidth - bmIcon.getWidth() - spaceIconText, paint);
        float startX = (width - contentWidth)/2;
        float textWidth = paint.measureText(text, 0, text.length());
        // When the icon, gap and text are narrower than the column, the whole group is centred;
        // otherwise it starts at the column's left edge.
        if (bmIcon.getWidth() + spaceIconText + textWidth < contentWidth) {
            //整个地址文字大于contentWidth 无需处理 否则手动设置startX
            startX += (contentWidth - bmIcon.getWidth() - spaceIconText - textWidth) / 2;
        }
        float startY = topSpacing + context.getResources().getDimension(R.dimen.space14);
        float spacingHeight;
        // The row is as tall as the taller of the icon and the text size. A shorter icon is
        // centred within the font's ascent-to-descent height, and a taller icon makes the text
        // centre within the icon height.
        if (bmIcon.getHeight() < textSize) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            int textHeight = metrics.descent - metrics.ascent;
            float fontSpacing = (textHeight - bmIcon.getHeight()) / 2.0f;

            float ivStartY = startY + fontSpacing;
            canvas.drawBitmap(bmIcon, startX, ivStartY,  paint);
            spacingHeight = textSize;
        } else {
            canvas.drawBitmap(bmIcon, startX, startY,  paint);
            spacingHeight = bmIcon.getHeight();
        }

        //绘制文字
        float textStartX = startX + bmIcon.getWidth() + spaceIconText;
        float textStartY = startY;
        float textHeight = textSize;
        if (bmIcon.getHeight() > textSize) {
            //图片高度大于文字高度 对文字进行居中处理
            float spacing = (bmIcon.getHeight() - textHeight) / 2;
            textStartY = startY + spacing;
            textHeight = bmIcon.getHeight();
        }
        drawCenteredText(canvas, text, textStartX, textStartY, textHeight, paint);

        // The next block starts right below this row.
        return startY + spacingHeight;
    }

    /**
     * 绘制生效期行
     */
    private float drawHintLines(Context context, Canvas canvas, ArrayList<String> contentArray,
                                int width, int contentWidth, float topSpacing, Paint paint) {
        float textSize = hintTextSize;
        // Both the hint block and the period line use this gray colour and the hint text size.
        paint.setColor(context.getResources().getColor(R.color.font_gray9));
        paint.setTextSize(textSize);

        for (String line : contentArray) {
            line = trimToWidth(line, contentWidth, paint);
            float textWidth = paint.measureText(line, 0, line.length());
            float marginLeft = (width - contentWidth) / 2 + (contentWidth - textWidth)/2;
            if (marginLeft < 0) {
                marginLeft = 0;
            }
            drawCenteredText(canvas, line, marginLeft, topSpacing, textSize, paint);
            topSpacing += textSize;
        }
        return topSpacing;
    }

    /**
     * 当字符串大于一定长度时，截取合适的字符串
     */
    private String trimToWidth(String text, float targetWidth, Paint paint) {
        // Drops the last character until the text fits, and can return an empty string. Example:
        // if "ABCD" measures 120 against a target of 100 and each character is 30 px, one pass
        // leaves "ABC".
        float textWidth = paint.measureText(text, 0, text.length());
        while (textWidth > targetWidth && text.length() >= 1) {
            text = text.substring(0, text.length() - 1);
            textWidth = paint.measureText(text, 0, text.length());
        }
        return text;
    }

    /**
     * 绘制文字
     * @param x 起始位置
     * @param y 距离顶部的位置
     * @param wrapHeight 包装所文字的矩形 高度
     */
    private void drawCenteredText(Canvas canvas, String text, float x, float y, float wrapHeight, Paint paint) {
        float baseline = baselineFor(text, wrapHeight, y, paint);
        canvas.drawText(text, x, baseline, paint);
    }

    /**
     * 文字绘制 基线计算
     * @param wrapHeight 包装所文字的矩形 高度
     * @param y 距离顶部的位置
     */
    private float baselineFor(String text, float wrapHeight, float y, Paint paint){
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Centres the font's top-to-bottom box inside wrapHeight, and subtracting top (which is
        // negative) turns the box top into a baseline. Example: wrapHeight 54, top -57, bottom 15
        // give an offset of (54 - 72)/2 = -9, so the baseline is y + 48.
        float offsetY = (wrapHeight - metrics.bottom + metrics.top) / 2.0f;
        return y + offsetY - metrics.top;
    }


    /**
     * sp转 px
     */
    public int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * onSuccess receives the path of the saved JPEG; onFailure receives a resource message.
     */
    public interface ShareCallback {
        //生成成功
        void onSuccess(String filePath);
        //生成失败
        void onFailure(String failureMsg);
    }


}
