package app.ui2

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.color.DynamicColors
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import fr.syvator.app.R
import androidx.compose.material3.SnackbarResult
import java.util.ArrayList

object SnackbarFactory {

  fun makeSnackbar(
      host: ViewGroup,
      style: FormValidity,
      message: String,
      duration: Int,
      buttonAction: String?,
      callback: (SnackbarResult) -> Unit,
  ): Snackbar {
    var context = host.context
    // Each array lists three color attributes in a fixed order: background, message text, action
    // text. Indices 0, 1 and 2 are read in that order below.
    val attrs =
        (when (style) {
          FormValidity.Error ->
              intArrayOf(
                  R.attr.colorErrorContainer,
                  R.attr.colorOnErrorContainer,
                  R.attr.colorOnErrorContainer,
              )

          FormValidity.Success,
          FormValidity.System ->
              intArrayOf(
                  R.attr.colorSurfaceInverse,
                  R.attr.colorOnSurfaceInverse,
                  R.attr.colorOnSurfaceInverse,
              )

          FormValidity.Info ->
              intArrayOf(
                  R.attr.pl_theme_colorValidContainer,
                  R.attr.pl_theme_colorOnValidContainer,
                  R.attr.pl_theme_colorOnValidContainer,
              )

          FormValidity.Warning ->
              intArrayOf(
                  R.attr.pl_theme_colorWarningContainer,
                  R.attr.pl_theme_colorOnWarningContainer,
                  R.attr.pl_theme_colorOnWarningContainer,
              )
        })

    // First let's choose the proper style id.
    @StyleRes
    var styleId =
        when (style) {
          FormValidity.Error,
          FormValidity.Success,
          FormValidity.System -> R.style.ThemeOverlay_Material3_DynamicColors_DayNight

          FormValidity.Info,
          FormValidity.Warning -> R.style.Platform_Theme_Colored
        }

    // The style is applied through a ContextThemeWrapper only when dynamic colors are available.
    if (DynamicColors.isDynamicColorAvailable()) {
      // A zero style id falls back to the resource named by the dynamicColorThemeOverlay attribute. If that is
      // also unset, the context is left unwrapped.
      if (styleId == 0) {
        val overlayAttrs = context.obtainStyledAttributes(intArrayOf(R.attr.dynamicColorThemeOverlay))
        styleId = overlayAttrs.getResourceId(0, 0)
        overlayAttrs.recycle()
      }
      if (styleId != 0) {
        context = ContextThemeWrapper(context, styleId)
      }
    }

    val colors = IntArray(attrs.size)
    // Colors resolve against the possibly wrapped context, so the overlay decides them. An
    // attribute that does not resolve gives 0, which is fully transparent.
    val ta: TypedArray = context.obtainStyledAttributes(attrs)
    var i = 0
    while (i < colors.size) {
      colors[i] = ta.getColor(i, 0)
      i++
    }
    ta.recycle()

    // Walk up the hierarchy looking for a CoordinatorLayout or the window's content view.
    val targetParent: ViewGroup? =
        run {
          // A FrameLayout that is not the content view is only a fallback. Each later match
          // overwrites it, so the outermost one found wins.
          var fallback: ViewGroup? = null
          var currentView: View? = host
          do {
            if (currentView is CoordinatorLayout) {
              // We've found a CoordinatorLayout, use it
              return@run currentView
            } else if (currentView is FrameLayout) {
              if (currentView.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return@run currentView
              } else {
                // It's not the decor content view but we'll keep hold of it as a fallback
                fallback = currentView
              }
            }

            // Traverse up to the next parent
            val viewParent = currentView?.parent
            currentView = if (viewParent is View) viewParent else null
          } while (currentView != null)

          fallback
        }

    // Throws IllegalArgumentException when neither the host nor any of its ancestors is a
    // CoordinatorLayout or FrameLayout.
    require(targetParent != null) {
      "No suitable parent found from the given view. Please provide a valid view."
    }

    val parentContext = targetParent.context
    // make() inflates the Material 3 content layout when the theme sets both snackbar styles.
    val snackBar = Snackbar.make(parentContext, targetParent, message, duration)
    // The same caller callback receives both action clicks and, further down, dismissals.
    val actionClickListener = ActionClickListener(callback)
    // isEmpty treats null and "" alike: both hide the button and clear its listener, so an old
    // action cannot stay clickable.
    if (!TextUtils.isEmpty(buttonAction)) {
      snackBar.setAction(buttonAction, actionClickListener)
    } else {
      snackBar.setAction(null, null)
    }
    snackBar
        .view
        .setBackgroundTintList(ColorStateList.valueOf(colors[0]))
    ((snackBar
    .view as ViewGroup)
    .getChildAt(0) as SnackbarContentLayout)
        .messageView
        .setTextColor(colors[1])
    ((snackBar
    .view as ViewGroup)
    .getChildAt(0) as SnackbarContentLayout)
        .actionView
        .setTextColor(colors[2])

    // Report the dismissal to the caller through the callback.
    val snackbarDismissCallback = SnackbarDismissCallback(callback)
    // addCallback keeps any callbacks that are already registered.
    snackBar.addCallback(snackbarDismissCallback)

    return snackBar
  }
}
