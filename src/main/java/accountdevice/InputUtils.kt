/*
 * Top-level helpers that share no state. One maps a text offset through lastResult and may record
 * which side of a range it landed on. Another measures a point against a rectangle's corners. Two
 * walk parent chains, one over d_5() parents and one over View parents. Others rebuild action
 * arguments from a SavedStateHandle and resolve a class by name through package and outer-class
 * scopes. The last two functions only throw.
 */
package accountdevice

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import cm.b_2
import dn.a_2
import f0.g_2
import n.l1_2
import n0.b2_2
import n0.b4_2
import n0.t2_2
import n0.y3_2
import pelbevan.ui.PelbeVanActionArgs
import r0.x1_2
import u1.c_2
import u1.d_2
import ul.e_2
import ul.g0_2
import ul.h_2
import ul.k_2
import w2.k0_2

/**
 * Finds a break near offset with nc.d_2.a when scanning from the right and nc.d_2.b otherwise. How
 * lastResult maps that break decides whether the break, the original offset or an end of the
 * reverse range is returned.
 */
fun findTransformedOffset(
    text: String,
    offset: Int,
    isFromRight: Boolean,
    lastResult: y3_2,
): Int {
    val transformedIndex =
        if (isFromRight) {
            nc.d_2.a(offset, text)
        } else {
            nc.d_2.b(offset, text)
        }

    // No break found: keep the original offset.
    if (transformedIndex == -1) return offset

    val transformation = lastResult.e(transformedIndex)
    // reverseTransformation packs two ints in one Long: shr 32 reads the upper half and the
    // 0xffffffffL mask reads the lower. For example, with (3L shl 32) or 7L, the ordinal-2 branch
    // returns 7 when scanning from the right and 3 otherwise.
    val reverseTransformation = lastResult.g(transformation)
    // Classify the mapping by whether each range is collapsed.
    val kind = when {
        k0_2.c(transformation) && k0_2.c(reverseTransformation) -> b2_2.Untransformed
        !k0_2.c(transformation) && !k0_2.c(reverseTransformation) -> b2_2.Replacement
        k0_2.c(transformation) && !k0_2.c(reverseTransformation) -> b2_2.Insertion
        else -> b2_2.Deletion
    }
    // Ordinals follow the declaration order of b2_2's constants, not the order of the when above,
    // so reordering those constants changes which branch runs.
    when (kind.ordinal) {
        0, 3 -> return transformedIndex

        // Keeps the break only when it equals the upper half (from the right) or the lower half
        // (from the left) of the reverse range; otherwise it returns the original offset. Either
        // way it stores Start or End in lastResult.g.
        1 -> {
            val rightToLeftSideCharUpdater = lastResult.g
            return if (isFromRight) {
                if (transformedIndex == (reverseTransformation shr 32).toInt()) {
                    rightToLeftSideCharUpdater.value = t2_2(b4_2.Start)
                    transformedIndex
                } else {
                    rightToLeftSideCharUpdater.value = t2_2(b4_2.End)
                    offset
                }
            } else {
                if (transformedIndex == (reverseTransformation and 0xffffffffL).toInt()) {
                    rightToLeftSideCharUpdater.value = t2_2(b4_2.End)
                    transformedIndex
                } else {
                    rightToLeftSideCharUpdater.value = t2_2(b4_2.Start)
                    offset
                }
            }
        }

        // Snap to the border of the reverse-mapped range.
        2 -> return (if (isFromRight) reverseTransformation and 0xffffffffL else reverseTransformation shr 32).toInt()

        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Returns 0 when x1_2.a accepts the point; otherwise returns the smallest c_2.e(c_2.j(corner,
 * offset)) over the four corners.
 */
fun distanceToRectEdge(
    offset: Long,
    rect: d_2,
): Float {
    if (x1_2.a(offset, rect)) {
        return 0f
    }

    // The first finite corner distance replaces this start value; a NaN distance never passes the
    // < test.
    var minDist = Float.MAX_VALUE

    // the four corners of "rect"
    val tl = rect.f()
    val tr = g_2.a(rect.c, rect.b)
    val bl = g_2.a(rect.a, rect.d)
    val br = g_2.a(rect.c, rect.d)

    val dist1 = c_2.e(c_2.j(tl, offset))
    if (dist1 < minDist) {
        minDist = dist1
    }

    val dist2 = c_2.e(c_2.j(tr, offset))
    if (dist2 < minDist) {
        minDist = dist2
    }

    val dist3 = c_2.e(c_2.j(bl, offset))
    if (dist3 < minDist) {
        minDist = dist3
    }

    val dist4 = c_2.e(c_2.j(br, offset))
    if (dist4 < minDist) {
        minDist = dist4
    }
    return minDist
}

/**
 * Recurses up d_5() parents and returns the ancestor whose own parent is a g0_2, but only if that
 * ancestor is an h_2. It returns null if the chain ends first or the receiver is itself a g0_2.
 */
fun k_2.findEnclosingClass(): h_2? {
    val localParent = d_5()
    if (localParent != null && this !is g0_2) {
        if (localParent.d_5() !is g0_2) {
            return localParent.findEnclosingClass()
        }
        if (localParent is h_2) {
            return localParent
        }
    }
    return null
}

/**
 * Keys are checked in the order team, slug, actionType, actionSlug; the first missing one throws
 * an IllegalStateException naming it.
 */
fun createActionArgs(savedStateHandle: SavedStateHandle): PelbeVanActionArgs {
    val team = savedStateHandle.get<String>("team")
        ?: throw IllegalStateException("team arg not found")
    val slug = savedStateHandle.get<String>("slug")
        ?: throw IllegalStateException("slug arg not found")
    val actionType = savedStateHandle.get<String>("actionType")
        ?: throw IllegalStateException("actionType arg not found")
    val actionSlug = savedStateHandle.get<String>("actionSlug")
        ?: throw IllegalStateException("actionSlug arg not found")
    return PelbeVanActionArgs(
        team = team,
        slug = slug,
        actionType = actionType,
        actionSlug = actionSlug,
    )
}

/**
 * Acts only when a connection exists and no hint is set. It copies a() from the nearest l1_2
 * ancestor, and stops with no hint once the parent is no longer a View, such as the view root or
 * null.
 */
fun applyHintText(
    connection: InputConnection?,
    editorInfo: EditorInfo,
    textView: TextView,
) {
    if (connection != null && editorInfo.hintText == null) {
        var parent = textView.parent
        while (true) {
            if (parent !is View) break
            if (parent is l1_2) {
                editorInfo.hintText = parent.a()
                // Found Hint Text in an ancestor - mission complete
                return
            }
            parent = parent.parent
        }
    }
}

/**
 * Uses FROM_BUILTINS for both lookups. The package step casts the scope to a_2 and throws if it is
 * another type. The outer-class step recurses on e() until d() is true, and anything that is not
 * an e_2 yields null.
 */
fun xl.k0_2.findClassDescriptor(fqName: tm.c_2): e_2? {
    val location = b_2.FROM_BUILTINS
    if (!fqName.d()) {
        // Look the class up in its parent package first.
        val packageScope = I(fqName.e()).p()
        val classifier = (packageScope as a_2).d(fqName.f(), location)
        val found = classifier as? e_2
        if (found != null) {
            return found
        }

        // Otherwise it may be nested in an outer class.
        val outerClassDescriptor = findClassDescriptor(fqName.e())
        val classes = outerClassDescriptor?.w0()

        val result: h_2? =
            if (outerClassDescriptor != null &&
                classes != null
            ) {
                classes.d(fqName.f(), location)
            } else {
                null
            }

        if (result is e_2) {
            return result
        }
    }
    return null
}

fun failWithMessage(message: String) {
    throw IllegalArgumentException(message)
}

fun throwUnsupported() {
    throw UnsupportedOperationException()
}
