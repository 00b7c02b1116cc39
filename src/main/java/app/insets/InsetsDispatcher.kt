/*
 * The shared injector is cast to a different type in each method, so each method expects a
 * different injector. a builds an nc.e_2 registry for the install-status broadcast, bound to the
 * app context. b looks a key up through t0_2. d is a window-insets listener: it sets the content
 * view's margins from the system insets, keeps a status-bar guard view sized and coloured to the
 * top inset, and may clear the top inset when the guard covers it.
 */
package app.insets

import android.content.Context
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import b5.t0_2
import fr.syvator.app.R
import h.n_2
import lp.g0_2
import app.update.i
import oc.o_2
import viewhooks.k1_2
import viewhooks.p0_2
import viewhooks.w_2
import java.lang.reflect.Method

class InsetsDispatcher(
    val injector: Any?
) : w_2, oc.c_2 {

    override fun a(): Any {
        // The context comes from field m.a of the injector, which is cast to app.update.i; this
        // fails if the injector is of another type.
        val context: Context = (injector as i).m.a
        return nc.e_2(
            o_2("AppUpdateListenerRegistry"),
            IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
            context
        )
    }

    fun b(key: g0_2, b: d5.b_2): Any? {
        return (injector as t0_2).b(g0_2.a(key))
    }

    override fun d(view: View, insets: k1_2): k1_2 {
        var result = insets
        // initialTop keeps the incoming top inset so that new insets are built only if top is
        // changed to 0 further down.
        val initialTop = insets.d()
        val delegate = injector as n_2
        var top = insets.d()
        val contentView = delegate.H
        val showGuard: Boolean
        // Without margin layout params on the content view, no margins change and the guard is
        // hidden below.
        if (contentView != null && contentView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.H.layoutParams as ViewGroup.MarginLayoutParams
            val changed: Boolean
            if (delegate.H.isShown) {
                // Both rects are created once on the delegate and reused on later calls.
                if (delegate.p0 == null) {
                    delegate.p0 = Rect()
                    delegate.q0 = Rect()
                }
                val insetsRect = delegate.p0
                val outRect = delegate.q0
                // The rect gets left, top, right and bottom from insets b, d, c and a; the compute
                // step below may change it in place, and its top, left and right then become the
                // margins.
                insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a())
                val group = delegate.N
                // Let the sub-decor compute which system window insets it consumes
                if (Build.VERSION.SDK_INT >= 29) {
                    n.k1_2.a_2.a(group, insetsRect, outRect)
                } else {
                    // The flag is set before the reflective lookup, so a failed lookup is not
                    // retried on later calls.
                    if (!n.k1_2.a) {
                        n.k1_2.a = true
                        try {
                            val fitMethod = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            n.k1_2.b = fitMethod
                            if (!fitMethod.isAccessible) {
                                n.k1_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = n.k1_2.b
                    // If no method was found, insetsRect keeps the raw inset values set above.
                    if (method != null) {
                        try {
                            // A failed invoke is logged and swallowed, which leaves insetsRect as
                            // it was filled.
                            method.invoke(group, insetsRect, outRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val guardTop = insetsRect.top
                val guardLeft = insetsRect.left
                val guardRight = insetsRect.right
                // The root insets of the parent give the guard's side margins; when there are
                // none, both sides are 0.
                val rootInsets = p0_2.h(delegate.N)
                val insetLeft: Int
                if (rootInsets == null) {
                    insetLeft = 0
                } else {
                    insetLeft = rootInsets.b()
                }
                val insetRight: Int
                if (rootInsets == null) {
                    insetRight = 0
                } else {
                    insetRight = rootInsets.c()
                }
                // changed records whether any margin moved, so the content view's layout params
                // are reassigned only when something really changed.
                if (layoutParams.topMargin == guardTop && layoutParams.leftMargin == guardLeft
                    && layoutParams.rightMargin == guardRight
                ) {
                    changed = false
                } else {
                    layoutParams.topMargin = guardTop
                    layoutParams.leftMargin = guardLeft
                    layoutParams.rightMargin = guardRight
                    changed = true
                }
                val context = delegate.w
                // The guard is created once, on the first positive top margin; after that it is
                // only resized, so a later top of 0 leaves it in place with height 0.
                if (guardTop > 0 && delegate.P == null) {
                    val guard = View(context)
                    delegate.P = guard
                    guard.visibility = View.GONE
                    // The new guard's height follows the content view's top margin, and its sides
                    // follow the root insets.
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = insetLeft
                    params.rightMargin = insetRight
                    delegate.N.addView(delegate.P, -1, params)
                } else {
                    val guard = delegate.P
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != insetLeft
                            || guardParams.rightMargin != insetRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = insetLeft
                            guardParams.rightMargin = insetRight
                            delegate.P.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.P
                // showGuard is true whenever a guard exists at this point, even one whose height
                // is 0.
                showGuard = guard != null
                // The colour is picked only while the guard is not yet visible, so it is chosen
                // once each time the guard is shown.
                if (showGuard && guard.visibility != View.VISIBLE) {
                    val guardView = delegate.P
                    // 0x2000 marks a light status bar
                    guardView.setBackgroundColor(
                        if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                            g4.a_2.b(context, R.color.abc_decor_view_status_guard_light)
                        else
                            g4.a_2.b(context, R.color.abc_decor_view_status_guard)
                    )
                }
                // Unless U is set, a shown guard takes over the top inset: top becomes 0 and the
                // new insets report no top.
                if (!delegate.U && showGuard) {
                    top = 0
                }
            } else {
                // When the content view is not shown, only its top margin is reset to 0 and the
                // guard is hidden; the side margins stay as they were.
                if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0
                    changed = true
                } else {
                    changed = false
                }
                showGuard = false
            }
            if (changed) {
                delegate.H.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        // Visibility is applied after all the branches, so the path without margin params also
        // hides an existing guard.
        val guard = delegate.P
        if (guard != null) {
            guard.visibility = if (showGuard) View.VISIBLE else View.GONE
        }
        // Insets are rebuilt only when top changed; for example, an incoming top of 63 with a
        // guard and U unset gives the same left, right and bottom with top 0.
        if (initialTop != top) {
            val left = insets.b()
            val right = insets.c()
            val bottom = insets.a()
            val sdk = Build.VERSION.SDK_INT
            // Each SDK range gets its own builder: 30 and up, 29, and older.
            val builder: k1_2.e_2 = if (sdk >= 30) {
                k1_2.d_2(insets)
            } else if (sdk >= 29) {
                k1_2.c_2(insets)
            } else {
                k1_2.b_2(insets)
            }
            builder.g(i4.d_2.b(left, top, right, bottom))
            result = builder.b()
        }
        // If the platform form of result exists, it is passed with the view to p0_2.c_2.b; a
        // different returned object replaces result after k1_2.g wraps it for the view, and
        // otherwise result is returned as is.
        val platformInsets = result.f()
        if (platformInsets != null) {
            val dispatched = p0_2.c_2.b(view, platformInsets)
            if (dispatched != platformInsets) {
                result = k1_2.g(view, dispatched)
            }
        }
        return result
    }

}
