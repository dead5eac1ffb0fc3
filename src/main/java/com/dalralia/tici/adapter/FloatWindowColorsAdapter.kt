/*
 * Shows a grid of preset text colours read from a string-array resource, followed by one footer
 * cell that opens a colour picker dialog. Tapping a preset moves the check mark to it, posts the
 * colour to FloatWindowViewModel.textcolor and stores it in WindowConfig.textColor. Confirming the
 * dialog stores and posts the picked colour in the same way, then rebinds every cell. During a
 * bind, each preset is checked only if it equals WindowConfig.textColor, so a custom colour that
 * matches no preset leaves all presets unchecked.
 */
package com.dalralia.tici.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.bugandroid.R
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.dalralia.tici.widget.ColorPickerDialogBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener

class FloatWindowColorsAdapter(val context: Context) : RecyclerView.Adapter<FloatWindowColorsAdapter.MyHolder>() {

    /**
     * Each entry must be a string that Color.parseColor accepts; it is parsed again on every bind.
     */
    private var datas: Array<String> = context.resources.getStringArray(R.array.textcolors);
    /**
     * View type of the footer cell; preset cells use the default type from super, which is 0.
     */
    private val footView = 1
    /**
     * The check-mark view currently visible, kept so that a tap can hide it without a full rebind.
     */
    private var checkIndex: ImageView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        var holder: MyHolder
        if (viewType != footView) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_color_recyclerview, parent, false)
            holder = MyHolder(view, viewType)
        } else {
            var view = LayoutInflater.from(context).inflate(R.layout.item_color_custom, parent, false)
            holder = MyHolder(view, viewType)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer: with 10 presets the count is 11, and position 10 is the
        // footer.
        return datas.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Same as position == datas.size, so only the last position is the footer.
        if (position + 1 == datas.size + 1) {
            return footView
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        if (getItemViewType(position) != footView) {
            var color = Color.parseColor(datas[position])
            // Parsing #RRGGBB gives an opaque ARGB int, so a stored colour matches a preset only
            // when its alpha is also full.
            if (color == WindowConfig.textColor) {
                holder.itemchecked?.visibility = View.VISIBLE
                checkIndex = holder.itemchecked
            } else {
                holder.itemchecked?.visibility = View.INVISIBLE
            }
            // Only position 0 gets an image on top of its swatch; the other cells show only their
            // coloured background.
            if (position == 0) {
                holder.imageview?.setImageResource(R.mipmap.item_white)
            }
            //设置item的点击事件
            holder.imageview?.setOnClickListener {
                if (it != checkIndex) {
                    checkIndex?.visibility = View.INVISIBLE
                }
                // Remembers this cell's check mark so that the next tap on another preset can hide
                // it.
                checkIndex = holder.itemchecked
                holder.itemchecked?.visibility = View.VISIBLE
                // postValue hands the colour to observers on the main thread. The config field is
                // written at once, so any later bind already compares against the new colour.
                FloatWindowViewModel.textcolor.postValue(color)
                WindowConfig.textColor = color
            }

            // Rounded 5dp swatch filled with the preset colour and set as the ImageView's
            // background.
            var drawable = GradientDrawable()
            drawable.cornerRadius = ConvertUtils.dp2px(5f).toFloat()
            drawable.setColor(color)
            holder.imageview?.background = drawable
        } else {
            holder.custom?.setImageResource(R.mipmap.tv_color_custom)
            holder.custom?.setOnClickListener {
                // The picker opens at the current text colour, uses a circular wheel and hides the
                // alpha slider.
                var dialog = ColorPickerDialogBuilder.with(context, R.style.Base_Theme_ColorPicker)
                        .initialColor(WindowConfig.textColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setOnColorSelectedListener(object : OnColorSelectedListener {
                            // Live changes in the picker are ignored; only the confirm button
                            // applies a colour.
                            override fun onColorSelected(selectedColor: Int) {
                            }
                        })
                        .setPositiveButton(R.string.tv_confirm) { di, color, allColors ->
                            var customColor = "#" + Integer.toHexString(color);
                            // Integer.toHexString on an opaque colour gives eight digits, for
                            // example 0xFF112233 becomes #ff112233, which parseColor reads as
                            // alpha then RGB. If parsing throws, the exception is dropped and
                            // neither the view model nor the config changes.
                            try {
                                FloatWindowViewModel.textcolor.postValue(Color.parseColor(customColor))
                                WindowConfig.textColor = Color.parseColor(customColor)
                                // Rebinds so the check mark moves to a preset equal to the new
                                // colour, or disappears if none is equal.
                                notifyDataSetChanged()
                            } catch (e: Exception) {
                            }
                        }
                        .setNegativeButton(R.string.tv_cancel) { di, which -> }
                        .showColorEdit(true)
                        .showAlphaSlider(false)
                        .setColorEditTextColor(context.resources.getColor(R.color.editTextColor))
                        .build();
                // The dialog is built from the adapter's Context rather than a known Activity, so
                // its window is given an overlay type. Android O and later use
                // TYPE_APPLICATION_OVERLAY, because apps can no longer use TYPE_PHONE there; older
                // versions use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                } else {
                    dialog?.window?.setType(WindowManager.LayoutParams.TYPE_PHONE)
                }
                dialog.show()
            }
        }
    }

    //固定写法，设置一个holder
    inner class MyHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
        /**
         * Only the views for this holder's view type are looked up and the others stay null, which
         * is why onBindViewHolder uses safe calls.
         */
        var imageview: ImageView? = null
        var itemchecked: ImageView? = null
        var custom: ImageView? = null

        init {
            if (viewType != footView) {
                imageview = view.findViewById<ImageView>(R.id.item_blockcolor)
                itemchecked = view.findViewById<ImageView>(R.id.iv_color_checked)
            } else {
                custom = view.findViewById<ImageView>(R.id.item_custom_color)
            }
        }
    }
}
