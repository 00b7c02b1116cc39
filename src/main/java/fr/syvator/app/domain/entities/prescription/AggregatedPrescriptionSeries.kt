package fr.syvator.app.domain.entities.prescription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.text.StringResource

/** Série d'ordonnances déléguant à [source], avec le libellé du médecin et ses éléments */
@Parcelize
data class AggregatedPrescriptionSeries(
    val source: PrescriptionSeries,
    val doctorLabel: StringResource,
    val items: List<PrescriptionItem>
) :
    IPrescriptionSeries by source,
    Parcelable
