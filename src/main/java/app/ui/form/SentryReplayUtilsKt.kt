package app.ui.form

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.compose.ui.node.e_2
import androidx.compose.ui.node.m_2
import io.sentry.android.replay.h0_2
import io.sentry.f5_2
import io.sentry.n0_2
import java.lang.reflect.Field
import java.util.Arrays

const val STABLE_WINDOW = 0

const val STABLE_ROOT_NODE = 0

const val STABLE_BOOLEAN = 0

const val STABLE_DOUBLE = 0

const val STABLE_LIST = 0

const val STABLE_LONG = 0

const val STABLE_STRING = 0

/**
 * Returns null when the reflective class or field lookup gives null, or when the root view is not
 * an instance of that class.
 */
fun View.findWindow(): Window? {
    val viewRoot: Any = rootView
    // The decor view class and its window field are looked up lazily by reflection
    return if (((h0_2.a_5 as Lazy<*>).value as Class<*>?)?.isInstance(viewRoot) == true) {
        ((h0_2.b_5 as Lazy<*>).value as Field?)?.let { it.get(viewRoot) as Window }
    } else {
        null
    }
}

/**
 * Climbs to the topmost linked node, then returns its resolved root; the !! throws if that
 * resolves to null.
 */
fun findRootNode(v: m_2): m_2 {
    var node: e_2 = v.y.y
    // Climbs while the parent still links to a further node
    while (node.J()?.o != null) {
        node = node.J()!!.o!!
    }
    return node.K.c.Z0()!!
}

/** Tries to read a String property from passed [Bundle] and log it */
fun Bundle.readString(logger: n0_2, key: String, defaultValue: String?): String? {
    val value = getString(key, defaultValue)
    logger.c(f5_2.DEBUG, "$key read: $value")
    return value
}

/** Tries to read a String property from passed [Bundle] and log it */
fun Bundle.readStringValue(logger: n0_2, key: String, defaultValue: String?): String? {
    val value = getString(key, defaultValue)
    logger.c(f5_2.DEBUG, "$key read: $value")
    return value
}

/** Tries to read a list of Strings joined by commas from passed [Bundle] and log it */
fun Bundle.readStringList(logger: n0_2, key: String): List<String>? {
    // A missing key gives null, not an empty list.
    val value = getString(key)
    logger.c(f5_2.DEBUG, "$key read: $value")
    val result: List<String>? = value?.let {
        // "a,b" gives ["a", "b"]; nothing is trimmed, so "a, b" keeps the space and "" gives one
        // empty entry. The list is fixed-size.
        val array: Array<String> = value.split(",").toTypedArray()
        Arrays.asList(*array)
    }
    return result
}

/** Tries to read a Double property from passed [Bundle] and log it */
fun Bundle.readDouble(logger: n0_2, key: String): Double? {
    // A stored float of exactly -1 also falls through to the int read; with neither present the
    // result is -1.0, never null.
    val value: Double = getFloat(key, -1f).toDouble().takeIf {
        it != -1.0
    } ?: getInt(key, -1).toDouble()
    logger.c(f5_2.DEBUG, "$key read: $value")
    return value
}

/** Tries to read a Long property from passed [Bundle] and log it */
fun Bundle.readLong(logger: n0_2, key: String, defaultValue: Long): Long {
    // The value is read as an Int, so a default outside Int range wraps, and a key stored as a
    // Long returns the default.
    val value = getInt(key, defaultValue.toInt()).toLong()
    logger.c(f5_2.DEBUG, "$key read: $value")
    return value
}

/** Tries to read a Boolean property from passed [Bundle] and log it */
fun Bundle.readBoolean(logger: n0_2, key: String, defaultValue: Boolean): Boolean {
    val value = getBoolean(key, defaultValue)
    logger.c(f5_2.DEBUG, "$key read: $value")
    return value
}
