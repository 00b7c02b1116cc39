/*
 * Acts as a back stack key compared by id, navOptions and args values. If the args bundles aren't
 * ==, equals checks each of this key's entries against the other's, hashCode folds in every args
 * value, and toString shows the hex id and any navOptions.
 */
package app.nav.destinations

import android.os.Bundle

class NavBackStackKey(val id: Int) {

    var args: Bundle? = null
    var navOptions: ChanRepository? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (obj == null || obj !is NavBackStackKey || id != obj.id || navOptions != obj.navOptions) {
            return false
        } else if (args == obj.args) {
            return true
        } else {
            // A null args here means the bundles already differ, so the keys are unequal.
            val keySet = args?.keySet() ?: return false
            keySet.forEach { key ->
                if (args?.get(key) != obj.args?.get(key)) {
                    return false
                }
            }
            return true
        }
    }

    override fun hashCode(): Int {
        var result = id * 31 + navOptions.hashCode()
        args?.keySet()?.forEach { key ->
            result = result * 31 + args?.get(key).hashCode()
        }
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(NavBackStackKey::class.java.simpleName)
        sb.append("(0x")
        // An id of 255 prints as NavBackStackKey(0xff).
        sb.append(Integer.toHexString(id))
        sb.append(")")
        if (navOptions != null) {
            sb.append(" navOptions=")
            sb.append(navOptions)
        }
        return sb.toString()
    }

}
