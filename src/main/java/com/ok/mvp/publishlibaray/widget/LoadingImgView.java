/*
 * An ImageView that, while its progress is below 1, draws a half-transparent black layer over the
 * image with the percentage as white text in the centre. setPer stores the value and asks for a
 * redraw; finish sets it to 1, which drops the layer on the next draw.
 */
package com.ok.mvp.publishlibaray.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带加载进度的 ImageView：加载中盖一层半透明遮罩并显示百分比，finish 后去掉
 */
public class LoadingImgView extends ImageView {

    //加载进度 0~1，1 为完成
    private float per = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingImgView(Context context) {
        super(context);
    }

    public LoadingImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPer(float per) {
        this.per = per;
        invalidate();
    }

    public void finish() {
        setPer(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any value of 1 or more draws only the image; values below 0 still draw the layer, with a
        // negative percentage.
        if (per < 1f) {
            // An alpha of 128 out of 255 lets about half of the image show through.
            paint.setColor(Color.argb(128, 0, 0, 0));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(Color.WHITE);
            // Scaling by density turns 14 into 14dp, so the text keeps its size across screens.
            paint.setTextSize(getResources().getDisplayMetrics().density * 14);
            paint.setTextAlign(Paint.Align.CENTER);
            // The cast truncates, so 0.567 shows as 56%; the y value is the text baseline, so the
            // digits sit just above the middle.
            canvas.drawText((int) (per * 100) + "%", getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
