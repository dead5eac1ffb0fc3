// Stand-in for com.drake:serialize's property delegates (not served): each property persists across
// starts in the application's SharedPreferences, under "<class>.<property>", as a Java-serialized value.
package com.drake.serialize.serialize

import android.app.ActivityThread
import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property read from and written to storage on each access. */
fun <T> serial(default: T): ReadWriteProperty<Any, T> = SerialDelegate(default, false)

/** The same, kept under the same key. */
fun <T> serialize(default: T): ReadWriteProperty<Any, T> = SerialDelegate(default, false)

/** A property read from storage once, then kept in memory; writes still persist. */
fun <T> serialLazy(default: T): ReadWriteProperty<Any, T> = SerialDelegate(default, true)

private class SerialDelegate<T>(private val default: T, private val lazy: Boolean) : ReadWriteProperty<Any, T> {
    private var loaded = false
    private var value: T = default

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (lazy && loaded) return value
        val stored = prefs().getString(key(thisRef, property), null)
        val read = if (stored == null) default else
            ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).use { it.readObject() as T }
        if (lazy) { value = read; loaded = true }
        return read
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        prefs().edit().putString(key(thisRef, property), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
        if (lazy) { this.value = value; loaded = true }
    }

    private fun key(thisRef: Any, property: KProperty<*>) = thisRef.javaClass.name + "." + property.name

    private fun prefs() = ActivityThread.currentApplication().getSharedPreferences("serialize", Context.MODE_PRIVATE)
}
