package app.invitations

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import fr.syvator.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invitation's warning about a contact: a contact whose only problem is its phone gets the phone's line under the title. */
@RunWith(RobolectricTestRunner::class)
class InvitationBadInformationTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aBadPhoneGetsItsLine() {
        val field = ComposeViewField("contact-invitation-warning")
        field.setBaseValue(InvitationBadContactModel(badPhone = true))
        compose.setContent { InvitationBadInformation(field) }
        val context = ApplicationProvider.getApplicationContext<Context>()

        compose.onNodeWithText(context.getString(R.string.invitation_contact_bad_information_field_phone)).assertExists()
    }
}
