/*
 * Image view with only the constructors that XML inflation and Java callers need, generated by
 * @JvmOverloads and left open for subclasses.
 */
package com.android.incallui.oplus.answerview.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class AnswerMethodDialogButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
