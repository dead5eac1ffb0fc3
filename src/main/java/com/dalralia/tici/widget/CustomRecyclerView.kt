package com.dalralia.tici.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 浮窗里的拍摄应用列表
 */
class CustomRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
