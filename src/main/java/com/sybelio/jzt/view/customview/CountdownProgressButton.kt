/*
 * Draws a circular record button. While recording, the center becomes a rounded square, and an arc
 * shrinks as a countdown over totalTime seconds. Sizes and colors come from XML attributes in the
 * constructor, but the geometry (radii, center and both rectangles) is worked out on the first
 * onDraw, with outerRadius == -1 marking it as not yet done. start() sets isRecording and runs a
 * ValueAnimator whose updates set progress and redraw. stop() clears the flag and cancels the
 * animator, and when the animation ends the registered IOnTimeOutListener is called.
 */
package com.sybelio.jzt.view.customview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sybelio.jzt.R

class CountdownProgressButton :View{
    private val mPaint: Paint = Paint()
    /**
     * -1 means onDraw has not yet derived the geometry; any other value skips that step.
     */
    private var outerRadius: Float = -1f
    /**
     * 0 means onDraw uses 80% of outerRadius instead.
     */
    private var innerRadius: Float = 0f
    /**
     * 0 means onDraw uses outerRadius as the square's side.
     */
    private var rectWidth: Float = 0f
    private var outerWidth: Float = 0f
    private var progressWidth: Float = 20f
    private var outerColor: Int = 0
    private var progressColor = 0
    private var innerRectColor = 0

    /**
     * Share of the countdown elapsed, from 0 to 1. It starts at 1, so no arc shows until the first
     * update.
     */
    private var progress: Float = 1f
    private var isRecording = false
    private var timeOutListener: IOnTimeOutListener? = null
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private lateinit var valueAnimation: ValueAnimator
    private lateinit var rectf: RectF
    private lateinit var progressRectF: RectF
    //录制时间（秒）
    var totalTime: Long = 0

    constructor(context: Context?) : this(context,null)

    constructor(context: Context?,attrs: AttributeSet?)  : this(context, attrs, 0)

    constructor(context: Context?,attrs: AttributeSet?,defStyleAttr:Int) :super(context,attrs,defStyleAttr){

        mPaint.isAntiAlias = true

        // Absent attributes take the defaults here. context must be non-null because the color
        // defaults dereference it with !!.
        val typeArray = getContext().obtainStyledAttributes(attrs,R.styleable.CountdownProgressButton,defStyleAttr,0)
        innerRadius = typeArray.getDimension(R.styleable.CountdownProgressButton_recordInnerRadius,0f)
        rectWidth = typeArray.getDimension(R.styleable.CountdownProgressButton_recordRectSize,0f)
        outerWidth = typeArray.getDimension(R.styleable.CountdownProgressButton_recordOuterWidth,2f)
        progressWidth = typeArray.getDimension(R.styleable.CountdownProgressButton_recordProgressWidth,20f)
        outerColor = typeArray.getColor(R.styleable.CountdownProgressButton_recordOuterColor,context!!.resources.getColor(R.color.white))
        progressColor = typeArray.getColor(R.styleable.CountdownProgressButton_recordProgressColor,context.resources.getColor(R.color.yqx_item_red_color))
        innerRectColor = typeArray.getColor(R.styleable.CountdownProgressButton_recordRectColor,context.resources.getColor(R.color.red))


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // With wrap_content each side falls back to 150 px. The smaller side then wins so the view
        // is square, for example 300x200 becomes 200x200.
        if (widthMode == View.MeasureSpec.AT_MOST){
            widthSize = 150
        }

        if (heightMode == View.MeasureSpec.AT_MOST){
            heightSize = 150
        }

        if (widthSize <= heightSize){
            heightSize = widthSize
        }else{
            widthSize = heightSize
        }
        setMeasuredDimension(widthSize,heightSize)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (outerRadius == -1f){
            // Radius fits within the horizontal padding, less the outline stroke: width 150, no
            // padding and outerWidth 2 give 74.
            outerRadius = (width - paddingLeft - paddingRight - outerWidth)/2
            innerRadius = if (innerRadius == 0f) (outerRadius * 0.8).toFloat() else innerRadius
            rectWidth = if (rectWidth == 0f) outerRadius else rectWidth
            centerX = (width/2)!!.toFloat()
            centerY = (height/2)!!.toFloat()
            rectf = RectF(centerX - rectWidth/2,centerY - rectWidth/2,centerX + rectWidth/2,centerY + rectWidth/2)//中心方形区域
            // Inset by half of each stroke so the arc sits just inside the outline: radius 74,
            // outerWidth 2 and progressWidth 20 give an inset of 11, so the arc's centerline
            // radius is 63.
            progressRectF = RectF(centerX - outerRadius + outerWidth/2 + progressWidth/2
                    ,centerY - outerRadius + outerWidth/2 + progressWidth/2,
                   centerX + outerRadius - progressWidth/2 - outerWidth/2,
                    centerY + outerRadius - progressWidth/2 - outerWidth/2
                    )
        }

        //创建外部圆形轮廓
        mPaint.color = outerColor
        mPaint.strokeWidth = outerWidth
        mPaint.style = Paint.Style.STROKE
        canvas?.drawCircle(centerX,centerY,outerRadius,mPaint)

        // Recording shows the rounded square plus the arc; idle shows a filled circle of
        // innerRadius.
        if (isRecording){
            //创建内部实心圆角矩形
            mPaint.color = innerRectColor
            mPaint.style = Paint.Style.FILL
            canvas?.drawRoundRect(rectf,15f,15f,mPaint)
            //创建圆弧
            mPaint.color = progressColor
            mPaint.style = Paint.Style.STROKE
            mPaint.strokeWidth = progressWidth
            mPaint.strokeCap = Paint.Cap.SQUARE
            // The sweep starts at the 3 o'clock point, runs clockwise and shrinks as progress
            // rises: progress 0.25 gives 270 degrees, and 1 gives none.
            canvas?.drawArc(progressRectF,0f,360 - 360 * progress,false,mPaint)
        }else{
            mPaint.color = innerRectColor
            mPaint.style = Paint.Style.FILL
            canvas?.drawCircle(centerX,centerY,innerRadius,mPaint)
        }

    }

    fun isRecording(): Boolean {
        return isRecording
    }

    /**
     * Acts only while recording. It redraws the idle circle and cancels the running countdown.
     */
    fun stop(){
        if (isRecording){
            isRecording = false
            invalidate()
            if (this::valueAnimation.isInitialized){
                valueAnimation.cancel()
            }
        }
    }

    /**
     * Ignored while already recording, so a second call does not start a second animator.
     */
    fun start(){
        if(!isRecording){
            isRecording = true
            invalidate()
            startAnimation()
        }
    }

    private fun startAnimation(){
        // 设置动画
        valueAnimation = ValueAnimator.ofInt(0,10000)
        // totalTime is read here, so it must be set before start(), and seconds become
        // milliseconds.
        valueAnimation.duration = totalTime*1000
        valueAnimation.repeatCount = 0
        valueAnimation.addUpdateListener {
            val temp = it.animatedValue as Int
            progress = temp.toFloat()/10000
            invalidate()
        }
        valueAnimation.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Calls the timeout callback if one was set.
                this@CountdownProgressButton.timeOutListener?.onTimeOut()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        valueAnimation.start()
    }
    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setOnTimeOutListener(e:IOnTimeOutListener){
        this.timeOutListener = e
    }
    interface IOnTimeOutListener{
        fun onTimeOut();
    }
}
