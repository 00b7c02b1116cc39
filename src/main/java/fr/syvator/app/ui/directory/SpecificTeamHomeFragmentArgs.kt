/*
 * Holds the two required navigation arguments, team and entity, and rebuilds them from either a
 * SavedStateHandle or a Bundle. Both readers apply the same rule to each key: a missing key and a
 * key mapped to null each throw IllegalArgumentException, so a constructed instance always has two
 * non-null strings. The companion's fromSavedStateHandle delegates to SavedStateArgsFactory, which
 * the view model calls directly.
 */
package fr.syvator.app.ui.directory

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class SpecificTeamHomeFragmentArgs(
    val team: String,
    val entity: String
) : androidx.navigation.NavArgs {
    object SavedStateArgsFactory {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpecificTeamHomeFragmentArgs {
            // Absent and present-but-null are told apart because the key check comes first, so
            // each case gets its own message.
            val __team : String?
            if ("team" in savedStateHandle) {
                __team = savedStateHandle["team"]
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val __entity : String?
            if ("entity" in savedStateHandle) {
                __entity = savedStateHandle["entity"]
                if (__entity == null) {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return SpecificTeamHomeFragmentArgs(
                team = __team,
                entity = __entity
            )
        }
    }

    public companion object {
        /** The arguments read from a view model's saved state, as [SavedStateArgsFactory] reads them. */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpecificTeamHomeFragmentArgs =
            SavedStateArgsFactory.fromSavedStateHandle(savedStateHandle)

        @JvmStatic
        public fun fromBundle(bundle: Bundle): SpecificTeamHomeFragmentArgs {
            // The class loader is set before any read so that unparcelling the bundle uses the
            // loader of this class.
            bundle.classLoader = SpecificTeamHomeFragmentArgs::class.java.classLoader
            val __team : String?
            if (bundle.containsKey("team")) {
                // getString yields null both for a null value and for a value of another type, so
                // either case ends in the exception below.
                __team = bundle.getString("team")
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val __entity : String?
            if (bundle.containsKey("entity")) {
                __entity = bundle.getString("entity")
                if (__entity == null) {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both keys held non-null strings; smart casts let the nullable
            // locals pass as String.
            return SpecificTeamHomeFragmentArgs(
                team = __team,
                entity = __entity
            )
        }
    }
}
