/*
 * Shows a list of preset text colours read from a string-array resource, followed by one trailing
 * cell that opens a colour-picker dialog. Binding a preset cell paints it with a rounded drawable
 * and shows its check mark when its colour equals PromptBoardConfig.textColor. Tapping a preset
 * moves the check mark and writes the colour to both PromptBoardViewModel.textcolor and
 * PromptBoardConfig.textColor. The dialog writes a picked colour to the same two places and then
 * rebinds every cell so the check mark follows the stored colour; checkIndex carries the marked
 * view between bindings and clicks.
 */
package com.dalralia.tici.adapter

import android.content.Context
import android.content.DialogInterface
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
import com.dalralia.tici.utils.PromptBoardConfig
import com.dalralia.tici.viewmodel.PromptBoardViewModel
import com.dalralia.tici.widget.ColorPickerDialogBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.flask.colorpicker.ColorPickerView

class PromptBoardTextColorsAdapter(val context: Context) :
    RecyclerView.Adapter<PromptBoardTextColorsAdapter.MyHolder>() {

    /**
     * View type of the trailing custom-colour cell; preset cells keep the superclass default type,
     * which is 0.
     */
    private val footView = 1
    /**
     * Every entry must be a string Color.parseColor accepts, or binding that cell throws.
     */
    private lateinit var datas: Array<String>
    /**
     * Check-mark view of the cell most recently marked selected, kept so that a later tap can hide
     * it.
     */
    private var checkIndex: ImageView? = null

    init {
        datas = context.resources.getStringArray(R.array.textcolors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return if (viewType != footView) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_color_recyclerview, parent, false)
            MyHolder(view, viewType)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_color_custom, parent, false)
            MyHolder(view, viewType)
        }
    }

    override fun getItemCount(): Int {
        // One extra item for the custom cell; for example, 8 presets give 9 items, with positions
        // 0 to 7 as presets and 8 as the custom cell.
        return datas.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // position + 1 equals datas.size + 1 only at the last position, so only that cell becomes
        // the custom cell.
        return when (position + 1) {
            datas.size + 1 -> footView
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (getItemViewType(position) != footView) {
            val color = Color.parseColor(datas[position])
            // Position 0 gets an extra image; other positions clear it with 0 because recycled
            // holders may still carry it.
            if (position == 0) {
                holder.imageview?.setImageResource(R.mipmap.item_white)
            } else {
                holder.imageview?.setImageResource(0)
            }
            // The match is on exact ARGB values, so a dialog-picked colour that equals no preset
            // leaves every preset unchecked.
            if (color == PromptBoardConfig.textColor) {
                holder.itemchecked?.visibility = View.VISIBLE
                checkIndex = holder.itemchecked
            } else {
                holder.itemchecked?.visibility = View.INVISIBLE
            }
            holder.imageview?.setOnClickListener {
                // Hides the previously marked cell's check mark, then marks this cell and stores
                // it as the new checkIndex.
                if (it != checkIndex) {
                    checkIndex?.visibility = View.INVISIBLE
                }
                checkIndex = holder.itemchecked
                holder.itemchecked?.visibility = View.VISIBLE
                // postValue hands the colour to observers later on the main thread, while the
                // config field changes at once.
                PromptBoardViewModel.textcolor.postValue(color)
                PromptBoardConfig.textColor = color
            }
            //现在要使用代码实现物体的圆角效果
            val dra = GradientDrawable()
            //设置圆角半径
            dra.cornerRadius = ConvertUtils.dp2px(5f).toFloat()
            //设置背景颜色
            dra.setColor(color)
            // Each bind creates a new drawable with a 5 dp corner radius converted to pixels and
            // filled with the preset colour.
            holder.imageview?.background = dra

        } else {
            holder.custom?.setImageResource(R.mipmap.tv_color_custom)
            holder.custom?.setOnClickListener {
                // A new dialog is built on each tap, starting from the stored colour, with the
                // alpha slider hidden.
                val dialog = ColorPickerDialogBuilder
                    .with(context, R.style.Base_Theme_ColorPicker)
                    .initialColor(PromptBoardConfig.textColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setOnColorSelectedListener {}
                    .setPositiveButton(R.string.tv_confirm) { dialog, selectedColor, allColors ->
                        val hex = "#" + Integer.toHexString(selectedColor)
                        // A parse failure is swallowed, leaving the stored colour and the list
                        // unchanged.
                        try {
                            PromptBoardViewModel.textcolor.postValue(Color.parseColor(hex))
                            PromptBoardConfig.textColor = Color.parseColor(hex)
                            // Rebinds every cell so the check mark moves to the preset that
                            // matches the new colour, or to none.
                            notifyDataSetChanged()
                        } catch (ignore: Exception) {
                        }
                    }
                    .setNegativeButton(R.string.tv_cancel) { dialog: DialogInterface?, which: Int -> }
                    .showColorEdit(true)
                    .showAlphaSlider(false)
                    .setColorEditTextColor(context.resources.getColor(R.color.editTextColor))
                    .build()
                //设置为悬浮窗类型，以便在其他应用上方显示
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 the overlay type lets the dialog appear over other apps; showing
                    // it needs the draw-over-other-apps permission.
                    dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                } else {
                    // Before API 26 the older system-alert window type is used for the same
                    // purpose.
                    dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                }
                dialog.show()
            }
        }
    }

    /**
     * Looks up only the views that exist in the layout for its view type; the others stay null,
     * which is why binding uses safe calls.
     */
    inner class MyHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        var imageview: ImageView? = null
        var itemchecked: ImageView? = null
        var custom: ImageView? = null

        init {
            if (viewType != footView) {
                imageview = itemView.findViewById(R.id.item_blockcolor)
                itemchecked = itemView.findViewById(R.id.iv_color_checked)

            } else {
                custom = itemView.findViewById(R.id.item_custom_color)
            }
        }
    }
}
