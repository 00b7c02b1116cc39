package app.scope

import cm.b_2
import collections.CollectionsKt2
import gm.f_2
import km.g_2
import ul.e_2

/**
 * Resolves class descriptors for Java classes, either as inner classes of their
 * resolved outer class or through the package fragments of their parent package.
 *
 * @param resolver The package fragment provider, used as [f_2], that supplies
 * the package fragments of a package.
 */
class ClassResolver(@JvmField val resolver: Any) {

    /**
     * Attempts to resolve the class descriptor for a given Java class.
     *
     * The process involves:
     * 1. If the class has an outer class, resolving the outer class and looking up
     * the class by name in its inner-class scope.
     * 2. Otherwise, taking the first package fragment of the parent package and
     * looking up the class there.
     *
     * @param classId The Java class to resolve.
     * @return The resolved class descriptor if one is found, otherwise null.
     */
    fun resolveClassDescriptor(classId: g_2): e_2? {
        // Owners are resolved recursively up to the top-level class. If any owner is not found,
        // the result is null.
        val className = classId.c()
        val ownerId = classId.p()

        // For top-level classes, resolver is cast to f_2 on each lookup, so a resolver of another
        // type throws ClassCastException. Only the first fragment of the package is searched.
        return if (ownerId != null) {
            // Case: Inner class. Resolve owner first, then look up the inner name.
            val ownerDescriptor = resolveClassDescriptor(ownerId)
            val memberScope = ownerDescriptor?.w0()
            // A member found under the name that is not an e_2 also gives null.
            memberScope?.d(classId.name, b_2.FROM_JAVA_LOADER) as? e_2
        } else {
            // Case: Top-level class. Look it up in the first package fragment of the parent package.
            CollectionsKt2
                .firstOrNull((resolver as f_2).a(className.e()))
                ?.let { descriptor ->
                    descriptor.v.d.w(classId.name, classId)
                }
        }
    }
}
