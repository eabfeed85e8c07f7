/* Stand-in for two of Anko's view properties (org.jetbrains.anko), which no registry serves. */
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("A view does not tell its background resource")
    set(value) = setBackgroundResource(value)
