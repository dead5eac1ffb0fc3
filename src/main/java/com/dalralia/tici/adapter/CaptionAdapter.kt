/*
 * Lists saved captions with their text and creation time, and lets the user choose which one is
 * current. A tap on a row's switch button posts that caption's text to
 * FloatWindowViewModel.captionText. It then clears isSelected on every caption, sets it on the
 * tapped one and passes its id to BugAndroidManager.instance.selectCaptionFromId. Finally it
 * rebinds all rows, so exactly one button shows the current label.
 */
package com.dalralia.tici.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.bugandroid.BugAndroidManager
import com.dalralia.bugandroid.R
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import java.text.SimpleDateFormat

class CaptionAdapter(val context: Context, val datas: ArrayList<Caption>) : RecyclerView.Adapter<CaptionAdapter.MyHolder>() {
    /**
     * Index of the selected row, updated on bind and on tap; nothing in this class reads it back.
     */
    private var selectId = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_caption_recyclerview, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size;
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.content.text = datas[position].content
        // Formats create_time as four-digit year, month and day, then 24-hour hours, minutes and
        // seconds.
        var format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        holder.date.text = format.format(datas[position].create_time)

        // The button's label and selected state come only from the caption's own flag, so a full
        // rebind refreshes every row's button.
        if (datas[position].isSelected) {
            holder.select.text = context.resources.getString(R.string.tv_current)
            holder.select.isSelected = true
            selectId = position
        } else {
            holder.select.text = context.resources.getString(R.string.tv_switch)
            holder.select.isSelected = false
        }

        holder.select.setOnClickListener {
            FloatWindowViewModel.captionText.postValue(datas[position].content)
            // Clearing every flag before setting one keeps at most one selected caption. The
            // caller sees the change too, because the adapter holds the caller's own list.
            datas.forEach { it.isSelected = false }
            datas[position].isSelected = true
            selectId = position
            BugAndroidManager.instance.selectCaptionFromId(datas[position].id)
            // A full rebind is used because both the old and the new selected rows change.
            notifyDataSetChanged()
        }
    }

    //固定写法，设置一个holder
    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var content: TextView = view.findViewById(R.id.tv_caption_content)
        var date: TextView = view.findViewById(R.id.tv_caption_time)
        var select: TextView = view.findViewById(R.id.tv_switch)
    }
}
