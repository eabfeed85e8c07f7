/*
 * Builds one SpannableStringBuilder through chained calls. Each add method appends text and styles
 * only the part it added. setRelSize later scales text already appended, and showIn puts the
 * result into a TextView.
 */
package com.mirevio.whewearn.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView

/** Builds a text section by section, each section with its own style. */
class SpanUtil private constructor() {
    private val builder = SpannableStringBuilder()

    fun addSection(text: String): SpanUtil {
        builder.append(text)
        return this
    }

    fun addForeColorSection(text: String, color: Int): SpanUtil {
        return addStyled(text, ForegroundColorSpan(color))
    }

    fun addStrickoutSection(text: String): SpanUtil {
        return addStyled(text, StrikethroughSpan())
    }

    /** Scales the first added section that reads [section]. */
    fun setRelSize(section: String, proportion: Float): SpanUtil {
        // indexOf searches the whole text built so far, so the match may span or fall inside any
        // earlier section. For "¥99 ¥199", the section "99" scales characters 1 to 3.
        val start = builder.indexOf(section)
        if (start >= 0) {
            builder.setSpan(RelativeSizeSpan(proportion), start, start + section.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun showIn(textView: TextView) {
        textView.text = builder
    }

    private fun addStyled(text: String, span: Any): SpanUtil {
        // The span starts at the old length, so it covers only the new text; EXCLUSIVE_EXCLUSIVE
        // keeps later appends unstyled.
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    companion object {
        fun create(): SpanUtil {
            return SpanUtil()
        }
    }
}
