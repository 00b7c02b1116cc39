package app.support

import android.view.LayoutInflater
import android.view.View

/**
 * The layout inflater of a view's context, for adapters that inflate item views into a parent.
 */
object InflaterProvider {
    fun get(parent: View): LayoutInflater = LayoutInflater.from(parent.context)
}
