/*
 * Draws one anti-aliased filled circle with a 10 dp radius centred in the view, in a paint that
 * starts green. setColor maps a colour name string to a fixed hex colour on that same paint, then
 * invalidates so the next onDraw uses it. Any name it does not list falls back to white.
 */
package com.pelteza.bba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelteza.bba.utlis.ScreenUtils;

public class MyCirCle extends View {
private Paint paint;
private int color;
private Context context;
    public MyCirCle(Context context) {
        this(context, null);

    }
    @SuppressLint("ResourceAsColor")
    public MyCirCle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00ff00"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is converted from 10 dp through ScreenUtils using the stored context. The
        // centre uses integer halves, so a view 101 pixels wide centres at x 50.
        canvas.drawCircle(getWidth()/2,getHeight()/2, ScreenUtils.dipToPx(10,context),paint);
    }
    /**
     * Each branch calls equals on the literal with the argument. A null name therefore matches no
     * branch and, like any unlisted name, ends in the white default.
     */
    public void setColor(String color){
        paint.setColor(this.color);
        if("白色".equals(color)){
            paint.setColor(Color.parseColor("#FFFFFF"));
        }else  if("黑色".equals(color)){
            paint.setColor(Color.parseColor("#333333"));
        }else  if("银色".equals(color)){
            paint.setColor(Color.parseColor("#F3F3F3"));
        }else  if("红色".equals(color)){
            paint.setColor(Color.parseColor("#FF0000"));
        }else  if("蓝色".equals(color)){
            paint.setColor(Color.parseColor("#0053FF"));
        }else  if("金色".equals(color)){
            paint.setColor(Color.parseColor("#EAB45A"));
        }else  if("紫色".equals(color)){
            paint.setColor(Color.parseColor("#942CCD"));
        }else  if("棕色".equals(color)){
            paint.setColor(Color.parseColor("#982121"));
        }else  if("灰色".equals(color)){
            paint.setColor(Color.parseColor("#c6c6c6"));
        }else  if("黄色".equals(color)){
            paint.setColor(Color.parseColor("#FFE900"));
        }else  if("绿色".equals(color)){
            paint.setColor(Color.parseColor("#00FFE0"));
        }else  if("橙色".equals(color)){
            paint.setColor(Color.parseColor("#FF6D00"));
        }else  if("粉红色".equals(color)){
            paint.setColor(Color.parseColor("#FFBAFF"));
        }else{
            paint.setColor(Color.parseColor("#FFFFFF"));
        }
        // Only the paint changes here, so invalidate is what makes the new colour appear on
        // screen.
        invalidate();
    }

}
