package app.prescription.home

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement

import app.compose.KeyHashSetter
import utils.DateFormats
import app.layout.NodeKeyHashSetter
import app.runtime.ApplierChecks
import app.search.ChipAppearance
import app.search.Chips
import app.search.PlChipModel
import app.search.PlScaffoldContent
import app.strings.TextResources
import app.text.StringResource

import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionItem

import java.time.ZoneId

import androidx.compose.ui.graphics.SolidColor

fun Section(
    tab: PrescriptionHomeUiState.TabState,
    callbacks: PrescriptionListCallbacks,
    content: androidx.compose.runtime.internal.ComposableLambdaImpl,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val restart = composer.s(1102842292)
    // The tab check adds 4 or 2 and the callbacks check adds 32 or 16, so bit 0x80 can only come
    // from changed; 146 needs 2, 16 and 128 set and bit 0 clear.
    if ((((if (restart.J(tab)) 4 else 2) or changed or (if (restart.J(callbacks)) 32 else 16)) and 0x93) == 146 && restart.v()) {
        restart.x()
    } else {
        val keyboard = restart.m(androidx.compose.ui.platform.CompositionLocalsKt.n_3) as androidx.compose.ui.platform.SoftwareKeyboardController
        val fill = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize
        val insets = androidx.compose.foundation.layout.WindowInsetsHolder.Companion.current(restart)
        val header = androidx.compose.runtime.internal.rememberComposableLambda(-1988189962, SectionTabsContent(callbacks, tab), restart)
        val body = androidx.compose.runtime.internal.rememberComposableLambda(-832254511, SectionListContent(tab, keyboard, callbacks), restart)
        PlScaffoldContent(fill, insets.e, header, content, body, restart, 28038, 0)
    }
    val scope = restart.V()
    if (scope != null) {
        // The rerun passes changed with bit 0 set, so the 146 test can never match on that call.
        scope.d = { scopeComposer: androidx.compose.runtime.Composer, _: Int ->
            Section(tab, callbacks, content, scopeComposer, changed or 1)
        }
    }
}

