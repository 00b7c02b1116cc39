package fr.syvator.app.ui.prescription.selectdocuments

import actions.FragmentAction
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Updater
import documents.DocumentRowContent
import documents.DocumentTabsSingletons
import documents.FragmentCallback
import documents.SelectedTabIndexCalculation
import documents.SlideOffsetCalculation
import documents.createTabs
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Color
import z0.bi_2
import androidx.compose.material3.DividerKt

class SelectDocumentsScreenContent(
    val fragment: PrescriptionSelectDocumentsFragment,
    val selectedDocuments: androidx.compose.runtime.State<String>,
    val scrollState: androidx.compose.runtime.MutableState<Any?>,
) : Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(padding: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) {
        // When the caller left padding's state bits unset (changed and 6 is 0), they are filled in
        // here: 4 if composer.J(padding) is true, otherwise 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.J(padding)) 4 else 2) else changed
        // The body is skipped only when the masked bits equal 18 and composer.v() is true.
        // Otherwise everything below is emitted again.
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.x()
        } else {
            val team = fragment.navArgs.team
            val navArgs = fragment.navArgs
            // A present slug means an existing prescription. The same condition hides the document
            // row and the doctor overlay below.
            val isModifying = fragment.navArgs.slug != null
            val prescriptionViewModel = fragment.prescriptionViewModel.value
            composer.K(2067279046)
            val viewModelChanged = composer.k(prescriptionViewModel)
            var createPrescriptionRef = composer.f()
            val emptySlot = androidx.compose.runtime.Composer.Companion.Empty
            // The function reference is rebuilt only when the view model instance changes or the
            // slot is still empty. This gives createTabs the same reference across recompositions.
            if (viewModelChanged || createPrescriptionRef === emptySlot) {
                createPrescriptionRef = prescriptionViewModel::createPrescription
                composer.D(createPrescriptionRef)
            }
            composer.C()
            @Suppress("UNCHECKED_CAST")
            val createPrescription = createPrescriptionRef as (List<String>) -> Unit
            composer.K(2067281635)
            val fragmentChanged = composer.k(fragment)
            var fragmentAction = composer.f()
            // FragmentAction and FragmentCallback are recreated only when the fragment instance
            // changes.
            if (fragmentChanged || fragmentAction === emptySlot) {
                fragmentAction = FragmentAction(1, fragment)
                composer.D(fragmentAction)
            }
            composer.C()
            composer.K(2067286867)
            val fragmentChangedForCallback = composer.k(fragment)
            var fragmentCallback = composer.f()
            if (fragmentChangedForCallback || fragmentCallback === emptySlot) {
                fragmentCallback = FragmentCallback(0, fragment)
                composer.D(fragmentCallback)
            }
            composer.C()
            val tabs = createTabs(
                team,
                navArgs.slug,
                isModifying,
                selectedDocuments,
                createPrescription,
                fragmentAction as FragmentAction,
                fragmentCallback as FragmentCallback,
                composer,
            )

            composer.K(2067298430)
            var selectedTabIndexState = composer.f()
            // This is created once, on the first composition. Later changes to tabs or scrollState
            // do not rebuild it.
            if (selectedTabIndexState === emptySlot) {
                selectedTabIndexState = SnapshotStateKt.f(SelectedTabIndexCalculation(0, tabs, scrollState))
                composer.D(selectedTabIndexState)
            }
            @Suppress("UNCHECKED_CAST")
            val selectedTabIndex = selectedTabIndexState as androidx.compose.runtime.State<Int>
            composer.C()

            // Outer box filling the screen
            val modifierCompanion = androidx.compose.ui.Modifier.Companion
            val boxMeasurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.TopStart, false)
            val boxKeyHash = composer.E()
            val boxLocalMap = composer.A()
            val boxModifier = androidx.compose.ui.materializeModifier(modifierCompanion, composer)
            val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            // The first branch creates the node with nodeConstructor. The other branch reuses the
            // existing node, so only the setters below apply.
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, setMeasurePolicy, boxMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, setLocalMap, boxLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is written only for a new node or when the stored value differs.
            if (composer.n() || composer.f() != boxKeyHash) {
                dg.a_2.a(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set(composer, setModifier, boxModifier)

            // Column holding the document row, the tabs and the selected tab content
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize
            val columnMeasurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, composer, 0)
            val columnKeyHash = composer.E()
            val columnLocalMap = composer.A()
            val columnModifier = androidx.compose.ui.materializeModifier(fillMaxSize, composer)
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            Updater.set(composer, setMeasurePolicy, columnMeasurePolicy)
            Updater.set(composer, setLocalMap, columnLocalMap)
            if (composer.n() || composer.f() != columnKeyHash) {
                dg.a_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Updater.set(composer, setModifier, columnModifier)
            composer.K(-2077124926)
            // The document row appears only when no slug is given. rowContent is rebuilt when
            // scrollState or the fragment changes.
            if (fragment.navArgs.slug == null) {
                val contentPadding = androidx.compose.foundation.layout.PaddingKt.a(2, 16)
                val itemSpacing = androidx.compose.foundation.layout.Arrangement.SpaceBetween(8)
                composer.K(-2077116400)
                val rowContentChanged = composer.J(scrollState) or composer.k(fragment)
                var rowContent = composer.f()
                if (rowContentChanged || rowContent === emptySlot) {
                    rowContent = DocumentRowContent(0, scrollState, fragment)
                    composer.D(rowContent)
                }
                composer.C()
                androidx.compose.foundation.lazy.LazyDslKt.b(null, null, contentPadding, itemSpacing, null, null, false, rowContent as DocumentRowContent, composer, 24960, 235)
            }
            composer.C()
            bi_2.b(
                selectedTabIndex.value,
                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierCompanion, 1.0f),
                0L,
                0L,
                16,
                null,
                DocumentTabsSingletons.divider,
                androidx.compose.runtime.internal.rememberComposableLambda(55904546, DocumentTabsContent(tabs, fragment, scrollState), composer),
                composer,
                14180400,
                44,
            )
            DividerKt.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
            // selectedTabIndex.value must be a valid index into tabs, or this throws
            // IndexOutOfBoundsException. Only padding's bits (dirty and 0xe) are forwarded to the
            // tab content.
            tabs[selectedTabIndex.value].content.invoke(padding, composer, dirty and 0xe)
            // The column closes here, so the overlay below becomes a later child of the outer box,
            // drawn over the column.
            composer.I()

            // Dimmed overlay and sliding doctor selection while it is visible
            composer.K(1942705464)
            if (fragment.navArgs.slug == null) {
                val doctorSelectionState = r5.b_2.c(fragment.doctorSelectionViewModel.state, composer)
                // The alpha animates towards 0.8 while doctor selection is visible and towards 0
                // otherwise.
                val overlayAlpha = u.g_2.b(
                    if (doctorSelectionState.value.isVisible) 0.8f else 0.0f,
                    u.n_2.b(0.0f, 400.0f, null, 5),
                    null,
                    composer,
                    48,
                    28,
                )
                val overlayColor = Color.c
                // The dim layer is always emitted when there is no slug, even at alpha 0.
                androidx.compose.foundation.layout.Box(
                    androidx.compose.foundation.background(fillMaxSize, Color.Black(overlayAlpha.value, overlayColor), androidx.compose.ui.graphics.RectangleShape),
                    composer,
                    0,
                )
                val isVisible = doctorSelectionState.value.isVisible
                val enterTransition = EnterExitTransitionKt.l(null, 3).b(androidx.compose.animation.fadeIn(null, 3))
                composer.K(1942735151)
                var slideOffset = composer.f()
                // The offset calculation is created once and reused for the exit slide on every
                // composition.
                if (slideOffset === emptySlot) {
                    slideOffset = SlideOffsetCalculation(0)
                    composer.D(slideOffset)
                }
                composer.C()
                androidx.compose.animation.AnimatedVisibility(
                    isVisible,
                    fillMaxSize,
                    enterTransition,
                    EnterExitTransitionKt.m(slideOffset as SlideOffsetCalculation).b(androidx.compose.animation.fadeOut(null, 3)),
                    null,
                    androidx.compose.runtime.internal.rememberComposableLambda(-426585755, DoctorSelectionOverlayContent(fragment, padding, doctorSelectionState), composer),
                    composer,
                    200112,
                    16,
                )
            }
            // This closes the overlay group, and the following call closes the outer box.
            composer.C()
            composer.I()
        }
    }
}
