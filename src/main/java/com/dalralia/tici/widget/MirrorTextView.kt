package com.dalralia.tici.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 提词文字
 */
class MirrorTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
