/*
 * getFromEnd counts from the list's end, so n of 1 is the last element; hasKey sets the Bundle's
 * class loader before checking the key.
 */
package support

import android.os.Bundle
import java.util.ArrayList

object BundleArgsHelper {

    @JvmStatic
    fun <T> ArrayList<T>.getFromEnd(n: Int): T {
        return get(size - n)
    }

    @JvmStatic
    fun Bundle.hasKey(argumentName: String, clazz: Class<*>, key: String): Boolean {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, argumentName)
        classLoader = clazz.classLoader
        return containsKey(key)
    }
}
