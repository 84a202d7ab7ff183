/*
 * Wraps a Toast made by ToastCompat.makeText and replaces its view with an inflated custom layout
 * whose text view shows the message. Both constructors are private, so instances come from the
 * companion's makeText. init calls setupToast at once, so setGravity and show work right after
 * creation. showShort and showCentered build and show in a single call.
 */
package com.ju.cai.calendar.cn.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.ju.cai.calendar.cn.R

import me.drakeet.support.toast.ToastCompat

class CustomToast private constructor(context: Context, text: CharSequence, duration: Int) {
    private var mToast: Toast? = null
    private val mContext: Context = context
    private var mText: CharSequence = text
    private var mDuration: Int = duration

    /**
     * Resolves the string resource first, then delegates to the text constructor.
     */
    private constructor(context: Context, resId: Int, duration: Int) : this(context, context.getString(resId), duration)

    init {
        setupToast()
    }

    /**
     * Public: calling it again builds a new toast and drops any gravity set earlier.
     */
    fun setupToast() {
        val inflater = LayoutInflater.from(mContext)
        val toastView: View = inflater.inflate(R.layout.toast_custom, null)
        val textView1 = toastView.findViewById<TextView>(R.id.textView1)

        textView1.text = mText
        mToast = ToastCompat.makeText(mContext, mText, mDuration)
        mToast?.duration = mDuration
        // The custom view replaces the default one, which is why the text is also set on
        // textView1.
        mToast?.view = toastView
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        mToast?.setGravity(gravity, xOffset, yOffset)
    }

    fun show() {
        mToast?.show()
    }

    companion object {
        fun makeText(context: Context, resId: Int, duration: Int): CustomToast {
            return CustomToast(context, resId, duration)
        }

        fun makeText(context: Context, text: CharSequence, duration: Int): CustomToast {
            return CustomToast(context, text, duration)
        }

        fun showShort(context: Context, text: CharSequence) {
            makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * Centering uses zero offsets, so the toast sits exactly in the middle.
         */
        fun showCentered(context: Context, resId: Int, duration: Int) {
            val toast = makeText(context, resId, duration)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        fun showCentered(context: Context, text: CharSequence, duration: Int) {
            val toast = makeText(context, text, duration)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
