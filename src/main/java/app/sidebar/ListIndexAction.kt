/*
 * Dispatches a one-argument call on kind: kinds 0 and 1 read the list element at the given index
 * and return null; any other kind returns an Array<String> type from the module's built-ins.
 */
package app.sidebar

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance

class ListIndexAction(
    val kind: Int,
    val list: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // A non-number value or an index outside the list makes this throw.
            val index = (value as Number).toInt()
            (list as List<*>)[index]
            null
        }

        1 -> {
            val index = (value as Number).toInt()
            (list as List<*>)[index]
            null
        }

        else -> {
            // list holds the built-ins here: the result is their Array<String> type in the module.
            val module = value as ModuleDescriptor
            module.builtIns.getArrayType(Variance.INVARIANT, (list as KotlinBuiltIns).stringType)
        }
    }
}
