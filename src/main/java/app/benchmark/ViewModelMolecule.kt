/*
 * A serializable data object with no fields, so only its type identifies it.
 */
package app.benchmark

import kotlinx.serialization.Serializable

@Serializable
internal data object ViewModelMolecule
