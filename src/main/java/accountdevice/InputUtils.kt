package accountdevice

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import dn.a_2
import f0.g_2
import n.l1_2
import n0.b2_2
import n0.b4_2
import n0.t2_2
import n0.y3_2
import pelbevan.ui.PelbeVanActionArgs
import r0.x1_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import ul.h_2
import ul.k_2
import androidx.compose.ui.text.TextRange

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
    val reverseTransformation = lastResult.g(transformation)
    // Classify the mapping by whether each range is collapsed.
    val kind = when {
        TextRange.collapsed(transformation) && TextRange.collapsed(reverseTransformation) -> b2_2.Untransformed
        !TextRange.collapsed(transformation) && !TextRange.collapsed(reverseTransformation) -> b2_2.Replacement
        TextRange.collapsed(transformation) && !TextRange.collapsed(reverseTransformation) -> b2_2.Insertion
        else -> b2_2.Deletion
    }
    // Branches go by b2_2 ordinal, not by name, so reordering that enum's constants changes which
    // branch runs.
    when (kind.ordinal) {
        0, 3 -> return transformedIndex

        1 -> {
            val rightToLeftSideCharUpdater = lastResult.g
            return if (isFromRight) {
                // Landing on the high 32-bit half of the reverse range keeps the transformed index
                // and marks Start. Otherwise the original offset is kept and End is recorded.
                if (transformedIndex == (reverseTransformation shr 32).toInt()) {
                    rightToLeftSideCharUpdater.value = t2_2(b4_2.Start)
                    transformedIndex
                } else {
                    rightToLeftSideCharUpdater.value = t2_2(b4_2.End)
                    offset
                }
            } else {
                // Mirror of the right-hand case: the low 32-bit half keeps the index and marks
                // End.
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

fun distanceToRectEdge(
    offset: Long,
    rect: Rect,
): Float {
    // An offset that x1_2.a reports as inside the rectangle has distance 0.
    if (x1_2.a(offset, rect)) {
        return 0f
    }

    // The result is the smallest of the four corner distances.
    var minDist = Float.MAX_VALUE

    // the four corners of "rect"
    val tl = rect.f()
    val tr = g_2.a(rect.c, rect.b)
    val bl = g_2.a(rect.a, rect.d)
    val br = g_2.a(rect.c, rect.d)

    val dist1 = Offset.e(Offset.j(tl, offset))
    if (dist1 < minDist) {
        minDist = dist1
    }

    val dist2 = Offset.e(Offset.j(tr, offset))
    if (dist2 < minDist) {
        minDist = dist2
    }

    val dist3 = Offset.e(Offset.j(bl, offset))
    if (dist3 < minDist) {
        minDist = dist3
    }

    val dist4 = Offset.e(Offset.j(br, offset))
    if (dist4 < minDist) {
        minDist = dist4
    }
    return minDist
}

fun k_2.findEnclosingClass(): h_2? {
    // Climbs one level per call while the grandparent is not a PackageFragmentDescriptor. A parent is returned only if
    // it is an h_2 whose own parent is a PackageFragmentDescriptor. Called on a PackageFragmentDescriptor, this returns null.
    val localParent = d_5()
    if (localParent != null && this !is PackageFragmentDescriptor) {
        if (localParent.d_5() !is PackageFragmentDescriptor) {
            return localParent.findEnclosingClass()
        }
        if (localParent is h_2) {
            return localParent
        }
    }
    return null
}

fun applyHintText(
    connection: InputConnection?,
    editorInfo: EditorInfo,
    textView: TextView,
) {
    // An existing hint is never overwritten, and nothing happens without a connection.
    if (connection != null && editorInfo.hintText == null) {
        var parent = textView.parent
        // Stops at the first non-View parent, such as the root's ViewParent, or at the first l1_2
        // ancestor.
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

fun xl.k0_2.findClassDescriptor(fqName: tm.c_2): ClassDescriptor? {
    val location = NoLookupLocation.FROM_BUILTINS
    // When fqName.d() is true, no lookup is made and null is returned. This also ends the
    // outer-class recursion.
    if (!fqName.d()) {
        // Look the class up in its parent package first.
        val packageScope = I(fqName.e()).p()
        val classifier = (packageScope as a_2).d(fqName.f(), location)
        val found = classifier as? ClassDescriptor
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

        if (result is ClassDescriptor) {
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
