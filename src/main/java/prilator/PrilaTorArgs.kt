package prilator

/** The legal information sheet's (`AddLaws`) navigation arguments, team and entity: [AddLawsArgs]. */
typealias PrilaTorArgs = AddLawsArgs
