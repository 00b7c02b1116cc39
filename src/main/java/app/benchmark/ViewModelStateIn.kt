/*
 * A serializable data object with no fields, told apart from ViewModelMolecule only by type.
 */
package app.benchmark

import kotlinx.serialization.Serializable

@Serializable
internal data object ViewModelStateIn
