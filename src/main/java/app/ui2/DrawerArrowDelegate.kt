/*
 * Base for a NavController destination listener that takes the top-level destination IDs and the
 * openable layout from an AppBarConfiguration, and also holds an arrow drawable, an optional
 * animator and a burger drawable; subclasses supply onDestinationChanged.
 */
package app.ui2

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import fr.syvator.app.R
import java.lang.ref.WeakReference

abstract class DrawerArrowDelegate(
    val context: Context,
    arrowDrawable: DrawerArrowDrawable,
    configuration: AppBarConfiguration,
) : NavController.OnDestinationChangedListener {

    var arrowAnimator: ObjectAnimator? = null
    /**
     * Holds the configuration's top-level destination IDs.
     */
    val drawerListeners: Set<Int> = configuration.topLevelDestinations
    /**
     * A weak reference keeps the listener from holding the layout in memory; it is null when the
     * configuration has no openable layout.
     */
    val drawerLayoutRef: WeakReference<Openable>? =
        configuration.openableLayout?.let { WeakReference<Openable>(it) }
    val burgerIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.pl_icon_panda_burger)
    /**
     * A weak, reassignable reference, so the drawable can be swapped.
     */
    var arrowDrawableRef: WeakReference<DrawerArrowDrawable> = WeakReference(arrowDrawable)
}
