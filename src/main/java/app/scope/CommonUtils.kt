package app.scope

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.widget.EditText
import androidx.compose.runtime.Composable
import app.util.CodecLogUtils
import fo.i
import fo.q_2
import gm.g_2
import h.h_2
import tm.f_2
import ul.e_2
import sk.b_2

/**
 * CommonUtils is the default, no-op implementation of the [ScopeContributor] interface.
 *
 * Its companion also holds string, array, Android and coroutine helper functions.
 */
class CommonUtils : ScopeContributor {

    companion object {
        const val KIND_NONE = 0
        const val STATE_NONE = 0
        const val FLAG_NONE = 0

        // String and Character Utilities

        /**
         * Compares the contents of an Array range with a List for equality.
         */
        @JvmStatic
        @Suppress("unused")
        fun rangeEqualsList(a: Array<Any>, aFromIndex: Int, size: Int, b: List<*>): Boolean {
            // a must hold at least aFromIndex + size elements. Elements are compared with equals,
            // and size 0 against an empty list gives true.
            if (size != b.size) return false
            for (i in 0 until size) {
                if (a[aFromIndex + i] != b[i]) return false
            }
            return true
        }

        /**
         * Compares two strings for equality, ignoring the case of ASCII letters only.
         */
        @JvmStatic
        @Suppress("unused")
        fun equalsIgnoreCaseAscii(a: String, b: String): Boolean {
            // The same instance is equal without scanning.
            if (a === b) return true
            val len = a.length
            if (len != b.length) return false
            var i = 0
            while (i < len) {
                val first = a[i]
                val second = b[i]
                if (first != second) {
                    // OR 0x20 lowercases an ASCII letter, and subtracting 'a' maps a–z to 0–25.
                    // Any other char lands at 26 or above, or wraps below zero to a high value, so
                    // non-letters match only when identical. Example: '[' and '{' differ only in
                    // bit 0x20, but both map to 26 and are rejected.
                    val lowered = ((first.code or 0x20) - 97).toChar()
                    if (lowered >= '\u001a' || lowered != ((second.code or 0x20) - 97).toChar()) return false
                }
                i++
            }
            return true
        }

        /** Optimized lowercase conversion using ASCII logic. */
        @JvmStatic
        @Suppress("unused")
        fun toLowerCaseAscii(input: String): String {
            val len = input.length
            for (i in 0 until len) {
                // The input is copied only once the first uppercase letter is found. With none,
                // the same instance is returned. Non-ASCII letters are left as they are.
                if (input[i] in 'A'..'Z') {
                    val array = input.toCharArray()
                    for (j in i until len) {
                        if (array[j] in 'A'..'Z') {
                            array[j] = (array[j].code or 32).toChar()
                        }
                    }
                    return String(array)
                }
            }
            return input
        }

        /** Optimized uppercase conversion using ASCII logic. */
        @JvmStatic
        @Suppress("unused")
        fun toUpperCaseAscii(input: String): String {
            for (i in input.indices) {
                if (input[i] in 'a'..'z') {
                    val array = input.toCharArray()
                    for (j in i until array.size) {
                        if (array[j] in 'a'..'z') {
                            // Lowercase ASCII letters all have bit 0x20 set, so xor clears it.
                            // Example: 'a' (0x61) becomes 'A' (0x41).
                            array[j] = (array[j].code xor 32).toChar()
                        }
                    }
                    return String(array)
                }
            }
            return input
        }

        /** Formats an array range to a String, replacing self-reference with a placeholder. */
        @JvmStatic
        @Suppress("unused")
        fun arrayToString(array: Array<out Any?>, offset: Int, size: Int, self: rk.f_2): String {
            // The capacity is only an estimate, and the builder grows as needed. Null elements
            // print as "null".
            val builder = StringBuilder(size * 3 + 2)
            builder.append('[')
            for (i in 0 until size) {
                if (i > 0) builder.append(", ")
                val element = array[offset + i]
                // Compared by identity, so only the very instance self gets the placeholder.
                if (element === self) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append(']').toString()
        }

        // Android and Lifecycle Utilities

        /** Locates the nearest Activity within a Context hierarchy. */
        @JvmStatic
        @Composable
        @Suppress("unused")
        fun findActivity(context: Context): h_2? {
            if (context is h_2) return context
            // Unwraps nested ContextWrapper layers until an h_2 is found. A chain ending in a
            // plain Context gives null.
            if (context is ContextWrapper) return findActivity(context.baseContext)
            return null
        }

        /** Checks if an EditText has an input type set. */
        @JvmStatic
        @Suppress("unused")
        fun hasInputType(tw: EditText): Boolean {
            // 0 is InputType.TYPE_NULL.
            return tw.inputType != 0
        }

        /** Logs a verbose message if verbose logging is enabled for the install referrer tag. */
        @JvmStatic
        @Suppress("unused")
        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        /** Logs a warning message if warning logging is enabled for the install referrer tag. */
        @JvmStatic
        @Suppress("unused")
        fun logWarningIfEnabled(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                // Going through CodecLogUtils also records the event, but only when the tag is
                // loggable at WARN.
                CodecLogUtils.logWarning("InstallReferrerClient", message)
            }
        }

        // Internal and Miscellaneous Utilities

        /** Sets the elements from [fromIndex] (inclusive) to [toIndex] (exclusive) to null. */
        @JvmStatic
        @Suppress("unused")
        fun clearRange(elements: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // Nothing is cleared when fromIndex >= toIndex.
            for (i in fromIndex until toIndex) elements[i] = null
        }

        /** Reuses an existing continuation if safe, or creates a new one if necessary. */
        @JvmStatic
        @Suppress("unused")
        fun acquireSuspendWaiter(uCont: uk.e_2): i<*> {
            // Any other continuation always gets a fresh instance built with 1.
            if (uCont !is ko.f_2) return i<Any?>(1, uCont)
            var result: i<*>?
            outer@ while (true) {
                val updater = ko.f_2.t
                val state = updater.get(uCont)
                val claimed = ko.g_2.b
                if (state == null) {
                    updater.set(uCont, claimed)
                    result = null
                    break
                }
                if (state is i<*>) {
                    do {
                        if (updater.compareAndSet(uCont, state, claimed)) {
                            result = state
                            break@outer
                        }
                    } while (updater.get(uCont) === state)
                    continue
                }
                if (state !== claimed && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (result != null) {
                val stateUpdater = i.s
                val current = stateUpdater.get(result)
                var reused: i<*>? = null
                // A taken instance whose state is q_2 with non-null d is not reused: k() is called
                // on it and a fresh instance built with 2 is returned. Otherwise its r field and
                // state are reset to 536870911 and fo.b_2.m, and it is returned.
                if (current is q_2 && current.d != null) {
                    result.k()
                } else {
                    i.r.set(result, 536870911)
                    stateUpdater.set(result, fo.b_2.m)
                    reused = result
                }
                if (reused != null) return reused
            }
            return i<Any?>(2, uCont)
        }
    }

    // Compiler Support Stubs

    override fun getNestedClassNames(contextReceiver: g_2, thisDescriptor: e_2): ArrayList<f_2> = ArrayList()
    /**
     * The getters return a new empty list on each call, and the add methods leave their arguments
     * untouched.
     */
    override fun addClassifierNames(scope: g_2, thisDescriptor: e_2, name: f_2, names: ArrayList<f_2>) {}
    override fun addFunctionNames(functionDescriptor: g_2, thisDescriptor: e_2, name: f_2, functions: b_2) {}
    override fun getPackageFragmentNames(contextReceiver: g_2, thisDescriptor: hm.e_2): ArrayList<f_2> = ArrayList()
    override fun addPackageFragmentNames(contextReceiver: g_2, thisDescriptor: hm.e_2, name: f_2, names: ArrayList<f_2>) {}
    override fun getVariableNames(contextReceiver: g_2, thisDescriptor: e_2): ArrayList<f_2> = ArrayList()
    override fun addSyntheticNames(contextReceiver: g_2, thisDescriptor: e_2, propertyDescriptor: ArrayList<f_2>) {}
}
