/*
 * Rewrites the view's own text while it is being measured, so that each line fits the width left
 * after horizontal padding. Lines that are too long are broken character by character. onMeasure
 * only does this when both measure modes are EXACTLY and the view already has a non-zero size from
 * an earlier layout. Until then the text stays as set.
 */
package com.ju.cai.calendar.cn.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 * TextView that inserts line breaks so that every line fits the view width.
 */
class AutoSplitTextView : TextView {

    var autoSplitEnabled = true // default to true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun splitText(tv: TextView): String {
        val oriText = tv.text.toString()
        val tp = tv.paint
        // This is the room a line may use, e.g. a width of 300 with padding of 20 on each side
        // leaves 260.
        val tViewRealAreaWidth = (tv.width - tv.paddingLeft - tv.paddingRight).toFloat()
        val oriTextStr = oriText.replace("\r".toRegex(), "")

        // Trailing empty pieces are dropped, so "a\n\n" yields only ["a"].
        val oriTextList = oriTextStr.split("\n".toRegex()).dropLastWhile { it.isEmpty() }

        val result = StringBuilder()
        for (aOriTextList in oriTextList) {
            if (tp.measureText(aOriTextList) <= tViewRealAreaWidth) {
                result.append(aOriTextList)
            } else {
                // Widths add up character by character. On overflow a newline is appended, the
                // counter resets and i-- makes the same character try again on the new line. For
                // example, with a width of 10 and characters 4 wide, "abc" gives "ab\nc".
                var lineWidthCounter = 0f
                var i = 0
                while (i != aOriTextList.length) {
                    val chr = aOriTextList[i]
                    lineWidthCounter += tp.measureText(chr.toString())
                    // A character wider than the line still takes a line of its own.
                    if (lineWidthCounter <= tViewRealAreaWidth || result.isEmpty() || result.endsWith("\n")) {
                        result.append(chr)
                    } else {
                        result.append("\n")
                        lineWidthCounter = 0f
                        i--
                    }
                    i++
                }
            }
            // Every source line is closed with a newline here.
            result.append("\n")
        }

        // The final newline is removed unless the original text ended with one.
        if (!oriText.endsWith("\n") && result.isNotEmpty()) {
            result.deleteCharAt(result.length - 1)
        }
        return result.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && width > 0 && height > 0) {
            if (autoSplitEnabled) {
                val continuousText: CharSequence = splitText(this)
                // An empty result leaves the current text untouched.
                if (!TextUtils.isEmpty(continuousText)) {
                    text = continuousText
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
