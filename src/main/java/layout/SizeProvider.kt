/*
 * A SizeResolver bound to a View, exposing that view to callers.
 */
package layout

import android.view.View

public interface SizeProvider<out T : View> : SizeResolver {
    public val view: T
}
