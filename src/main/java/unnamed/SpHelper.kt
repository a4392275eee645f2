/*
 * Wraps one private SharedPreferences file, app_settings, fetched again through the app instance
 * on each access. Readers return the given default when the key is absent. Writers use apply(), so
 * a read right after a write sees the new value in memory while the disk write may still be
 * pending. Several methods are aliases that forward to getString or putString.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.App

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
object SpHelper {
    private val sp: SharedPreferences
        get() = App.instance.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * The elvis operator turns a platform-typed null into the default, so callers get a non-null
     * String.
     */
    fun getString(key: String, stringValue: String): String = sp.getString(key, stringValue) ?: stringValue

    fun getStringOrNull(key: String): String? = sp.getString(key, null)

    fun readString(key: String): String? = getStringOrNull(key)

    fun get(key: String, defaultValue: String): String = getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = sp.getInt(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float = sp.getFloat(key, defaultValue)

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun saveString(key: String, value: String) = putString(key, value)

    fun put(key: String, value: String) = putString(key, value)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun saveInt(key: String, value: Int) = putInt(key, value)

    fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = sp.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun putDouble(key: String, value: Double) = putString(key, value.toString())

    /**
     * All keys are removed in one editor and one apply(); with no keys, an empty edit is applied.
     */
    fun remove(vararg keys: String) = sp.edit().apply { keys.forEach { remove(it) } }.apply()

    fun clear() = sp.edit().clear().apply()
}
