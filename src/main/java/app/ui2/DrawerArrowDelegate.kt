package app.ui2

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import app.appbar.AppBarConfig
import fr.syvator.app.R
import java.lang.ref.WeakReference

abstract class DrawerArrowDelegate(
    val context: Context,
    arrowDrawable: ArrowDrawable,
    configuration: AppBarConfig,
) : NavController.OnDestinationChangedListener {

    var arrowAnimator: ObjectAnimator? = null
    val drawerListeners: HashSet<Int> = configuration.topLevelDestinations
    val drawerLayoutRef: WeakReference<Openable>? =
        configuration.drawerLayout?.let { WeakReference<Openable>(it) }
    val burgerIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.pl_icon_panda_burger)
    var arrowDrawableRef: WeakReference<ArrowDrawable> = WeakReference(arrowDrawable)
}
