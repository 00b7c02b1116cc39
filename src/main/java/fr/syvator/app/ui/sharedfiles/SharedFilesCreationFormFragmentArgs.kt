/*
 * Holds the navigation arguments for SharedFilesCreationFormFragment, a team string and an array
 * of file Uris, and rebuilds them from either a Bundle or a SavedStateHandle. Both factories apply
 * the same rules. Each key must be present and non-null, otherwise an IllegalArgumentException is
 * thrown. The stored Parcelable array is cast element by element into an Array<Uri>.
 */
package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SharedFilesCreationFormFragmentArgs(
    val team: String,
    val creationFiles: Array<Uri>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SharedFilesCreationFormFragmentArgs {
            // The bundle needs this class loader to read the parcelable Uris
            bundle.setClassLoader(SharedFilesCreationFormFragmentArgs::class.java.classLoader)
            val __team: String?
            if (bundle.containsKey("team")) {
                __team = bundle.getString("team")
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val __creationFiles: Array<Uri>
            if (bundle.containsKey("creationFiles")) {
                // getParcelableArray returns Array<Parcelable>, so each element is cast to Uri. An
                // element that is not a Uri fails with a ClassCastException rather than an
                // IllegalArgumentException.
                val parcelablePrimitiveArray = bundle.getParcelableArray("creationFiles")
                __creationFiles = if (parcelablePrimitiveArray != null) {
                    parcelablePrimitiveArray.map { it as Uri }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"creationFiles\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"creationFiles\" is missing and does not have an android:defaultValue")
            }
            // Because this is a data class holding an array, the generated equals and hashCode
            // compare creationFiles by array reference, not by contents.
            return SharedFilesCreationFormFragmentArgs(__team, __creationFiles)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SharedFilesCreationFormFragmentArgs {
            // Mirrors fromBundle but reads from a SavedStateHandle, with no class loader step; the
            // error texts differ only in lacking the trailing period.
            val __team: String?
            if (savedStateHandle.contains("team")) {
                __team = savedStateHandle["team"]
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val __createdFiles: Array<Uri>
            if (savedStateHandle.contains("creationFiles")) {
                // The value is read as Array<Parcelable>. An empty array passes both checks and
                // yields args with no files, and the same holds in fromBundle.
                val parcelablePrimitiveArray =
                    savedStateHandle.get<Array<Parcelable>>("creationFiles")
                __createdFiles = if (parcelablePrimitiveArray != null) {
                    parcelablePrimitiveArray.map { it as Uri }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"creationFiles\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"creationFiles\" is missing and does not have an android:defaultValue")
            }
            return SharedFilesCreationFormFragmentArgs(__team, __createdFiles)
        }
    }
}
