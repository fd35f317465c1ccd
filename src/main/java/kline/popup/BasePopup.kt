/*
 * Shows a dropdown panel above or below an anchor view and dims the screen on that side with a
 * separate translucent overlay window. A subclass supplies the content through createContentView.
 * Each show call rebuilds the content and runs initPopup before showAtPosition, because the
 * overlay and the screen sizes need the WindowManager that initPopup fetches. Dismissing records
 * the time, removes the overlay, and reapplies immersive flags when the popup was shown above. A
 * show call made within 500 ms of the last dismiss does nothing.
 */
package kline.popup

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.CallSuper
import app.chart.dpToPx
import com.ixvario.kline.R

abstract class BasePopup : PopupWindow {

    /**
     * Stays null until the first initPopup, so the screen-size helpers return 0 before then.
     */
    private var windowManager: WindowManager? = null
    val context: Context
    private val anchorView: View
    /**
     * Used as the horizontal inset on both sides and as the vertical gap from the anchor.
     */
    private val POPUP_VERTICAL_OFFSET: Int
    /**
     * The dimming window added by showAtPosition; it is cleared in removeOverlay.
     */
    private var anchorOverlay: View? = null

    /**
     * Reused buffer for the anchor's on-screen x and y.
     */
    private val loc = IntArray(2)
    /**
     * The side used by the last show; removeOverlay reads it to decide whether to reapply
     * immersive flags.
     */
    private var location = POPUP_POSITION_BELOW
    private var lastDismissTime: Long = 0
    private var initAlready: Boolean = false

    constructor(context: Context, anchor: View) {
        this.context = context
        this.anchorView = anchor
        this.POPUP_VERTICAL_OFFSET = 0f.dpToPx().toInt()
    }

    /**
     * 创建popup的contentView
     */
    abstract fun createContentView(): View

    /**
     * Real metrics include the system bars, so this is the full physical display height.
     */
    private fun getScreenHeight(): Int {
        windowManager?.let {
            val dm = DisplayMetrics()
            val display: Display = it.defaultDisplay
            display.getRealMetrics(dm)
            return dm.heightPixels
        }
        return 0
    }

    /**
     * 获取屏幕宽度
     */
    private fun getScreenWidth(): Int {
        windowManager?.let {
            val dm = DisplayMetrics()
            val display: Display = it.defaultDisplay
            display.getRealMetrics(dm)
            return dm.widthPixels
        }
        return 0
    }

    /**
     * Looks up the platform status_bar_height dimen by name, and returns 0 when that resource is
     * not found.
     */
    open fun getStatusBarHeight(): Int {
        val resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    private fun initPopup() {
        // Runs on every call before the guard, because show sets a fresh content view each time
        // and its measuredHeight is needed to place the popup above the anchor.
        contentView.measure(0, 0)
        if (initAlready) {
            return
        }
        windowManager = context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager?
        width = getScreenWidth() - POPUP_VERTICAL_OFFSET * 2
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable is set so that isOutsideTouchable can dismiss on outside taps.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isOutsideTouchable = true
        update()
        initAlready = true
    }

    @CallSuper
    open fun show(position: Int): Boolean {
        // Acts as a debounce: a show within 500 ms of the last dismiss returns false and shows
        // nothing.
        if (System.currentTimeMillis() - lastDismissTime < 500L) {
            return false
        }
        contentView = createContentView()
        location = position
        initPopup()
        showAtPosition(position)
        when (position) {
            POPUP_POSITION_ABOVE -> {
                applyImmersive(contentView)
                contentView.setBackgroundResource(R.drawable.bg_card_top_radius)
                // showAsDropDown places the popup below the anchor's bottom. Subtracting the popup
                // height, the gap and the anchor height moves the popup's bottom to just above the
                // anchor's top. For example, an anchor 40 px tall, content 300 px tall and a 0 gap
                // give a yoff of -340.
                showAsDropDown(
                    anchorView,
                    POPUP_VERTICAL_OFFSET,
                    -(contentView.measuredHeight + POPUP_VERTICAL_OFFSET + anchorView.height),
                    Gravity.START or Gravity.TOP
                )
            }
            else -> {
                contentView.setBackgroundResource(R.drawable.bg_card_bottom_radius)
                // Any position other than POPUP_POSITION_ABOVE is treated as below.
                showAsDropDown(anchorView, POPUP_VERTICAL_OFFSET, POPUP_VERTICAL_OFFSET)
            }
        }
        return true
    }

    /**
     * 在popup所在一侧添加半透明遮罩
     */
    private fun showAtPosition(position: Int) {
        anchorView.getLocationOnScreen(loc)
        val windowToken = anchorView.windowToken
        val layoutParams = WindowManager.LayoutParams()
        var height = 0
        var y = 0
        when (position) {
            POPUP_POSITION_ABOVE -> {
                // Shown above, the overlay covers from the top of the screen down to the anchor's
                // top edge.
                height = loc[1]
                y = -getStatusBarHeight()
                setImmersiveParams(layoutParams)
            }
            else -> {
                // Shown below, it covers from the anchor's bottom edge to the bottom of the
                // screen. For example, a 2400 px screen with an anchor at y 800 that is 100 px
                // tall gives an overlay 1500 px tall starting at y 900.
                height = getScreenHeight() - loc[1] - anchorView.height
                y = loc[1] + anchorView.height
            }
        }
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = height
        layoutParams.y = y
        layoutParams.format = PixelFormat.TRANSLUCENT
        // A panel window attached to the anchor's window token, so it layers over that window.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        layoutParams.token = windowToken
        //模拟浮动界面
        val view = View(context)
        view.setBackgroundColor(0x7F000000)
        // Tapping the dim area or pressing back dismisses the popup, which also removes this
        // overlay.
        view.setOnClickListener { dismiss() }
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else false
        }
        windowManager?.addView(view, layoutParams)
        anchorOverlay = view
    }

    /**
     * The time is stored first so the debounce in show counts from this moment.
     */
    override fun dismiss() {
        lastDismissTime = System.currentTimeMillis()
        removeOverlay()
        super.dismiss()
    }

    private fun removeOverlay() {
        anchorOverlay?.let {
            windowManager?.removeViewImmediate(it)
            anchorOverlay = null
        }
        if (location == POPUP_POSITION_ABOVE) {
            applyImmersive(anchorView.rootView)
        }
    }

    protected fun applyImmersive(view: View) {
        setImmersiveFlags(view)
    }

    private fun setImmersiveFlags(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun setImmersiveParams(params: WindowManager.LayoutParams) {
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    companion object {
        /**
         * show treats any value other than POPUP_POSITION_ABOVE the same as POPUP_POSITION_BELOW.
         */
        const val POPUP_POSITION_ABOVE = 101
        const val POPUP_POSITION_BELOW = 102
    }
}
