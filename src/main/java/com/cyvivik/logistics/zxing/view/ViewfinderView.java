/*
 * Draws the scan overlay: a dimmed frame around a centered square box, with a colored outline.
 */
package com.cyvivik.logistics.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 文件描述：扫描框，在预览上方暗化四周，标出放二维码的方框
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The box side is two thirds of the shorter side and is centered. For a 1080x1920 view:
        // size 720, left 180, top 600.
        int size = Math.min(width, height) * 2 / 3;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x99 is about 60% opacity, so the preview stays visible through the dimmed area.
        paint.setColor(0x99000000);
        // Four rectangles (top band, bottom band, then left and right of the box) cover everything
        // except the box itself.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top + size, width, height, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, width, top + size, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF64B5F6);
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
