/*
 * Shows a fixed row of eight icons and starts another activity when one is tapped. Position 0
 * opens the system video capture screen. Every other position opens a custom URI scheme with
 * ACTION_VIEW. The icon list and the branches of the click handler are matched only by index, so
 * both must keep the same order and length. If no installed activity can handle the intent, the
 * exception is caught and a short toast is shown instead of crashing.
 */
package com.dalralia.tici.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.bugandroid.R
import com.blankj.utilcode.util.ToastUtils

class CameraAdapter(val context: Context) : RecyclerView.Adapter<CameraAdapter.MyHolder>() {

    /**
     * Icon resources in display order; the entry at index i must correspond to branch i of the
     * when block in onBindViewHolder.
     */
    private var datas = arrayListOf<Int>(
            R.mipmap.icon_camera, R.mipmap.icon_titok, R.mipmap.icon_kuaishou,
            R.mipmap.icon_redbook, R.mipmap.icon_toutiao, R.mipmap.icon_jianyin,
            R.mipmap.icon_wuta, R.mipmap.icon_mt
    )
    /**
     * Holds the intent built by the latest click. Positions 0 to 7 cover every icon, so each click
     * assigns it before it is used.
     */
    private var intent: Intent? = null;


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_camera_recyclerview, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size;
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.imageview.setImageResource(datas.get(position));
        // The listener captures the position the row had when it was bound, and that position
        // alone chooses which intent is built.
        holder.imageview.setOnClickListener {
            when (position) {
                0 -> {
                    intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                }
                1 -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://"))
                }
                2 -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("kwai://home"))
                }
                3 -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://home"))
                }
                4 -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("snssdk141://"))
                }
                5 -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("videocut://library"))
                }
                6 -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("weitoutiao://camera/shoot"))
                }
                7 -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("mtxx://home"))
                }
            }
            // A plain Context may not be an Activity, and starting an activity from a non-Activity
            // context without FLAG_ACTIVITY_NEW_TASK throws at runtime.
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtils.showShort("您手机未安装该应用")
            }
        }
    }

    //固定写法，设置一个holder
    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageview: ImageView = view.findViewById(R.id.item_imageview)
    }
}