fun PrescriptionItemCard(
    item: PrescriptionItem,
    onClick: () -> Unit,
    onActionClick: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val restart = composer.s(1949764560)
    // Each argument adds one of two bits: item 4 or 2, onClick 32 or 16, onActionClick 256 or 128.
    val dirty = changed or (if (restart.k(item)) 4 else 2) or (if (restart.k(onClick)) 32 else 16) or
        (if (restart.k(onActionClick)) 256 else 128)
    // 146 is 128+16+2, the low bit of each pair for all three arguments, with bit 0 clear; any
    // other combination takes the else branch.
    if ((dirty and 0x93) == 146 && restart.v()) {
        restart.x()
    } else {
        androidx.compose.material3.Surface(onClick, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), false, null, 0L,
            0L, 0.0f, 0.0f, null, null, androidx.compose.runtime.internal.rememberComposableLambda(1265594203, { composerArg: Any?, flags: Any? ->
                val cardComposer = composerArg as androidx.compose.runtime.Composer
                // Only flags with bit 1 set and bit 0 clear can reach cardComposer.x().
                if (((flags as Number).toInt() and 3) == 2 && cardComposer.v()) {
                    cardComposer.x()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f)
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Companion.Top, cardComposer, 0)
                    val keyHash = cardComposer.E()
                    val locals = cardComposer.A()
                    val materialized = androidx.compose.ui.materializeModifier(rowModifier, cardComposer)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    // The node below is emitted only into a androidx.compose.runtime.Applier instance; otherwise
                    // ApplierChecks.invalidApplier runs, and the NullPointerException is thrown
                    // only if it returns.
                    val hasApplier = cardComposer.w() is androidx.compose.runtime.Applier
                    var attachmentChip: PlChipModel? = null
                    if (!hasApplier) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emits the row layout node.
                    cardComposer.u()
                    if (cardComposer.n()) {
                        cardComposer.y(constructor)
                    } else {
                        cardComposer.B()
                    }
                    androidx.compose.runtime.Updater.set(cardComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, rowPolicy)
                    androidx.compose.runtime.Updater.set(cardComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, locals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    // The key hash is written on a new node or when the stored one differs, not on
                    // every pass.
                    if (cardComposer.n() || cardComposer.f() != keyHash) {
                        KeyHashSetter.set(keyHash, cardComposer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater.set(cardComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
                    val label = item.label.asString(cardComposer, 0)
                    val patientBirthdate = item.patientBirthdate
                    val birthdateChip: PlChipModel?
                    if (patientBirthdate != null) {
                        // The birthdate chip exists only when the item has a birthdate; the
                        // birthdate is the single format argument.
                        val list = kotlin.collections.asList(arrayOf(patientBirthdate))
                        val args = kotlinx.collections.immutable.persistentListOf().addAll(list)
                        val birthdateLabel = StringResource(fr.syvator.app.R.string.prescription_chip_patient_birthdate,
                            args)
                        birthdateChip = PlChipModel(birthdateLabel)
                    } else {
                        birthdateChip = null
                    }
                    val doctorLabel = item.doctorLabel
                    val doctorChip = PlChipModel(doctorLabel)
                    val lastUpdate = item.lastUpdate
                    val lastUpdateChip: PlChipModel?
                    if (lastUpdate != null) {
                        // Formatted in the device's default time zone, so one instant can show a
                        // different date on devices in different zones.
                        val formatted = lastUpdate.atZone(ZoneId.systemDefault()).format(DateFormats.dateFormatter)
                        val lastUpdateLabel = TextResources.fromString(formatted)
                        lastUpdateChip = PlChipModel(lastUpdateLabel)
                    } else {
                        lastUpdateChip = null
                    }
                    val signedLabel = item.signedLabel
                    val signedChip: PlChipModel?
                    if (signedLabel != null) {
                        val appearance = ChipAppearance.StateAppearanceFactory
                        signedChip = PlChipModel(signedLabel, appearance = appearance)
                    } else {
                        signedChip = null
                    }
                    // attachmentChip stays null unless the item is an attachment.
                    if (item.isAttachment) {
                        val attachmentLabel = StringResource(fr.syvator.app.R.string.prescription_chip_attachment)
                        attachmentChip = PlChipModel(attachmentLabel)
                    }
                    // Chips are passed in this fixed order, nulls included: birthdate, doctor,
                    // last update, signed, attachment.
                    LabeledText(label, kotlinx.collections.immutable.toImmutableList(kotlin.collections.filterNotNull(arrayOf(birthdateChip, doctorChip, lastUpdateChip, signedChip,
                        attachmentChip))), cardComposer, 6)
                    val element = VerticalAlignElement()
                    val iconContent = androidx.compose.runtime.internal.rememberComposableLambda(-492688548, CdnEyeIcon(item), cardComposer)
                    androidx.compose.material3.IconButton(onActionClick, element, false, null, iconContent, cardComposer, 196608, 28)
                    cardComposer.I()
                }
                Unit
            }, restart), restart, ((dirty shr 3) and 0xe) or 0x30, 1020)
    }
    val scope = restart.V()
    if (scope != null) {
        scope.d = { scopeComposer: androidx.compose.runtime.Composer, _: Int ->
            PrescriptionItemCard(item, onClick, onActionClick, scopeComposer, changed or 1)
        }
    }
}

fun LabeledText(
    label: String,
    chips: kotlinx.collections.immutable.ImmutableList<PlChipModel>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val restart = composer.s(2097056549)
    // label adds 32 or 16 and chips 256 or 128; bit 2 in the 146 test can only come from changed.
    val dirty = changed or (if (restart.J(label)) 32 else 16) or (if (restart.J(chips)) 256 else 128)
    if ((dirty and 0x93) == 146 && restart.v()) {
        restart.x()
    } else {
        val modifier = androidx.compose.ui.Modifier.Companion
        // LayoutWeightElement needs a weight greater than zero; the literal 1.0 always passes.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        val element = LayoutWeightElement(1.0f, true)
        val vertical = 12f
        // Padding is 16 start, 8 end and 12 top and bottom.
        val padded = androidx.compose.foundation.layout.PaddingKt.i(element, 16f, vertical, 8f, vertical)
        val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, restart, 0)
        val keyHash = restart.P
        val locals = restart.P()
        val materialized = androidx.compose.ui.materializeModifier(padded, restart)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        if (restart.a !is androidx.compose.runtime.Applier) {
            ApplierChecks.invalidApplier()
            throw NullPointerException()
        }
        // Emits the column layout node.
        restart.u()
        if (restart.O) {
            restart.y(constructor)
        } else {
            restart.B()
        }
        androidx.compose.runtime.Updater.set(restart, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, columnPolicy)
        androidx.compose.runtime.Updater.set(restart, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, locals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        if (restart.O || restart.f() != keyHash) {
            NodeKeyHashSetter.set(keyHash, restart, keyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater.set(restart, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
        val style = androidx.compose.ui.text.TextStyle.a((restart.m(androidx.compose.material3.MaterialTheme.typography) as androidx.compose.material3.Typography).h, (restart.m(androidx.compose.material3.MaterialTheme.colorScheme) as androidx.compose.material3.ColorScheme).a, 0L,
            androidx.compose.ui.text.font.FontWeight.SemiBold, null, null, 0L, 0, 0L, null, null, 0, 16777210)
        val shifted = dirty shr 3
        // shifted and 0xe carries label's bits, 32/16 become 4/2, into the first argument's slot.
        androidx.compose.material3.TextKt.Text(label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, restart, shifted and 0xe, 0,
            65534)
        androidx.compose.foundation.layout.Spacer(androidx.compose.foundation.layout.SizeKt.e(modifier, 4f), restart)
        // shifted and 0x70 carries chips' bits, 256/128 become 32/16, into the second argument's
        // slot, where Chips takes chips.
        Chips(null, chips, null, null, restart, shifted and 0x70, 13)
        restart.T(true)
    }
    val scope = restart.V()
    if (scope != null) {
        scope.d = { scopeComposer: androidx.compose.runtime.Composer, _: Int ->
            LabeledText(label, chips, scopeComposer, changed or 1)
        }
    }
}

fun AggregatedSeriesCard(
    series: AggregatedPrescriptionSeries,
    onClick: () -> Unit,
    onShowClick: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val restart = composer.s(1247177845)
    var dirty: Int
    // When bits 0x6 of changed are already set by the caller they are kept and series is not
    // compared here; the same holds for 0x30 with onClick and 0x180 with onShowClick.
    if ((changed and 6) == 0) {
        dirty = (if (restart.J(series)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restart.k(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restart.k(onShowClick)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && restart.v()) {
        restart.x()
    } else {
        val seriesTitle = series.seriesTitle
        restart.K(-681981108)
        var title: String? = null
        val resolvedTitle: String?
        if (seriesTitle == null) {
            resolvedTitle = null
        } else {
            // A series title can still resolve to null, which also triggers the fallback below.
            resolvedTitle = seriesTitle.asStringOrNull(restart)
        }
        restart.T(false)
        restart.K(-681981670)
        // Falls back to the document title when the series has no title of its own.
        if (resolvedTitle == null) {
            // If no document title is found either, title stays null and the card shows an empty
            // label.
            val documentTitle = kotlin.collections.firstOrNull(series.documentTitle)
            if (documentTitle != null) {
                title = documentTitle.asString(restart, 0)
            }
        } else {
            title = resolvedTitle
        }
        restart.T(false)
        val cardTitle = title
        androidx.compose.material3.Surface(onClick, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), false, null, 0L,
            0L, 2f, 0.0f, null, null, androidx.compose.runtime.internal.rememberComposableLambda(-1010286400, { composerArg: Any?, flags: Any? ->
                val cardComposer = composerArg as androidx.compose.runtime.Composer
                if (((flags as Number).toInt() and 3) == 2 && cardComposer.v()) {
                    cardComposer.x()
                } else {
                    val companion = androidx.compose.ui.Modifier.Companion
                    val rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f)
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Companion.Top, cardComposer, 0)
                    val keyHash = cardComposer.E()
                    val locals = cardComposer.A()
                    val materialized = androidx.compose.ui.materializeModifier(rowModifier, cardComposer)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    if (cardComposer.w() !is androidx.compose.runtime.Applier) {
                        ApplierChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emits the row layout node.
                    cardComposer.u()
                    if (cardComposer.n()) {
                        cardComposer.y(constructor)
                    } else {
                        cardComposer.B()
                    }
                    androidx.compose.runtime.Updater.set(cardComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, rowPolicy)
                    androidx.compose.runtime.Updater.set(cardComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, locals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    if (cardComposer.n() || cardComposer.f() != keyHash) {
                        KeyHashSetter.set(keyHash, cardComposer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater.set(cardComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
                    // Builds the folder icon once and caches it.
                    var icon = androidx.compose.material.icons.filled.FolderOpenKt.a
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.FolderOpen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                            false, 96)
                        val fillBrush = SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val path = androidx.compose.ui.graphics.vector.PathBuilder()
                        path.h(20.0f, 6.0f)
                        path.e(-8.0f)
                        path.g(-2.0f, -2.0f)
                        path.f(4.0f, 4.0f)
                        path.c(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.f(2.0f, 18.0f)
                        path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.e(16.0f)
                        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.f(22.0f, 8.0f)
                        path.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.a()
                        path.h(20.0f, 18.0f)
                        path.f(4.0f, 18.0f)
                        path.f(4.0f, 8.0f)
                        path.e(16.0f)
                        path.m(10.0f)
                        path.a()
                        androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, path.a, fillBrush, 1.0f, 2, 1.0f)
                        icon = builder.b()
                        androidx.compose.material.icons.filled.FolderOpenKt.a = icon
                    }
                    androidx.compose.material3.IconKt.Icon(icon, null,
                        androidx.compose.foundation.layout.SizeKt.size(androidx.compose.foundation.layout.PaddingKt.padding$default(companion, 8f,
                            0.0f, 0.0f, 0.0f, 14), 24f).J(VerticalAlignElement()), 0L, cardComposer, 48, 8)
                    // An empty string stands in when neither title resolved.
                    val label = cardTitle ?: ""
                    // The series card shows a single chip, the doctor label.
                    val chips = kotlin.collections.asList(arrayOf(PlChipModel(series.doctorLabel)))
                    LabeledText(label, kotlinx.collections.immutable.persistentListOf().addAll(chips), cardComposer, 6)
                    cardComposer.K(-1939900463)
                    // The show button is emitted only when the series has a cdnUrl.
                    if (series.cdnUrl != null) {
                        val element = VerticalAlignElement()
                        val showIcon = PrescriptionComposables.showIconContent
                        androidx.compose.material3.IconButton(onShowClick, element, false, null, showIcon, cardComposer, 196608, 28)
                    }
                    cardComposer.C()
                    cardComposer.I()
                }
                Unit
            }, restart), restart, ((dirty shr 3) and 0xe) or 0x180030, 956)
    }
    val scope = restart.V()
    if (scope != null) {
        scope.d = { scopeComposer: androidx.compose.runtime.Composer, _: Int ->
            AggregatedSeriesCard(series, onClick, onShowClick, scopeComposer, changed or 1)
        }
    }
}
