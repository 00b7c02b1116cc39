package app.prescription.documents

import fr.syvator.app.domain.entities.search.request.SlSort

/**
 * A sort of the select-documents lists (the models' PrescriptionModelSortType, the packs' PrescriptionPackSortType):
 * what a sort choice hands on.
 */
typealias RxSelDocsSort = SlSort
