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
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import fr.syvator.app.R
import androidx.compose.material3.SnackbarResult
import java.util.ArrayList

object SnackbarFactory {

  fun makeSnackbar(
      host: ViewGroup,
      style: SnackbarStyle,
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
          SnackbarStyle.Error ->
              intArrayOf(
                  R.attr.colorErrorContainer,
                  R.attr.colorOnErrorContainer,
                  R.attr.colorOnErrorContainer,
              )

          SnackbarStyle.Success,
          SnackbarStyle.None ->
              intArrayOf(
                  R.attr.colorSurfaceInverse,
                  R.attr.colorOnSurfaceInverse,
                  R.attr.colorOnSurfaceInverse,
              )

          SnackbarStyle.Tertiary ->
              intArrayOf(
                  R.attr.pl_theme_colorValidContainer,
                  R.attr.pl_theme_colorOnValidContainer,
                  R.attr.pl_theme_colorOnValidContainer,
              )

          SnackbarStyle.Warning ->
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
          SnackbarStyle.Error,
          SnackbarStyle.Success,
          SnackbarStyle.None -> R.style.ThemeOverlay_Material3_DynamicColors_DayNight

          SnackbarStyle.Tertiary,
          SnackbarStyle.Warning -> R.style.Platform_Theme_Colored
        }

    // The style is applied through a ContextThemeWrapper only when dynamic colors are available.
    if (qb.a_2.b()) {
      // A zero style id falls back to the resource named by the qb.a_2.a attribute. If that is
      // also unset, the context is left unwrapped.
      if (styleId == 0) {
        val overlayAttrs = context.obtainStyledAttributes(qb.a_2.a)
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
    val inflater = LayoutInflater.from(parentContext)
    val styleAttrs = parentContext.obtainStyledAttributes(Snackbar.D)
    // -1 marks an unset attribute; the layout choice below depends on it.
    val firstStyleId = styleAttrs.getResourceId(0, -1)
    val secondStyleId = styleAttrs.getResourceId(1, -1)
    styleAttrs.recycle()

    // The Material 3 layout is used only when both style attributes are set.
    val layout: SnackbarContentLayout =
        (if (firstStyleId != -1 && secondStyleId != -1)
            R.layout.mtrl_layout_snackbar_include
        else R.layout.design_layout_snackbar_include)
            .let { inflater.inflate(it, targetParent, false) as SnackbarContentLayout }

    val snackBar = Snackbar(parentContext, targetParent, layout, layout)
    (snackBar.view.getChildAt(0) as SnackbarContentLayout).messageView.text = message
    snackBar.duration = duration
    // The same caller callback receives both action clicks and, further down, dismissals.
    val actionClickListener = ActionClickListener(callback)
    val button: Button = (snackBar.view.getChildAt(0) as SnackbarContentLayout).actionView
    // isEmpty treats null and "" alike: both hide the button and clear its listener, so an old
    // action cannot stay clickable.
    if (!TextUtils.isEmpty(buttonAction)) {
      snackBar.hasAction = true
      button.visibility = View.VISIBLE
      button.text = buttonAction
      button.setOnClickListener(ic.i(snackBar, actionClickListener))
    } else {
      button.visibility = View.GONE
      button.setOnClickListener(null)
      snackBar.hasAction = false
    }
    snackBar
        .view
        .setBackgroundTintList(ColorStateList.valueOf(colors[0]))
    (snackBar
    .view
    .getChildAt(0) as SnackbarContentLayout)
        .messageView
        .setTextColor(colors[1])
    (snackBar
    .view
    .getChildAt(0) as SnackbarContentLayout)
        .actionView
        .setTextColor(colors[2])

    // Report the dismissal to the caller through the callback.
    val snackbarDismissCallback = SnackbarDismissCallback(callback)
    // The callback list may be null on a new Snackbar. Appending keeps any callbacks that are
    // already registered.
    if (snackBar.callbacks == null) {
      snackBar.callbacks = ArrayList()
    }
    snackBar.callbacks.add(snackbarDismissCallback)

    return snackBar
  }
}
