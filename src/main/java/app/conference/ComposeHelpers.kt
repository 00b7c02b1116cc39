package app.conference

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Writes value as four bytes, lowest first, at offset..offset+3; e.g. 0x01020304 becomes 04 03 02
 * 01. An offset within three of the end throws.
 */
fun ByteArray.writeIntLittleEndian(value: Int, offset: Int) {
    this[offset] = value.toByte()
    this[offset + 1] = (value ushr 8).toByte()
    this[offset + 2] = (value ushr 16).toByte()
    this[offset + 3] = (value ushr 24).toByte()
}

/**
 * Inverse of writeIntLittleEndian. Masking each byte with 0xff stops a negative byte from
 * sign-extending into the higher bits.
 */
fun readIntLittleEndian(offset: Int, bytes: ByteArray): Int = bytes[offset].toInt() and 0xff or
        ((bytes[offset + 1].toInt() and 0xff) shl 8) or
        ((bytes[offset + 2].toInt() and 0xff) shl 16) or
        ((bytes[offset + 3].toInt() and 0xff) shl 24)

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun RenderWithContent(
    itemProvider: androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider,
    stateHolder: androidx.compose.runtime.saveable.SaveableStateHolder,
    index: Int,
    key: Any,
) {
    // Each item keeps its saved state under its key.
    stateHolder.SaveableStateProvider(key) {
        itemProvider.Item(index, key)
    }
}

// Awaits Main-pass events until one of the matching type has only pressed, unconsumed changes.
suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.awaitMainIdle(): Any? {
    while (true) {
        val event = awaitPointerEvent(androidx.compose.ui.input.pointer.PointerEventPass.Main)
        if (event.buttons.isSecondaryPressed) {
            val changes = event.changes
            // An event qualifies only if every change is pressed and neither consumed nor
            // previously pressed. Otherwise the loop waits for the next Main event.
            if (changes.none { change ->
                    change.isConsumed || change.previousPressed || !change.pressed
                }
            ) {
                return changes[0]
            }
        }
    }
}

/**
 * Expects intArray sorted ascending. Returns the index of element, or -(insertion point + 1) when
 * absent; e.g. 5 in [1, 3, 7] gives -3.
 */
fun binarySearch(intArray: IntArray, element: Int): Int {
    var low = 0
    var high = intArray.size - 1

    while (low <= high) {
        // The unsigned shift keeps the midpoint correct even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = intArray[mid]
        when {
            element > midVal -> low = mid + 1
            element < midVal -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

fun isClassAvailableFor(options: SentryOptions?, className: String): Boolean =
    className.isClassAvailable(options?.logger)

fun String.isClassAvailable(logger: ILogger?): Boolean = loadClassOrNull(logger) != null

/**
 * Relies on the emitter running once during launchMolecule, so flow is set before it is returned.
 * If it is not, the !! throws. Later emissions update the same StateFlow. It recomposes as soon as
 * a state it reads changes (Immediate mode), not on display frames: a frame clock bound to one
 * Choreographer would stop after that one is gone. Its coroutines are dispatched on Main, not
 * Main.immediate: an effect started while a composition is applied (a collectAsState whose flow
 * answers at once) would otherwise write its state inside that apply, and the composition would
 * then read nothing more (its state stayed at the second composition).
 */
fun <T> ViewModel.collectStateOnce(body: @Composable () -> T): StateFlow<T> {
    val scope = CoroutineScope(viewModelScope.coroutineContext)
    var flow: MutableStateFlow<T>? = null
    scope.launchMolecule(
        mode = RecompositionMode.Immediate,
        emitter = { value ->
            val outputFlow = flow
            if (outputFlow != null) {
                outputFlow.value = value
            } else {
                flow = MutableStateFlow(value)
            }
        },
        context = Dispatchers.Main,
        body = body,
    )
    return flow!!
}

/**
 * Catches every Throwable, including linkage and initializer errors. Callers only ever see a class
 * or null.
 */
fun String.loadClassOrNull(logger: ILogger?): Class<*>? {
    return try {
        Class.forName(this)
    } catch (e: ClassNotFoundException) {
        logger?.log(SentryLevel.DEBUG, "Class not available:$this", e)
        null
    } catch (e: UnsatisfiedLinkError) {
        logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $this", e)
        null
    } catch (e: Throwable) {
        logger?.log(SentryLevel.ERROR, "Failed to initialize $this", e)
        null
    }
}
