/*
 * Models the single sign-on providers as a closed, Parcelable hierarchy. Four known subclasses
 * each fix their identifier with a private constant and map to drawable and string resources.
 * Unknown carries whatever identifier it is given and returns -1 for every resource. The
 * filterUnknown list extension removes duplicate identifiers and every Unknown, so code reading
 * resources from its result only gets the known subclasses' values.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable
import fr.syvator.app.R
import kotlinx.parcelize.Parcelize

/**
 * identifier is open so Unknown can override it with its own constructor value, while each known
 * subclass passes its private constant up here.
 */
sealed class SsoProvider(
        open val identifier: String
) : Parcelable {

    abstract val name: String
    abstract val deletable: Boolean
    abstract val forceVerificationOnLogin: List<String>
    abstract val imgRes: Int
    /**
     * Only ProSanteConnect returns a drawable here that differs from imgRes; the other known
     * subclasses return imgRes.
     */
    abstract val darkThemeImgRes: Int
    /**
     * ProSanteConnect returns the same drawable as imgRes; the other known subclasses have a
     * separate hover drawable.
     */
    abstract val hoverImgRes: Int
    abstract val linkTextRes: Int
    abstract val linkUrlRes: Int

    /**
     * Because the data class only declares name, deletable and forceVerificationOnLogin, equals,
     * hashCode and parcelling cover those three and not the constant identifier.
     */
    @Parcelize
    data class Pulsy(
            override val name: String,
            override val deletable: Boolean,
            override val forceVerificationOnLogin: List<String>
    ) : SsoProvider(IDENTIFIER) {
        companion object {
            /**
             * Private, so code outside this class compares providers through the identifier
             * property, not this constant.
             */
            private const val IDENTIFIER = "pulsy"
        }

        override val imgRes
            get() = R.drawable.ic_pulsy

        override val darkThemeImgRes
            get() = imgRes

        override val hoverImgRes
            get() = R.drawable.ic_pulsy_hover

        override val linkTextRes
            get() = R.string.auth_sso_pulsy_info_link_text

        override val linkUrlRes
            get() = R.string.auth_sso_pulsy_info_link_url
    }

    @Parcelize
    data class FranceConnect(
            override val name: String,
            override val deletable: Boolean,
            override val forceVerificationOnLogin: List<String>
    ) : SsoProvider(IDENTIFIER) {
        companion object {
            private const val IDENTIFIER = "france-connect"
        }

        override val imgRes
            get() = R.drawable.ic_france_connect

        override val darkThemeImgRes
            get() = imgRes

        override val hoverImgRes
            get() = R.drawable.ic_france_connect_hover

        override val linkTextRes
            get() = R.string.auth_sso_france_connect_info_link_text

        override val linkUrlRes
            get() = R.string.auth_sso_france_connect_info_link_url
    }

    @Parcelize
    data class PharmagestIam(
            override val name: String,
            override val deletable: Boolean,
            override val forceVerificationOnLogin: List<String>
    ) : SsoProvider(IDENTIFIER) {
        companion object {
            private const val IDENTIFIER = "pharmagest-iam"
        }

        override val imgRes
            get() = R.drawable.ic_pharmagest_iam

        override val darkThemeImgRes
            get() = imgRes

        override val hoverImgRes
            get() = R.drawable.ic_pharmagest_iam_hover

        override val linkTextRes
            get() = R.string.auth_sso_pharmagest_info_link_text

        override val linkUrlRes
            get() = R.string.auth_sso_pharmagest_info_link_url
    }

    @Parcelize
    data class ProSanteConnect(
            override val name: String,
            override val deletable: Boolean,
            override val forceVerificationOnLogin: List<String>
    ) : SsoProvider(IDENTIFIER) {
        companion object {
            /**
             * Unlike the other known providers, this identifier is the only one with four
             * hyphen-separated parts.
             */
            private const val IDENTIFIER = "pro-sante-connect-e-cps"
        }

        override val imgRes
            get() = R.drawable.ic_prosanteconnect_colors_login

        override val darkThemeImgRes
            get() = R.drawable.ic_prosanteconnect_red_login

        /**
         * Same drawable as imgRes, so the hover state looks identical to the default state.
         */
        override val hoverImgRes
            get() = R.drawable.ic_prosanteconnect_colors_login

        override val linkTextRes
            get() = R.string.auth_sso_pro_sante_connect_info_link_text

        override val linkUrlRes
            get() = R.string.auth_sso_pro_sante_connect_info_link_url
    }

    /**
     * Fallback for identifiers outside the known set. Unknown has no resources, and filterUnknown
     * removes it.
     */
    @Parcelize
    data class Unknown(
            override val identifier: String,
            override val name: String,
            override val deletable: Boolean,
            override val forceVerificationOnLogin: List<String>
    ) : SsoProvider(identifier) {
        /**
         * -1 is never a valid Android resource id, so none of these values may be passed to a
         * resource lookup.
         */
        override val imgRes
            get() = -1

        override val darkThemeImgRes
            get() = imgRes

        override val hoverImgRes
            get() = -1

        override val linkTextRes
            get() = -1

        override val linkUrlRes
            get() = -1
    }
}
