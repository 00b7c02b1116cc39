/*
 * Lays out the select-documents screen for a given padding. It first builds the tabs from the
 * fragment's navigation arguments and view models. It then emits a box whose column holds an
 * optional document row, a tab strip and the selected tab's content, followed by the
 * doctor-selection overlay. Callbacks and derived objects are kept in composer slots and rebuilt
 * only when what they depend on reports a change or the slot holds the empty sentinel. The
 * selected tab index drives both the strip and which tab's content is invoked. A non-null
 * navArgs.slug leaves out the document row and the overlay, and tells createTabs the prescription
 * is being modified.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import actions.FragmentAction
import androidx.compose.foundation.layout.FillElement
import app.util2.a4_2
import documents.DocumentRowContent
import documents.DocumentTabsSingletons
import documents.FragmentCallback
import documents.SelectedTabIndexCalculation
import documents.SlideOffsetCalculation
import documents.createTabs
import fo.h0_2
import t.y0_2
import v1.o2_2
import v1.r0_2
import z0.bi_2
import z0.f7_2

class SelectDocumentsScreenContent(
    val fragment: PrescriptionSelectDocumentsFragment,
    val selectedDocuments: c1.v3_2<String>,
    val scrollState: c1.p1_2<Any?>,
) : Function3<c0.p1_2, c1.k_2, Int, Unit> {
    override fun invoke(padding: c0.p1_2, composer: c1.k_2, changed: Int) {
        // Padding is only checked when the bits masked by 6 are clear: J(padding) adds 4 if true,
        // else 2, so changed = 0 with a true result gives dirty = 4.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.J(padding)) 4 else 2) else changed
        // The mask 0x13 keeps bits 1, 2 and 16, and only a result of 18 (bits 2 and 16 set, bit 1
        // clear) lets composer.v() decide whether composer.x() is called.
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.x()
        } else {
            val team = fragment.navArgs.team
            val navArgs = fragment.navArgs
            val isModifying = fragment.navArgs.slug != null
            val prescriptionViewModel = fragment.prescriptionViewModel.value
            composer.K(2067279046)
            // The bound createPrescription reference is reused unless composer.k reports a new
            // view model or composer.f() returns the emptySlot sentinel; a new one is stored with
            // composer.D, so later passes hand createTabs the same instance.
            val viewModelChanged = composer.k(prescriptionViewModel)
            var createPrescriptionRef = composer.f()
            val emptySlot = c1.k_2.a_2.a
            if (viewModelChanged || createPrescriptionRef === emptySlot) {
                createPrescriptionRef = prescriptionViewModel::createPrescription
                composer.D(createPrescriptionRef)
            }
            composer.C()
            @Suppress("UNCHECKED_CAST")
            val createPrescription = createPrescriptionRef as (List<String>) -> Unit
            // FragmentAction and FragmentCallback follow the same pattern keyed on fragment, in
            // separate blocks, with 1 and 0 as their first arguments.
            composer.K(2067281635)
            val fragmentChanged = composer.k(fragment)
            var fragmentAction = composer.f()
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
            // Created only when the slot is empty, with no change check, so the
            // SelectedTabIndexCalculation keeps the tabs and scrollState from the pass that first
            // created it.
            var selectedTabIndexState = composer.f()
            if (selectedTabIndexState === emptySlot) {
                selectedTabIndexState = h0_2.f(SelectedTabIndexCalculation(0, tabs, scrollState))
                composer.D(selectedTabIndexState)
            }
            @Suppress("UNCHECKED_CAST")
            val selectedTabIndex = selectedTabIndexState as c1.v3_2<Int>
            composer.C()

            // Outer box filling the screen
            val modifierCompanion = androidx.compose.ui.d_2.a_2.m
            val boxMeasurePolicy = c0.g_2.e(o1.b_2.a_2.a, false)
            val boxKeyHash = composer.E()
            val boxLocalMap = composer.A()
            val boxModifier = androidx.compose.ui.c_2.c(modifierCompanion, composer)
            val nodeConstructor = n2.e_2.a_2.b_5
            // Node work only goes ahead after composer.w() is tested against c1.e_2; otherwise
            // va.a_2.c() is called first.
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            // composer.n() picks between composer.y(nodeConstructor) and composer.B(); the setters
            // then run in this order: measure policy, local map, key hash, modifier.
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = n2.e_2.a_2.f
            a4_2.a(composer, setMeasurePolicy, boxMeasurePolicy)
            val setLocalMap = n2.e_2.a_2.e_4
            a4_2.a(composer, setLocalMap, boxLocalMap)
            val setKeyHash = n2.e_2.a_2.g
            // The key hash is only written when composer.n() is true or composer.f() differs from
            // it.
            if (composer.n() || composer.f() != boxKeyHash) {
                dg.a_2.a(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = n2.e_2.a_2.d_4
            a4_2.a(composer, setModifier, boxModifier)

            // Column holding the document row, the tabs and the selected tab content
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.g_2.c
            // The column repeats the box's node steps with its own policy, key hash, local map and
            // fillMaxSize modifier, reusing the same setter objects.
            val columnMeasurePolicy = c0.o_2.a(c0.c_2.c, o1.b_2.a_2.m, composer, 0)
            val columnKeyHash = composer.E()
            val columnLocalMap = composer.A()
            val columnModifier = androidx.compose.ui.c_2.c(fillMaxSize, composer)
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            a4_2.a(composer, setMeasurePolicy, columnMeasurePolicy)
            a4_2.a(composer, setLocalMap, columnLocalMap)
            if (composer.n() || composer.f() != columnKeyHash) {
                dg.a_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            a4_2.a(composer, setModifier, columnModifier)
            composer.K(-2077124926)
            // Shown only without a slug; padding values 2 and 16 and spacing 8 go to d0.d_2.b with
            // the cached row content.
            if (fragment.navArgs.slug == null) {
                val contentPadding = androidx.compose.foundation.layout.f_2.a(2, 16)
                val itemSpacing = c0.c_2.g(8)
                composer.K(-2077116400)
                // Uses or rather than || so both composer.J(scrollState) and composer.k(fragment)
                // run on every pass, even when the first is already true.
                val rowContentChanged = composer.J(scrollState) or composer.k(fragment)
                var rowContent = composer.f()
                if (rowContentChanged || rowContent === emptySlot) {
                    rowContent = DocumentRowContent(0, scrollState, fragment)
                    composer.D(rowContent)
                }
                composer.C()
                d0.d_2.b(null, null, contentPadding, itemSpacing, null, null, false, rowContent as DocumentRowContent, composer, 24960, 235)
            }
            composer.C()
            // A fresh DocumentTabsContent is built on each pass, while the index and divider are
            // passed as they stand.
            bi_2.b(
                selectedTabIndex.value,
                androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f),
                0L,
                0L,
                16,
                null,
                DocumentTabsSingletons.divider,
                k1.b_2.b(55904546, DocumentTabsContent(tabs, fragment, scrollState), composer),
                composer,
                14180400,
                44,
            )
            f7_2.a(null, 0.0f, 0L, composer, 0, 7)
            // selectedTabIndex.value must be a valid index into tabs; only the bits kept by 0xe
            // pass on, so a dirty value of 0x16 becomes 0x6.
            tabs[selectedTabIndex.value].content.invoke(padding, composer, dirty and 0xe)
            composer.I()

            // Dimmed overlay and sliding doctor selection while it is visible
            composer.K(1942705464)
            if (fragment.navArgs.slug == null) {
                val doctorSelectionState = r5.b_2.c(fragment.doctorSelectionViewModel.state, composer)
                // Targets 0.8 while isVisible is true and 0.0 otherwise; the animated value is
                // combined with r0_2.c and applied over fillMaxSize.
                val overlayAlpha = u.g_2.b(
                    if (doctorSelectionState.value.isVisible) 0.8f else 0.0f,
                    u.n_2.b(0.0f, 400.0f, null, 5),
                    null,
                    composer,
                    48,
                    28,
                )
                val overlayColor = r0_2.c
                c0.g_2.a(
                    androidx.compose.foundation.a_2.b(fillMaxSize, r0_2.b(overlayAlpha.value, overlayColor), o2_2.a),
                    composer,
                    0,
                )
                val isVisible = doctorSelectionState.value.isVisible
                val enterTransition = y0_2.l(null, 3).b(y0_2.e(null, 3))
                composer.K(1942735151)
                var slideOffset = composer.f()
                // Created once for this slot and reused on later passes as the exit transition's
                // offset source.
                if (slideOffset === emptySlot) {
                    slideOffset = SlideOffsetCalculation(0)
                    composer.D(slideOffset)
                }
                composer.C()
                // DoctorSelectionOverlayContent shares the padding and the same state whose
                // isVisible controls this call.
                androidx.compose.animation.a_2.c(
                    isVisible,
                    fillMaxSize,
                    enterTransition,
                    y0_2.m(slideOffset as SlideOffsetCalculation).b(y0_2.f(null, 3)),
                    null,
                    k1.b_2.b(-426585755, DoctorSelectionOverlayContent(fragment, padding, doctorSelectionState), composer),
                    composer,
                    200112,
                    16,
                )
            }
            composer.C()
            composer.I()
        }
    }
}
