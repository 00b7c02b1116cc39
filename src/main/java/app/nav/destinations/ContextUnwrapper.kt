/*
 * Returns the base context of a ContextWrapper, or null for any other Context.
 */
package app.nav.destinations

import android.content.Context
import android.content.ContextWrapper

object ContextUnwrapper : (Context) -> Context? {
    override fun invoke(context: Context): Context? {
        return (context as? ContextWrapper)?.getBaseContext()
    }
}
