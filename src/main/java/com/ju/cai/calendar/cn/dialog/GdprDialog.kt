/*
 * Builds a bottom-anchored, full-width consent dialog whose body text has tappable privacy-policy
 * and user-policy phrases, and passes every tap to a Listener. Callers chain setListener and
 * buildDialog, then call show. The listener is read only when a click happens, so setting it after
 * buildDialog still works. The dialog cannot be cancelled by the back key or by touching outside
 * it, and neither button dismisses it here. Any dismissal reaches Listener.onDismiss.
 */
package com.ju.cai.calendar.cn.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ju.cai.calendar.cn.R
import com.pribelio.supercleanmaster.utils.RecordHelper

class GdprDialog {
    /**
     * Every callback goes through ?. so, with no listener set, clicks do nothing apart from the
     * RecordHelper calls.
     */
    private var listener: Listener? = null
    private var dialog: AlertDialog? = null
    private var source: String = ""

    /**
     * Five callbacks: the two link taps, the two buttons, and dismissal of the dialog.
     */
    interface Listener {
        fun onPrivacyPolicyClick()
        fun onUserPolicyClick()
        fun onAgree()
        fun onDisagree()
        fun onDismiss()
    }

    fun setListener(listener: Listener): GdprDialog {
        this.listener = listener
        return this
    }

    /**
     * Must run before show; each call creates a new AlertDialog and replaces the stored reference.
     */
    fun buildDialog(source: String, context: Context): GdprDialog {
        this.source = source
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val content = context.getString(R.string.str_gdpr_alter_dialog_term)
        val privacy = context.getString(R.string.private_policy)
        // indexOf finds only the first match and gives -1 when the phrase is absent, which the
        // check below skips; e.g. content "Read Privacy Policy" with privacy "Privacy Policy"
        // gives start 5, end 19.
        val spanStartA = content.indexOf(privacy)
        val spanEndA = spanStartA + privacy.length
        val spannableString = SpannableStringBuilder(content)

        if (spanStartA >= 0) {
            // A click span and a color span cover the same range, and SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge outside them.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onPrivacyPolicyClick()
                }
            }, spanStartA, spanEndA, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#f1594b")),
                spanStartA,
                spanEndA,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val userTerms = context.getString(R.string.user_policy)
        // Offsets come from the plain content string; setSpan adds no characters, so the first
        // phrase's spans do not shift them.
        val spanStartB = content.indexOf(userTerms)
        val spanEndB = spanStartB + userTerms.length

        if (spanStartB >= 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onUserPolicyClick()
                }
            }, spanStartB, spanEndB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#f1594b")),
                spanStartB,
                spanEndB,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val inflater = LayoutInflater.from(context)
        val dialogLayoutView = inflater.inflate(R.layout.dialog_gdpr_alter, null)
        val tv_content = dialogLayoutView.findViewById<TextView>(R.id.tv_content)
        val tv_agree = dialogLayoutView.findViewById<TextView>(R.id.tv_agree)
        val tv_disagree = dialogLayoutView.findViewById<TextView>(R.id.tv_disagree)

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        tv_content.setText(spannableString)
        (tv_agree.background as GradientDrawable).setColor(context.getResources().getColor(R.color.theme_red))

        builder.setView(dialogLayoutView)
        // The listener runs first, then RecordHelper; the dialog stays open afterwards.
        tv_agree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onAgree()
                RecordHelper.APPPrivacyAgreeClick()
            }
        })

        tv_disagree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onDisagree()
                RecordHelper.APPPrivacyDisagreeClick()
            }
        })

        // The window exists only after create, so gravity, background and width are set from here
        // on.
        dialog = builder.create()
        dialog?.getWindow()?.setGravity(Gravity.BOTTOM)
        dialog?.getWindow()?.getDecorView()
            ?.setBackground(context.getResources().getDrawable(R.drawable.bg_gdpr_dialog))
        val windowManager: WindowManager? = dialog?.getWindow()?.getWindowManager()
        val display: Display? = windowManager?.defaultDisplay // 获取屏幕宽、高用
        // The width is copied from the display into the current attributes, and those are written
        // back so the dialog fills the screen width.
        val params: WindowManager.LayoutParams? = dialog?.getWindow()?.getAttributes() // 获取对话框当前的参数值
        if (params != null) {
            params.width = display?.width!! // 宽度设置为屏幕宽度
        }
        if (params != null) {
            dialog?.getWindow()?.setAttributes(params)
        }
        // Back-key cancel and outside-touch cancel are both turned off.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                listener?.onDismiss()
            }
        })
        return this
    }

    /**
     * If buildDialog was never called, dialog is null and nothing appears, but RecordHelper is
     * still called.
     */
    fun show() {
        dialog?.show()
        RecordHelper.APPPrivacyPageShow()
    }
}
