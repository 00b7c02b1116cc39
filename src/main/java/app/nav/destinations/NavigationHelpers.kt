@file:JvmName("NavigationHelpers")

package app.nav.destinations

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.digest.DigestIdentifiers
import androidx.compose.ui.geometry.Rect as Bounds
import app.graphics.SurfaceShapes
import app.graphics.withAlpha
import app.material.ClickableSurface
import app.material.LocalExtraColors
import app.material.surfaceColor
import app.material.contentColorFor
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.relocation.bringIntoView
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder as NavArgsBuilder
import androidx.navigation.navArgument
import app.form.pager.AppTheme
import com.google.crypto.tink.shaded.protobuf.ByteString
import image.decode.ChipState

/**
 * Disabled bars keep the same colors, with the content color dimmed to 38% alpha.
 */
@Composable
fun AppTopBar(
    navigationTitle: String,
    title: String? = null,
    subtitle: String? = null,
    enabled: Boolean = true,
    titleColor: ULong = LocalExtraColors.current.surfaceColor,
    containerColor: ULong = contentColorFor(LocalExtraColors.current, titleColor),
    titleStyle: SurfaceShapes.Default = SurfaceShapes.default,
    elevation: Float = 0f,
    shape: ChipState = ChipState(16f, 8f, 8f, 8f),
    icon: (@Composable () -> Unit)? = null,
    navigationAction: () -> Unit
) {
    val color = if (enabled) {
        containerColor
    } else {
        // For example, an opaque content color becomes 38% opaque when enabled is false.
        withAlpha(0.38f, containerColor)
    }
    val textContent = @Composable {
        val leadingIcon = icon
        ChipItemContent(shape, leadingIcon, subtitle, navigationTitle, title)
    }

    ClickableSurface(
        onClick = navigationAction,
        enabled = enabled,
        shape = titleStyle,
        color = titleColor,
        contentColor = color,
        tonalElevation = elevation,
        content = textContent
    )
}

@Preview
@Composable
fun PreviewAppTopBar() {
    AppTheme(false) {
        AppTopBar(navigationTitle = "Title", navigationAction = {})
    }
}

/**
 * Names match exactly and are case-sensitive; any other name throws IllegalArgumentException.
 */
fun digestByName(name: String): ASN1ObjectIdentifier {
    when (name) {
        "SHA-256" -> return DigestIdentifiers.sha256
        "SHA-512" -> return DigestIdentifiers.sha512
        "SHAKE128" -> return DigestIdentifiers.shake128
        "SHAKE256" -> return DigestIdentifiers.shake256
        else -> throw IllegalArgumentException("unrecognized digest: " + name)
    }
}

const val DEFAULT_INT_A = 0
const val DEFAULT_INT_B = 0
const val DEFAULT_INT_C = 0

/**
 * For example, "ace" and "bd" give "abcde". Output length is always a.length + b.length.
 */
fun interleave(a: String, b: String): String {
    // a must be as long as b or exactly one character longer
    val diff = a.length - b.length
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val sb = StringBuilder(b.length + a.length)
    for (i in a.indices) {
        sb.append(a[i])
        // When a is one longer, its last character has no partner in b.
        if (b.length > i) {
            sb.append(b[i])
        }
    }
    return sb.toString()
}

/**
 * Quotes, backslash and C control characters get letter escapes, printable ASCII stays as is, and
 * every other byte becomes three octal digits. For example, 0x00 gives "\000" and 200 gives
 * "\310".
 */
fun escapeBytes(bytes: ByteString): String {
    // The capacity is only a lower bound, since each escape appends two to four characters.
    val data = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        // Note: ByteString is treated as unsigned bytes
        val b = bytes.byteAt(i).toInt() and 0xff
        when (b) {
            '\\'.code -> data.append("\\\\")
            '\''.code -> data.append("\\'")
            '"'.code -> data.append("\\\"")
            '\u0007'.code -> data.append("\\a")
            '\b'.code -> data.append("\\b")
            '\u000c'.code -> data.append("\\f")
            '\n'.code -> data.append("\\n")
            '\r'.code -> data.append("\\r")
            '\t'.code -> data.append("\\t")
            '\u000b'.code -> data.append("\\v")
            else -> {
                if (b in 32..126) {
                    // Printable ASCII
                    data.append(b.toChar())
                } else {
                    // Unprintable ASCII => octal
                    data.append('\\')
                    // A byte is at most 255 (octal 377), so the top digit needs only two bits.
                    data.append(('0'.code + ((b ushr 6) and 0x3)).toChar())
                    data.append(('0'.code + ((b ushr 3) and 0x7)).toChar())
                    data.append(('0'.code + (b and 0x7)).toChar())
                }
            }
        }
    }
    return data.toString()
}

fun buildNavigationNode(block: NavArgsBuilder.() -> Unit, name: String): NamedNavArgument {
    // navigation's navArgument: the builder's argument under the name (NamedNavArgument's constructor is internal).
    return navArgument(name, block)
}

/**
 * Hands the node's coordinator and the given bounds to the nearest [BringIntoViewModifierNode] ancestor,
 * or to a default one when there is none. Returns at once if the node is not attached.
 * @param target Node to act on
 * @param bounds Bounds passed on to the action
 */
suspend fun awaitNodeAction(target: DelegatableNode, bounds: Bounds?) {
    // A detached node has no coordinator to look up, so this check must come first.
    if (!target.node.isAttached) {
        return
    }
    // Compose UI's bringIntoView finds the action (the nearest bring-into-view ancestor, else the default one).
    // Bounds are passed lazily and may be null.
    target.bringIntoView { bounds }
}
