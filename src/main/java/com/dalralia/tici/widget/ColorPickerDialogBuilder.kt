/*
 * Builds an AlertDialog that holds a color wheel and, if enabled, a hex text field, chained
 * through builder calls that return this. build() stacks the views, forces every color to full
 * opacity and links the wheel and field in both directions. The wheel and field trade values as
 * the user picks or types. The positive button hands the wheel's color to the caller.
 */
package com.dalralia.tici.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener

/**
 * 自定义颜色对话框：色轮和可选的十六进制输入框（不透明颜色）；确定时把所选颜色交给调用方
 */
class ColorPickerDialogBuilder private constructor(context: Context, theme: Int) {

    private val builder = AlertDialog.Builder(context, theme)
    /**
     * Uses the builder's themed context so the wheel matches the dialog theme.
     */
    private val wheel = ColorPickerView(builder.context)
    private var showEdit = false
    private var editTextColor = Color.BLACK

    companion object {
        @JvmStatic
        fun with(context: Context, theme: Int) = ColorPickerDialogBuilder(context, theme)
    }

    fun initialColor(color: Int) = apply { wheel.selectedColor = color }

    fun wheelType(type: ColorPickerView.WHEEL_TYPE) = apply { wheel.setWheelType(type) }

    fun density(density: Int) = apply { wheel.setDensity(density) }

    fun setOnColorSelectedListener(listener: OnColorSelectedListener) = apply { wheel.addOnColorSelectedListener(listener) }

    fun setPositiveButton(textId: Int, onClick: (DialogInterface, Int, Array<Int>) -> Unit) = apply {
        // The same color goes out twice, alone and as a one-element array.
        builder.setPositiveButton(textId) { d, _ -> onClick(d, wheel.selectedColor, arrayOf(wheel.selectedColor)) }
    }

    fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener) = apply { builder.setNegativeButton(textId, listener) }

    fun showColorEdit(show: Boolean) = apply { showEdit = show }

    /**
     * Returns this without changing anything, because colors are always kept opaque.
     */
    fun showAlphaSlider(show: Boolean) = this

    fun setColorEditTextColor(color: Int) = apply { editTextColor = color }

    fun build(): AlertDialog {
        val context = builder.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(wheel)
        // OR with Color.BLACK sets the alpha byte to full, e.g. 0x00FF0000 becomes 0xFFFF0000.
        wheel.selectedColor = wheel.selectedColor or Color.BLACK
        val edit = if (showEdit) EditText(context) else null
        // Only the RGB part is shown, e.g. 0xFF3366CC shows as "3366CC".
        fun showHex() = edit?.setText(String.format("%06X", wheel.selectedColor and 0xFFFFFF))
        if (edit != null) {
            edit.setTextColor(editTextColor)
            edit.isSingleLine = true
            showHex()
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Partial or invalid input throws and is ignored, so the wheel keeps its
                        // color while the user types.
                        val c = Color.parseColor("#$s")
                        // Eight-digit input carries alpha, but the OR makes it opaque again.
                        wheel.selectedColor = c or Color.BLACK
                    } catch (ignore: IllegalArgumentException) {
                    }
                }
            })
            // Keeps the field in step when the user picks on the wheel.
            wheel.addOnColorSelectedListener { showHex() }
            layout.addView(edit)
        }
        return builder.setView(layout).create()
    }
}
