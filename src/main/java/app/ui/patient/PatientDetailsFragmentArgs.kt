/*
 * Rebuilds the three navigation arguments of the patient details screen (team, patient slug and
 * patient type) from either a Bundle or a SavedStateHandle. Both paths apply the same rules to
 * each key, in the same order. A missing key and a key holding null each throw
 * IllegalArgumentException, and PatientType must be Parcelable or Serializable to be read at all.
 * The first failing key ends the read, so a source missing both team and patientSlug reports only
 * team.
 */
package app.ui.patient

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.syvator.app.domain.entities.patient.PatientType
import java.io.Serializable

data class PatientDetailsFragmentArgs(
    val team: String,
    val patientSlug: String,
    val patientType: PatientType,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PatientDetailsFragmentArgs {
            // The class loader is set before the first read so that the stored PatientType value
            // is unmarshalled with the loader that loaded this class.
            bundle.classLoader = PatientDetailsFragmentArgs::class.java.classLoader

            val team: String
            // containsKey separates an absent key from one stored with a null value. Both cases
            // throw, but with different messages, which tells the caller whether the argument was
            // never passed or was passed as null.
            if (bundle.containsKey("team")) {
                team = bundle.getString("team")
                    ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }

            val patientSlug: String
            if (bundle.containsKey("patientSlug")) {
                patientSlug = bundle.getString("patientSlug")
                    ?: throw IllegalArgumentException("Argument \"patientSlug\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
            }

            val patientType: PatientType
            if (bundle.containsKey("patientType")) {
                // This check depends only on the PatientType class, not on the bundle, so it gives
                // the same answer on every call. A type that is neither Parcelable nor
                // Serializable would make every read throw UnsupportedOperationException, even
                // with a valid value present.
                if (Parcelable::class.java.isAssignableFrom(PatientType::class.java) || Serializable::class.java.isAssignableFrom(PatientType::class.java)) {
                    // bundle.get returns an untyped value, so a non-null value of another type
                    // under this key ends in ClassCastException rather than
                    // IllegalArgumentException.
                    patientType = bundle.get("patientType") as PatientType?
                        ?: throw IllegalArgumentException("Argument \"patientType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PatientType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"patientType\" is missing and does not have an android:defaultValue")
            }

            return PatientDetailsFragmentArgs(team, patientSlug, patientType)
        }
    }

    object SavedStateArgsFactory {
        /**
         * Mirrors fromBundle key for key but takes no class loader step, so the two paths accept
         * and reject the same inputs. A change to one argument's rules has to be made in both.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PatientDetailsFragmentArgs {
            val team: String
            if (savedStateHandle.contains("team")) {
                team = savedStateHandle.get<String>("team")
                    ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }

            val patientSlug: String
            if (savedStateHandle.contains("patientSlug")) {
                patientSlug = savedStateHandle.get<String>("patientSlug")
                    ?: throw IllegalArgumentException("Argument \"patientSlug\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
            }

            val patientType: PatientType
            if (savedStateHandle.contains("patientType")) {
                if (Parcelable::class.java.isAssignableFrom(PatientType::class.java) || Serializable::class.java.isAssignableFrom(PatientType::class.java)) {
                    patientType = savedStateHandle.get<PatientType>("patientType")
                        ?: throw IllegalArgumentException("Argument \"patientType\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(PatientType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"patientType\" is missing and does not have an android:defaultValue")
            }

            return PatientDetailsFragmentArgs(team, patientSlug, patientType)
        }
    }
}
