/*
 * Casts a Context to an Activity, giving null otherwise.
 */
package app.nav.destinations

import android.app.Activity
import android.content.Context

object ContextToActivity : (Context) -> Activity? {
    override fun invoke(context: Context): Activity? {
        return context as? Activity
    }
}
