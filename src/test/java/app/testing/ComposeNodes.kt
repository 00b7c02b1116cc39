package app.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment

/*
 * A screen's Compose nodes as the tests read them. Each root is measured and laid out first, as Compose's own test
 * rule does when idle: Robolectric draws no frame, and a ComposeView measures changed nodes (a lazy list's new rows,
 * a layout change that keeps the view's size) in its draw pass.
 */

/**
 * The nodes of a fragment whose view holds one Compose root (a ComposeView or the fragment's own root); unmerged
 * ([merged] false), each text and action stays on the node that sets it.
 */
fun nodes(fragment: Fragment?, merged: Boolean = true): List<SemanticsNode> =
    ((fragment?.view as? ViewGroup)?.getChildAt(0) as? RootForTest)?.let { read(it, merged) }.orEmpty()

/** The nodes of every Compose root in the activity's window (its content, its dialogs' roots are their own). */
fun nodes(activity: Activity): List<SemanticsNode> = composeRoots(activity.window.decorView).flatMap { read(it) }

/** The nodes of every window's Compose roots: the activities', the dialogs' and the popups' windows. */
fun windowNodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    return views.filterIsInstance<View>().flatMap(::composeRoots).flatMap { read(it) }
}

/** The texts that a node shows. */
fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

private fun read(root: RootForTest, merged: Boolean = true): List<SemanticsNode> {
    root.measureAndLayoutForTest()
    return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged, skipDeactivatedNodes = true)
}

/** The Compose roots under [view]. */
fun composeRoots(view: View): List<RootForTest> = when {
    view is RootForTest -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Nodes on the screen: not those of the side drawer's pane (MainActivity's drawer), which, closed, lies left of
 * the window while its side bar stays composed.
 */
val onScreen = androidx.compose.ui.test.SemanticsMatcher("on screen") { it.boundsInWindow.right > 0f }
