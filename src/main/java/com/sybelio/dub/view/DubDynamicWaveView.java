/*
 * Draws two filled sine waves that scroll sideways, animated by a background thread that requests
 * a redraw at a fixed interval while the view is attached. onSizeChanged builds one sine period
 * spanning the full width in baseWave. Each onDraw rotates that curve into frontWave and backWave
 * by separate offsets, draws every column as a vertical line from the curve down to the bottom
 * edge, and advances the offsets by their per-frame speeds. onDraw needs onSizeChanged to have
 * allocated the arrays first.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.sybelio.utils.StringUtils;

/**
 * 通过sin函数来模拟波浪
 *
 */
public class DubDynamicWaveView extends View {


    private int waveCenterY; //可绘制区域高度
    private int waveWidth; //可绘制区域宽度
    /**
     * Peak height of the curve in pixels, so every baseWave sample lies between -60 and 60.
     */
    private static final float AMPLITUDE = 60;// x波动幅度，即与y轴偏离距离

    /**
     * Both offsets stay between 0 and waveWidth because onDraw wraps them, which keeps the array
     * copies in shiftWaves within bounds.
     */
    private int frontOffset;//背景波偏移的起始点位置索引(背景前面的波)
    private int backOffset;//背景波偏移的起始点位置索引(背景后面的波)

    private float[] baseWave;//长度表示可绘制区域宽度，用于表示可绘制区域整个y轴的点
    private float[] frontWave;//表示背景前面的波的y轴点
    private float[] backWave;//表示背景后面的波的y轴点

    private float angularStep;//弧度的步长


    public static final int WAVE_ALPHA_COLOR = 0x1fffffff; // 波浪透明度
    public static final int WAVE_BASE_COLOR = 0x4dffffff;



    private Paint paint;
    private DrawFilter drawFilter;

    public DubDynamicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These raise each wave by a fixed pixel amount above its sine value, so the back wave,
        // with the larger offset, stands taller.
        frontAmplitudeOffset = StringUtils.toPixelSize(30);
        backAmplitudeOffset = StringUtils.toPixelSize(90);
        //speed是波形每次平移的像素
        frontSpeed = StringUtils.dipToPixel(context, WAVE_SPEED_X_DP);//已经到像素
        backSpeed = StringUtils.dipToPixel(context, WAVE_SPEED_Y_DP);//已经到像素
        initPaint();
    }

    private Thread redrawThread;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws about every 30 ms, roughly 33 frames a second, until the view is detached.
        redrawThread = new Thread() {
            public void run() {
                while (true) {
                    try {
                        sleep(30);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // postInvalidate is used because this loop runs off the UI thread; it
                    // schedules onDraw on the UI thread.
                    postInvalidate();
                }
            };

        };
        redrawThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The interrupt makes the next sleep throw InterruptedException, so the loop returns and
        // no further redraws are requested after detach.
        redrawThread.interrupt();
        super.onDetachedFromWindow();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(WAVE_ALPHA_COLOR);
        // The canvas is given this filter in onDraw, so lines get anti-aliasing and bitmap
        // filtering whatever flags the paint has.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);

    }

    int frontAmplitudeOffset = 100;
    int backAmplitudeOffset = 200;

    final private static int CLEAR_FLAGS = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        shiftWaves();//这里是将原始信息复制到需要画面的波形上
        // For each column, the frontWave line is drawn first and the backWave line over it, with
        // the paint colour switched before each. Both lines end at waveCenterY, the bottom edge.
        for (int i = 0; i < waveWidth; i++) { // 每一行象素根据周期函数变化
            drawWaterPixs(canvas,i);
            drawFrontWaterPixs(canvas,i);
        }
        // Speeds are in pixels per frame. For example, with a width of 1080 and a front speed of
        // 21, the offset goes 0, 21 … 1071, then reaches 1092 and is reset to 0.
        frontOffset += frontSpeed;
        backOffset += backSpeed;
        if (frontOffset >= waveWidth) {
            frontOffset = 0;
        }
        if (backOffset > waveWidth) {
            backOffset = 0;
        }

    }


    private void drawWaterPixs(Canvas canvas, int i) {
        paint.setColor(WAVE_BASE_COLOR);
        // Canvas y grows downward, so subtracting raises the top of the line. With height 300, a
        // sine value of 60 and an offset of 30, the line runs from 210 down to 300.
        canvas.drawLine(i, waveCenterY - frontWave[i] - frontAmplitudeOffset, i,
                waveCenterY, paint);
    }
    private void drawFrontWaterPixs(Canvas canvas,int i) {
        paint.setColor(WAVE_ALPHA_COLOR);
        canvas.drawLine(i, waveCenterY - backWave[i] - backAmplitudeOffset, i,
                waveCenterY, paint);
    }

    /**
     * 控制两个波形移动, 在baseWave基础上面进行移动
     */
    private void shiftWaves() {
        // The arrays are rotated left by the offset. With width 8 and offset 3, the wave becomes
        // base[3..7] followed by base[0..2]; an offset equal to the width copies baseWave
        // unchanged.
        System.arraycopy(baseWave, frontOffset,
                frontWave, 0, baseWave.length - frontOffset);
        System.arraycopy(baseWave, 0,
                frontWave, baseWave.length - frontOffset, frontOffset);

        System.arraycopy(baseWave, backOffset,
                backWave, 0, baseWave.length - backOffset);
        System.arraycopy(baseWave, 0,
                backWave, baseWave.length - backOffset, backOffset);
    }

    private static final int WAVE_SPEED_X_DP = 7;
    private static final int WAVE_SPEED_Y_DP = 5;

    private int frontSpeed;
    private int backSpeed;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        waveWidth = w;
        waveCenterY = h;
        // The offsets index the old width's arrays; the waves start over on the new ones.
        frontOffset = 0;
        backOffset = 0;
        baseWave = new float[waveWidth];
        frontWave = new float[waveWidth];
        backWave = new float[waveWidth];
        // The width spans exactly one 2π period, so the curve's end meets its start and the
        // rotation has no visible seam. A width of 1000 gives about 0.00628 radians per pixel.
        angularStep = (float) (Math.PI * 2 / waveWidth);
        // 首先定义一个标准周期函数的波形图，后面的波形都通过该波形图修改偏移值得来
        for (int i = 0; i < baseWave.length; i++) {
            baseWave[i] = (float) (0 + AMPLITUDE * Math.sin(angularStep * i));
        }
    }

}
