package app.search

import androidx.compose.runtime.Updater
import common.labelText
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.ContentColorKt

fun ErrorMessage(
    message: String?,
    onRetry: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.s(1121011390)
    // Each argument gets a two-bit slot: message uses 4 or 2, onRetry uses 32 or 16.
    val dirty = (if (restartComposer.J(message)) 4 else 2) or changed or (if (restartComposer.k(onRetry)) 32 else 16)
    // 0x13 covers bit 0 and the low bit of each slot. 18 is 16|2, the J/k-false bits of both slots
    // with bit 0 clear.
    if (dirty and 0x13 == 18 && restartComposer.v()) {
        restartComposer.x()
    } else if (message != null) {
        labelText(message, null, restartComposer, 0, 2)
        androidx.compose.material3.Button(
            onRetry, null, false, null, null, null, null, null, SearchStateContents.retryLabel, restartComposer,
            (dirty shr 3 and 0xe) or 0x30000000, 510
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        // Re-runs this function with the same arguments on recomposition
        scope.d = { nextComposer: androidx.compose.runtime.Composer, _: Int -> ErrorMessage(message, onRetry, nextComposer, changed or 1) }
    }
}

fun ContentState(
    isLoading: Boolean,
    errorMessage: String?,
    onRetry: () -> Unit,
    modifier: androidx.compose.ui.Modifier?,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.m_2?,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val horizontalAlignment = androidx.compose.ui.Alignment.Companion.CenterHorizontally
    val restartComposer = composer.s(-1806319401)
    // Slots are three bits apart and each uses two bits. A slot the caller already filled in
    // changed is taken as is and not compared again.
    var dirty = if (changed and 6 == 0) {
        (if (restartComposer.c(isLoading)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (restartComposer.J(errorMessage)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (restartComposer.k(onRetry)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (restartComposer.J(modifier)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or (if (restartComposer.J(verticalArrangement)) 16384 else 8192)
    }
    // horizontalAlignment is fixed at the top of this function, yet it still gets its own slot.
    if (0x30000 and changed == 0) {
        dirty = dirty or (if (restartComposer.J(horizontalAlignment)) 131072 else 65536)
    }
    // Skips when no argument changed
    if (0x12493 and dirty == 74898 && restartComposer.v()) {
        // 74898 is 0x12492, which is the J/k-false bit of all six slots with bit 0 clear.
        restartComposer.x()
    } else {
        val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
            verticalArrangement, horizontalAlignment, restartComposer,
            ((dirty shr 9) and 0x3fe) shr 3 and 0x7e
        )
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.P()
        val materialized = androidx.compose.ui.materializeModifier(modifier, restartComposer)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        if (restartComposer.a !is androidx.compose.runtime.Applier) {
            androidx.compose.runtime.invalidApplier()
        }
        restartComposer.u()
        if (restartComposer.O) {
            restartComposer.y(constructor)
        } else {
            restartComposer.B()
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
            t.b_2.a(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
        // Loading takes precedence over an error message. When both are absent, an empty group is
        // still opened and closed.
        if (isLoading) {
            restartComposer.K(-1433830166)
            androidx.compose.material3.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, restartComposer, 0, 31)
            val contentColor = androidx.compose.material3.LocalContentColor
            androidx.compose.runtime.CompositionLocalProvider(
                ad.y_2.c((restartComposer.m(androidx.compose.material3.MaterialTheme.colorScheme) as androidx.compose.material3.ColorScheme).q, contentColor),
                SearchStateContents.stateLoadingContent, restartComposer, 56
            )
            restartComposer.T(false)
        } else if (errorMessage != null) {
            restartComposer.K(-1433574230)
            // errorMessage's slot at bits 4-5 shifts down to bits 1-2.
            labelText(errorMessage, null, restartComposer, dirty shr 3 and 0xe, 2)
            androidx.compose.material3.Button(
                onRetry, null, false, null, null, null, null, null, SearchStateContents.contentRetryLabel, restartComposer,
                (dirty shr 6 and 0xe) or 0x30000000, 510
            )
            restartComposer.T(false)
        } else {
            restartComposer.K(-1433409899)
            restartComposer.T(false)
        }
        restartComposer.T(true)
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: androidx.compose.runtime.Composer, _: Int ->
            ContentState(isLoading, errorMessage, onRetry, modifier, verticalArrangement, nextComposer, changed or 1)
        }
    }
}

fun ListSection(
    isLoading: Boolean,
    modifier: androidx.compose.ui.Modifier?,
    errorMessage: String?,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.f_2?,
    horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
    onRetry: (() -> Unit)?,
    content: androidx.compose.runtime.internal.ComposableLambdaImpl,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.s(-546489243)
    var dirty = if (changed and 6 == 0) {
        (if (restartComposer.c(isLoading)) 4 else 2) or changed
    } else {
        changed
    }
    // In defaults, bit 2 is for modifier, 4 for errorMessage, 8 for verticalArrangement and 0x20
    // for onRetry. A defaulted argument gets both bits of its slot without any comparison.
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (restartComposer.J(modifier)) 32 else 16)
    }
    val messageDefault = defaults and 4
    var currentMessage = errorMessage
    if (messageDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (restartComposer.J(errorMessage)) 256 else 128)
    }
    val arrangementDefault = defaults and 8
    var currentArrangement = verticalArrangement
    if (arrangementDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (restartComposer.J(verticalArrangement)) 2048 else 1024)
    }
    // 0x6000 is the alignment slot, always filled. 0x36000 also fills onRetry's 0x30000.
    var dirtyWithCallbacks = dirty or 0x6000
    val onRetryDefault = defaults and 0x20
    var currentOnRetry = onRetry
    if (onRetryDefault != 0) {
        dirtyWithCallbacks = 0x36000 or dirty
    } else if (0x30000 and changed == 0) {
        dirtyWithCallbacks = dirtyWithCallbacks or (if (restartComposer.k(onRetry)) 131072 else 65536)
    }
    if (0x180000 and changed == 0) {
        dirtyWithCallbacks = dirtyWithCallbacks or (if (restartComposer.k(content)) 1048576 else 524288)
    }
    val currentAlignment: androidx.compose.ui.Alignment.Horizontal?
    if (0x92493 and dirtyWithCallbacks == 599186 && restartComposer.v()) {
        restartComposer.x()
        currentAlignment = horizontalAlignment
    } else {
        // Defaults are applied here: the modifier becomes d_2.a_2.m, the message null, the
        // arrangement g(8f), and onRetry an empty lambda.
        var resolvedModifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier.Companion
        if (modifierDefault == 0) {
            resolvedModifier = currentModifier
        }
        if (messageDefault != 0) {
            currentMessage = null
        }
        if (arrangementDefault != 0) {
            currentArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween(8f)
        }
        currentAlignment = androidx.compose.ui.Alignment.Companion.CenterHorizontally
        if (onRetryDefault != 0) {
            restartComposer.K(-1966948188)
            var remembered: Any? = restartComposer.f()
            // A new empty lambda is created and stored via D only when f() returns the sentinel
            // androidx.compose.runtime.Composer.Companion.Empty. Otherwise the stored one is reused.
            if (remembered === androidx.compose.runtime.Composer.Companion.Empty) {
                remembered = {}
                restartComposer.D(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            currentOnRetry = remembered as () -> Unit
            restartComposer.T(false)
        }
        val shiftedRight = dirtyWithCallbacks shr 3
        val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.TopStart, false)
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.P()
        val materialized = androidx.compose.ui.materializeModifier(resolvedModifier, restartComposer)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        if (restartComposer.a !is androidx.compose.runtime.Applier) {
            androidx.compose.runtime.invalidApplier()
        }
        restartComposer.u()
        if (restartComposer.O) {
            restartComposer.y(constructor)
        } else {
            restartComposer.B()
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
            t.b_2.a(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        if (!isLoading && currentMessage == null) {
            restartComposer.K(620194432)
            // Content's slot 0x180000 >> 15 lands on 0x30.
            content.g(boxScope, restartComposer, (dirtyWithCallbacks shr 15 and 0x70) or 6)
            restartComposer.T(false)
        } else {
            restartComposer.K(620243784)
            val padding = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize, 16f)
            val shiftedLeft = dirtyWithCallbacks shl 3
            // onRetry must be non-null or bit 0x20 must be set, or the !! throws once loading or
            // an error message is present.
            ContentState(
                isLoading, currentMessage, currentOnRetry!!, padding, currentArrangement, restartComposer,
                (dirtyWithCallbacks and 0xe) or 0xc00 or (shiftedRight and 0x70) or
                    (dirtyWithCallbacks shr 9 and 0x380) or (0xe000 and shiftedLeft) or (shiftedLeft and 0x70000)
            )
            restartComposer.T(false)
        }
        restartComposer.T(true)
        // Stored so the re-run lambda passes the resolved modifier rather than the raw argument.
        currentModifier = resolvedModifier
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: androidx.compose.runtime.Composer, _: Int ->
            ListSection(
                isLoading, currentModifier, currentMessage, currentArrangement, currentAlignment, currentOnRetry, content,
                nextComposer, changed or 1, defaults
            )
        }
    }
}

fun SearchPanel(
    isLoading: Boolean,
    errorMessage: String?,
    modifier: androidx.compose.ui.Modifier?,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.j_2?,
    horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
    onRetry: (() -> Unit)?,
    loadingContent: androidx.compose.runtime.internal.ComposableLambdaImpl?,
    errorContent: androidx.compose.runtime.internal.ComposableLambdaImpl?,
    content: androidx.compose.runtime.internal.ComposableLambdaImpl,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.s(-768103293)
    // isLoading and modifier are compared on every call, whatever changed holds.
    var dirty = changed or (if (restartComposer.c(isLoading)) 4 else 2)
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (restartComposer.J(errorMessage)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    val dirtyWithModifier = if (modifierDefault != 0) {
        dirty or 0x180
    } else {
        dirty or (if (restartComposer.J(modifier)) 256 else 128)
    }
    val onRetryDefault = defaults and 0x20
    var currentOnRetry = onRetry
    var dirtyWithCallbacks = if (onRetryDefault != 0) {
        // 0x36c00 fills the arrangement (0xc00), alignment (0x6000) and onRetry (0x30000) slots
        // without comparing. 0x6c00 leaves onRetry to k.
        dirtyWithModifier or 0x36c00
    } else {
        dirtyWithModifier or 0x6c00 or (if (restartComposer.k(onRetry)) 131072 else 65536)
    }
    val loadingDefault = defaults and 0x40
    var currentLoadingContent = loadingContent
    if (loadingDefault != 0) {
        dirtyWithCallbacks = dirtyWithCallbacks or 0x180000
    } else if (changed and 0x180000 == 0) {
        dirtyWithCallbacks = dirtyWithCallbacks or (if (restartComposer.k(loadingContent)) 1048576 else 524288)
    }
    val dirtyAll = dirtyWithCallbacks or 0xc00000
    val currentArrangement: androidx.compose.foundation.layout.Arrangement.j_2?
    val currentErrorContent: androidx.compose.runtime.internal.ComposableLambdaImpl?
    val currentAlignment: androidx.compose.ui.Alignment.Horizontal?
    if (0x2492493 and dirtyAll == 38347922 && restartComposer.v()) {
        restartComposer.x()
        currentArrangement = verticalArrangement
        currentErrorContent = errorContent
        currentAlignment = horizontalAlignment
    } else {
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.Modifier.Companion
        }
        // The arrangement and alignment are replaced on every full run. The passed values survive
        // only on the short path.
        currentArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween(8f)
        currentAlignment = androidx.compose.ui.Alignment.Companion.CenterHorizontally
        if (onRetryDefault != 0) {
            restartComposer.K(1816427674)
            var remembered: Any? = restartComposer.f()
            if (remembered === androidx.compose.runtime.Composer.Companion.Empty) {
                remembered = {}
                restartComposer.D(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            currentOnRetry = remembered as () -> Unit
            restartComposer.T(false)
        }
        if (loadingDefault != 0) {
            currentLoadingContent = SearchStateContents.defaultLoadingContent
        }
        // The error content is rebuilt from currentOnRetry and errorMessage each time, under a
        // fixed key.
        currentErrorContent = androidx.compose.runtime.internal.rememberComposableLambda(204298834, TitledContent(currentOnRetry, errorMessage), restartComposer)
        val stateLayout = androidx.compose.runtime.internal.rememberComposableLambda(-694758651, FillRowContent(currentArrangement), restartComposer)
        val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.TopStart, false)
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.P()
        val materialized = androidx.compose.ui.materializeModifier(currentModifier, restartComposer)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        if (restartComposer.a !is androidx.compose.runtime.Applier) {
            androidx.compose.runtime.invalidApplier()
        }
        restartComposer.u()
        if (restartComposer.O) {
            restartComposer.y(constructor)
        } else {
            restartComposer.B()
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
            t.b_2.a(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // Loading wins over an error, and the plain content shows only when neither applies.
        if (isLoading) {
            restartComposer.K(-1034674703)
            // loadingContent's slot 0x180000 >> 15 becomes 0x30.
            stateLayout.invoke(boxScope, currentLoadingContent, restartComposer, (dirtyAll shr 15 and 0x70) or 0x186)
            restartComposer.T(false)
        } else if (errorMessage != null) {
            restartComposer.K(-1034672913)
            stateLayout.invoke(boxScope, currentErrorContent, restartComposer, 438)
            restartComposer.T(false)
        } else {
            restartComposer.K(-1034671488)
            content.g(boxScope, restartComposer, 54)
            restartComposer.T(false)
        }
        restartComposer.T(true)
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: androidx.compose.runtime.Composer, _: Int ->
            SearchPanel(
                isLoading, errorMessage, currentModifier, currentArrangement, currentAlignment, currentOnRetry,
                currentLoadingContent, currentErrorContent, content, nextComposer, changed or 1, defaults
            )
        }
    }
}

fun LoadingIndicator(composer: androidx.compose.runtime.Composer, changed: Int) {
    val restartComposer = composer.s(-1031699505)
    // The re-run passes changed or 1, which is never 0, so a re-run always takes the full path.
    if (changed == 0 && restartComposer.v()) {
        restartComposer.x()
    } else {
        androidx.compose.material3.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, restartComposer, 0, 31)
        val contentColor = androidx.compose.material3.LocalContentColor
        androidx.compose.runtime.CompositionLocalProvider(
            ad.y_2.c((restartComposer.m(androidx.compose.material3.MaterialTheme.colorScheme) as androidx.compose.material3.ColorScheme).q, contentColor),
            SearchStateContents.indicatorLoadingContent, restartComposer, 56
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: androidx.compose.runtime.Composer, _: Int -> LoadingIndicator(nextComposer, changed or 1) }
    }
}
