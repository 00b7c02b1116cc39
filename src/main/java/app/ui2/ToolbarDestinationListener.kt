/*
 * Keeps a toolbar's title and navigation icon in step with navigation. For each destination that
 * is not a floating window, it fills the label's {arg} placeholders from the arguments and sets
 * the title. It then shows burgerIcon when there is no drawer layout and the destination or a
 * parent graph is listed in drawerListeners. Otherwise it shows a DrawerArrowDrawable, animated
 * from its current progress when reused and set directly when new. The listener removes itself
 * once the weakly held toolbar is gone, or once a drawer layout that was referenced has been
 * collected.
 */
package app.ui2

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration
import androidx.transition.TransitionManager
import fr.syvator.app.R
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class ToolbarDestinationListener(
    toolbar: Toolbar,
    arrowDrawable: DrawerArrowDrawable,
    configuration: AppBarConfiguration
): DrawerArrowDelegate(toolbar.context, arrowDrawable, configuration),
                        NavController.OnDestinationChangedListener
{
    // Held weakly so that the NavController's listener list does not keep the toolbar alive.
    val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        // Floating-window destinations such as dialogs leave the title and icon unchanged.
        if (destination !is FloatingWindow) {
            val drawerLayout = drawerLayoutRef?.get()
            // A null reference means no drawer layout was configured. A set reference whose target
            // is gone means the layout was collected.
            if (drawerLayoutRef != null && drawerLayout == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }

            val label = destination.label
            if (label != null) {
                // Replace each {argName} in the label with the matching argument value
                val title = StringBuffer()
                // The reluctant .+? keeps "{a} {b}" as two arguments. For example, label "Chat
                // {name}" with name=Ann becomes "Chat Ann". A placeholder missing from the bundle
                // throws.
                val fillInPattern = Pattern.compile("\\{(.+?)\\}")
                val matcher = fillInPattern.matcher(label)
                while (matcher.find()) {
                    val argName = matcher.group(1)
                    if (bundle != null && bundle.containsKey(argName)) {
                        // The replacement is empty and the value is appended as it is, so "$" or
                        // "\" in the value are not read as group references.
                        matcher.appendReplacement(title, "")
                        title.append(bundle[argName].toString())
                    } else {
                        throw IllegalArgumentException(
                            "Could not find \"$argName\" in $bundle to fill label \"$label\""
                        )
                    }
                }
                // This copies the text after the last placeholder, or the whole label when it has
                // none.
                matcher.appendTail(title)
                toolbarRef.get()?.title = title
            }
            // hierarchy yields the destination and then each parent graph, so a destination inside
            // a listed graph also matches.
            val topLevelDestinations = drawerListeners
            val startDestinationMatched = destination
                    .hierarchy.any { it.id in topLevelDestinations }
            when {
                drawerLayout == null && startDestinationMatched -> {
                    // Content description 0 makes Toolbar clear the description.
                    setToolbarNavigationIcon(burgerIcon, 0)
                }
                else -> {
                    val shouldShowDrawerIndicator = drawerLayout != null && startDestinationMatched
                    // A drawable that already exists can animate from its current state. A new one
                    // has no shown state, so it is set directly.
                    val arrowDrawablePair = arrowDrawableRef.get()?.let { Pair(it, true) } ?: run {
                        val arrowDrawable = DrawerArrowDrawable(context)
                        arrowDrawableRef = WeakReference(arrowDrawable)
                        Pair(arrowDrawable, false)
                    }
                    val (arrowDrawable, hasAnimation) = arrowDrawablePair
                    setToolbarNavigationIcon(
                        arrowDrawable,
                        if (shouldShowDrawerIndicator) {
                            R.string.nav_app_bar_open_drawer_description
                        } else {
                            R.string.nav_app_bar_navigate_up_description
                        }
                    )
                    // For DrawerArrowDrawable, progress 0 draws the hamburger and 1 draws the
                    // arrow.
                    val endValue = if (shouldShowDrawerIndicator) 0f else 1f
                    if (hasAnimation) {
                        val startValue = arrowDrawable.progress
                        // Any running animator is cancelled first so that two animators do not
                        // fight over progress.
                        arrowAnimator?.cancel()
                        arrowAnimator =
                            ObjectAnimator.ofFloat(arrowDrawable, "progress", startValue, endValue)
                        arrowAnimator!!.start()
                    } else {
                        arrowDrawable.progress = endValue
                    }
                }
            }
        }
    }

    fun setToolbarNavigationIcon(drawable: Drawable?, contentDescriptionId: Int) {
        toolbarRef.get()?.run {
            // This flag is true only when an existing icon is being cleared. In that case the
            // change runs as a delayed transition.
            val showToolbarIcon = drawable == null && navigationIcon != null
            navigationIcon = drawable
            setNavigationContentDescription(contentDescriptionId)
            if (showToolbarIcon)
                TransitionManager.beginDelayedTransition(this@run, null)
        }
    }
}
