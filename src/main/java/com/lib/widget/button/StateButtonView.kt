/*
 * A button-like layout that shows a text label or a progress ring over a rounded, coloured
 * background, and forwards taps only while in the default state. The init block reads the XML
 * attributes for the starting state, radius, text and colours. onFinishInflate then adds the
 * inflated layout, finds its three child views and draws them once. After that, each public setter
 * or state call changes a field first and then redraws through handleBg or handleText, so the
 * fields decide what every redraw shows.
 */
package com.lib.widget.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.hjq.shape.layout.ShapeRelativeLayout
import com.lib.widget.R
import com.lib.widget.extensions.click
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.postE
import com.lib.widget.extensions.visible
import com.lib.widget.extensions.widgetDp2px
import kotlin.math.roundToInt

class StateButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var btn_bg: ShapeRelativeLayout? = null//外层
    private var btn_pb: ProgressBar? = null//进度环
    private var btn_txt: TextView? = null//字体
    /**
     * Inflated without a parent and set to fill this layout; it is created only when first read,
     * which happens in onFinishInflate.
     */
    private val layoutView: View by lazy {
        View.inflate(context, R.layout.view_state_button, null).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    //定义属性
    private var state = DefaultState as ButtonState
    private var radius: Int = 3                //圆角
    private var text: CharSequence = ""         //文字
    private var bgColor: Int = Color.parseColor("#1AA3FF")                //背景色
    private var textColor: Int = Color.WHITE                //文字颜色
    private var textSize: Int = 14               //文字大小
    /**
     * Starts as a no-op, so taps in the default state do nothing until addClick or setViewClick
     * sets a callback.
     */
    private var click: ((StateButtonView) -> Unit) = {}    //点击事件


    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.StateButtonView, 0, 0)
        state = if (ta.getBoolean(R.styleable.StateButtonView_disable, false)) DisabledState else DefaultState
        // The attribute comes back in pixels and is divided by density to store dp; for example,
        // at density 3 the 3dp default is 9px, and 9 / 3 gives 3.
        radius = (ta.getDimension(R.styleable.StateButtonView_radius, 3f * context.resources.displayMetrics.density) /
                context.resources.displayMetrics.density).roundToInt()
        text = ta.getString(R.styleable.StateButtonView_text) ?: ""
        bgColor = ta.getColor(R.styleable.StateButtonView_bgColor, Color.parseColor("#1AA3FF"))
        textColor = ta.getColor(R.styleable.StateButtonView_textColor, Color.WHITE)
        textSize = ta.getColor(R.styleable.StateButtonView_textSize, 14)
        // Recycled once every attribute has been read; the typed array must not be read after
        // this.
        ta.recycle()
    }

    /**
     * 控制背景色
     */
    private fun handleBg() {
        // btn_bg is null before onFinishInflate, so an earlier call only keeps the new field
        // values, which initView applies later.
        btn_bg?.apply {
            shapeDrawableBuilder?.apply {
                kotlin.run {
                    // The radius is converted from dp once, and the same value is given to all four
                    // corners.
                    widgetDp2px(radius.toFloat()).apply {
                        setRadius(toFloat())
                    }
                }
                // The disabled and loading states both fall through to this grey colour.
                setSolidColor(if (state == DefaultState) bgColor else Color.parseColor("#A0A3BD"))
                intoBackground()
            }
        }
    }

    /**
     * 控制字体
     */
    private fun handleText() {
        btn_txt?.apply {
            // Text, size and colour are applied through postE on the text view rather than set
            // directly here.
            postE {
                it.text = this@StateButtonView.text
                // Setting textSize with a float uses scaled pixels, so the stored number is
                // treated as sp.
                it.textSize = this@StateButtonView.textSize.toFloat()
                it.setTextColor(this@StateButtonView.textColor)
            }
        }
    }

    private fun initView() {
        handleBg()
        handleText()
    }

    /**
     * 闭包形式点击事件
     */
    fun addClick(click: (StateButtonView) -> Unit) {
        // Replaces any earlier callback; addClick and setViewClick write the same field, so the
        // last call wins.
        this.click = click
    }

    /**
     * 禁用按钮
     */
    fun disable(status: Boolean) {
        // Only the background is redrawn; text and progress visibility are left as they were, and
        // loadingDone is what restores them.
        state = if (status) DisabledState else DefaultState
        handleBg()
    }

    /**
     * 显示加载中
     */
    fun loading() {
        // The state is set before handleBg, so the grey colour is chosen and taps are refused
        // while loading.
        state = LoadingState
        btn_txt.gone()
        btn_pb.visible()
        handleBg()
    }

    /**
     * 显示加载完成
     */
    fun loadingDone() {
        state = DefaultState
        btn_txt.visible()
        btn_pb.gone()
        handleBg()
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must be added before the findViewById calls, because the three children live
        // inside it.
        addView(layoutView)

        btn_bg = findViewById(R.id.btn_bg)
        btn_pb = findViewById(R.id.btn_pb)
        btn_txt = findViewById(R.id.btn_txt)

        // Draws once with the values from the attributes or from any public call made before
        // inflation finished.
        initView()

        btn_bg?.apply {
            click {
                // Checked at tap time, so taps in the disabled and loading states reach the
                // warning log instead of the callback.
                if (state == DefaultState) {
                    this@StateButtonView.click(this@StateButtonView)
                } else Log.w("click state button", "state = $state | Invalid click!")

            }
        }
    }

    /**
     * 动态更新文字
     */
    fun setButtonText(str: CharSequence?) {
        // A null argument becomes an empty label.
        text = str ?: ""
        handleText()
    }

    /**
     * 动态更新圆角
     */
    fun setRadius(int: Int) {
        // Taken in dp, the same unit that init stores.
        radius = int
        handleBg()
    }

    /**
     * 点击事件
     */
    fun setViewClick(click: (StateButtonView) -> Unit) {
        this.click = click
    }
}
