package app.conference

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.EmptyCoroutineContext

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

fun RenderWithContent(
    itemProvider: f0.f0_2,
    stateHolder: Any,
    index: Int,
    key: Any,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val restartComposer = composer.s(1439843069)
    var dirty = if (changed and 6 == 0) (if (restartComposer.J(itemProvider)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0)
        dirty = dirty or (if (restartComposer.J(stateHolder)) 32 else 16)
    if (changed and 0x180 == 0)
        dirty = dirty or (if (restartComposer.h(index)) 256 else 128)
    if (changed and 0xc00 == 0)
        dirty = dirty or (if (restartComposer.J(key)) 2048 else 1024)
    // The body is skipped only when the composer reports no parameter change and skipping is
    // allowed.
    if (dirty and 0x493 == 1170 && restartComposer.v()) {
        restartComposer.x()
    } else {
        (stateHolder as l1.e_2).c(
            key,
            androidx.compose.runtime.internal.rememberComposableLambda(980966366, f0.d0_2(index, itemProvider, key), restartComposer),
            restartComposer,
            48
        )
    }
    // Registers a restart that reruns this function with the same arguments.
    restartComposer.V()?.d = f0.e0_2(itemProvider, stateHolder, index, key, changed)
}

// Awaits Main-pass events until one of the matching type has only pressed, unconsumed changes.
suspend fun h2.c_2.awaitMainIdle(): Any? {
    while (true) {
        val event = q1(h2.q_2.Main) as h2.o_2
        if (event.c and 0x42 != 0) {
            val changes = event.a as List<*>
            // An event qualifies only if every change has d set and neither b() nor h. Otherwise
            // the loop waits for the next Main event.
            if (changes.none { change ->
                    change as h2.y_2
                    change.b() || change.h || !change.d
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
 * If it is not, the !! throws. Later emissions update the same StateFlow.
 */
fun <T> ViewModel.collectStateOnce(body: @Composable () -> T): StateFlow<T> {
    val scope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    var flow: MutableStateFlow<T>? = null
    scope.launchMolecule(
        mode = RecompositionMode.ContextClock,
        emitter = { value ->
            val outputFlow = flow
            if (outputFlow != null) {
                outputFlow.value = value
            } else {
                flow = MutableStateFlow(value)
            }
        },
        context = EmptyCoroutineContext,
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
