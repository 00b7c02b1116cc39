/*
 * Runs one of seven callbacks selected by caseIndex, casting target to the object that case needs,
 * so caseIndex and target must be paired accordingly. Cases 0 and 3 create view models from
 * factories using a fragment's navigation arguments. Case 4 reports whether a module is selected,
 * and case 5 fills a form builder. The rest finish an activity, set a switch value or detach a
 * WebView message listener.
 */
package app.prescription.documents

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.conference.FormBuilderFunction as ChanFormLambda
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.auth.DoubleAuthPnActivity
import fr.syvator.app.ui.exchange.home.ExchangeHomeFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel
import app.hilt.base.FormActionLambda as ModalFormLambda
import app.chan.form.ChannelFormDispatcher
import app.ui.search.SearchListViewModel
import app.ui.search.TeamFormConfigurator
import app.navigation.FormConfigurator as ChanFormLambda2
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup
import io.github.brarotro.kotoseform.fields.SwitchField
import app.chat.FormConfigurer
import app.exchange2.ExchangeHomeFragmentArgs
import app.prescription.documents.SnoozeFormGroups as SnoozeFormConfigurator
import app.snooze.SnoozeViewModel

class ScreenLambda(
    val caseIndex: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val arg = target
        when (caseIndex) {
            0 -> {
                val argument = p1 as SelectDocumentsViewModel.Factory
                val fragment = arg as PrescriptionSelectDocumentsFragment
                // The fragment's navArgs supply the team and the slug, passed in that order.
                return argument.create(fragment.navArgs.team, fragment.navArgs.slug)
            }

            1 -> {
                (arg as DoubleAuthPnActivity).finish()
                return Unit
            }

            2 -> {
                // p1 must be a Boolean; it is written straight into the switch field's value.
                val booleanValue = p1 as Boolean
                (arg as SwitchField).value = booleanValue
                return Unit
            }

            3 -> {
                val creator = p1 as SearchListViewModel.Factory
                val value = (arg as ExchangeHomeFragment).navArgs
                val exchanges = SearchListIdentifier.Exchanges
                // Nulls fill the factory's two middle parameters, and the list identifier is
                // always Exchanges.
                return creator.create(value.team, null, null, exchanges)
            }

            4 -> {
                val module = ChanModule.VHC
                // This case returns the Boolean from isModuleSelected for the VHC module rather
                // than Unit.
                return (arg as PrilaTorViewModel).isModuleSelected(module)
            }

            5 -> {
                // Seven groups are appended in this order, three of them built with the snooze
                // view model; reordering these calls changes the order in which they reach the
                // builder.
                val builder = p1 as FormBuilder
                val group = builder.group(ChanFormLambda(3))
                builder.unaryPlus(group)
                val singleSelection = builder.singleSelectionGroup<Any?>(ChanFormLambda2(2))
                builder.unaryPlus(singleSelection)
                val viewModel = arg as SnoozeViewModel
                val modalGroup = builder.group(ModalFormLambda(6, viewModel))
                builder.unaryPlus(modalGroup)
                val multipleSelection = builder.multipleSelectionGroup(SnoozeFormConfigurator(0))
                builder.unaryPlus(multipleSelection)
                val chatButtons = builder.group(TeamFormConfigurator(4, viewModel))
                builder.unaryPlus(chatButtons)
                val chatSelection = builder.singleSelectionGroup(FormConfigurer(1))
                builder.unaryPlus(chatSelection)
                val chatSwitch = builder.group(ChannelFormDispatcher(2, viewModel))
                builder.unaryPlus(chatSwitch)
                return Unit
            }

            else -> {
                val webView = p1 as WebView
                // The fragment's bridge (documentUrlPattern) is removed only when the check for
                // "WEB_MESSAGE_LISTENER" returns true. Otherwise the WebView is left as it is.
                if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                    // The fragment's documentUrlPattern is passed as the listener's JavaScript
                    // object name, so it must equal the name given when the listener was added.
                    WebViewCompat.removeWebMessageListener(webView, (arg as PatientsHorusHealthHomeFragment).documentUrlPattern)
                }
                return Unit
            }
        }
    }
}
