/*
 * Runs one of six callbacks chosen by the integer kind, casting the captured target and the
 * argument to the types that branch needs. Kind 0 rebuilds the account screen's email, phone and
 * external-auth field groups inside the Transaction it is given. The other kinds apply a sort
 * choice to the prescription pack search, hand a chosen file to chat upload, report a partner
 * selection, assemble the notification settings groups, or switch a poll field's enabled
 * condition. Most branches return Unit, but kind 3 returns the result of isSelected. A kind paired
 * with the wrong target or argument type fails with ClassCastException.
 */
package app.ui.form

import app.ui.sharedfiles.ComposeCallback as ChatFormLambda
import app.forms.NotificationFormConfigurator
import app.hilt.base.FormActionLambda
import app.hilt.base.FormCallbackLambda
import app.navigation.ChatNavigator
import app.prescription.documents.RxSelDocsPackTabViewModel
import app.snooze2.PreferenceGroupBuilder
import poll.NewPollViewModel
import app.snooze.isSnoozedAtNightChecked
import app.snooze2.GroupOrSwitchLambda
import app.snooze2.NotificationSettingsViewModel
import app.ui.search.SortActivityPayload as SortOption
import fr.syvator.app.domain.entities.search.PrescriptionPackSortType
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.chat.ChatViewModel
import app.prescription.documents.updateFiltersAndSort
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.InputField

/**
 * kind and target are fixed at construction, so one instance runs the same branch on every call.
 */
class AccountFormLambda(val kind: Int, val target: Any?): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // When account is null, all three blocks below are skipped and the transaction is left
        // untouched.
        0 -> (target as AccountInformationViewModel).run {
            val transaction = p1 as Transaction
            account?.let { account ->
                val trustedEmailsGroup = form().getGroupByTag("email-trusted-group")
                // Both the trusted and the untrusted group must exist. If either tag is missing,
                // nothing is removed or added for emails, so the two lists are never rebuilt
                // separately.
                if (trustedEmailsGroup != null) {
                    val untrustedEmailsGroup = form().getGroupByTag("email-untrusted-group")
                    if (untrustedEmailsGroup != null) {
                        // Only ComposeStringField entries are removed, so fields of other types in
                        // the group stay in place.
                        trustedEmailsGroup.fields.filterIsInstance<ComposeStringField>()
                            .let { previousEmailFields ->
                                transaction.remove(previousEmailFields, trustedEmailsGroup)
                            }
                        untrustedEmailsGroup.fields.filterIsInstance<ComposeStringField>()
                            .let { previousEmailFields ->
                                transaction.remove(previousEmailFields, untrustedEmailsGroup)
                            }
                        // Removals are queued before additions, so the old fields are dropped from
                        // the same transaction that adds the rebuilt ones. The flag passed to
                        // buildFields is false for the trusted list and true for the pending one.
                        transaction.add(
                            buildFields(account.trustedEmails, false, AccountInformationViewModel.IdentifierType.EMAIL),
                            trustedEmailsGroup
                        )
                        transaction.add(
                            buildFields(account.pendingEmails, true, AccountInformationViewModel.IdentifierType.EMAIL),
                            untrustedEmailsGroup
                        )
                    }
                }
            }
            // This block uses the same pattern for phones, keyed on its own pair of group tags and
            // with the same requirement that both groups exist.
            account?.let { account ->
                val trustedPhonesGroup = form().getGroupByTag("phone-trusted-group")
                if (trustedPhonesGroup != null) {
                    val untrustedPhonesGroup = form().getGroupByTag("phone-untrusted-group")
                    if (untrustedPhonesGroup != null) {
                        trustedPhonesGroup.fields.filterIsInstance<ComposeStringField>()
                            .let { previousPhoneFields ->
                                transaction.remove(previousPhoneFields, trustedPhonesGroup)
                            }
                        untrustedPhonesGroup.fields.filterIsInstance<ComposeStringField>()
                            .let { previousPhoneFields ->
                                transaction.remove(previousPhoneFields, untrustedPhonesGroup)
                            }
                        transaction.add(
                            buildFields(account.trustedPhones, false, AccountInformationViewModel.IdentifierType.PHONE),
                            trustedPhonesGroup
                        )
                        transaction.add(
                            buildFields(account.pendingPhones, true, AccountInformationViewModel.IdentifierType.PHONE),
                            untrustedPhonesGroup
                        )
                    }
                }
            }
            account?.let { account ->
                val associatedExternalAuthGroup = form().getGroupByTag("external-auth-group")
                if (associatedExternalAuthGroup != null) {
                    // External auth has a single group, so only SsoProviderField entries are
                    // swapped and no pending list exists.
                    associatedExternalAuthGroup.fields.filterIsInstance<SsoProviderField>()
                        .let { previousExternalAuthFields ->
                            transaction.remove(previousExternalAuthFields, associatedExternalAuthGroup)
                        }
                    // The external-auth fields are always built with the flag false, as for the
                    // trusted lists.
                    transaction.add(
                        buildFields(
                            account.associatedSSOProviders,
                            false,
                            AccountInformationViewModel.IdentifierType.EXTERNAL_AUTH
                        ),
                        associatedExternalAuthGroup
                    )
                }
            }
            Unit
        }
        // If the SortOption or its selected value is null, the search state is not changed.
        1 -> (target as RxSelDocsPackTabViewModel).run {
            (p1 as SortOption?)?.selected?.let {
                // valueOf throws for a name that is not an enum constant. Catching that turns it
                // into null. For example, selected = "unknown" gives null, so updateFiltersAndSort
                // is never called.
                try {
                    PrescriptionPackSortType.valueOf(
                        it
                    )
                } catch (e: Exception) {
                    null
                }?.let {
                    // Only the type argument is supplied to updateFiltersAndSort.
                    searchState.updateFiltersAndSort(
                        type = it
                    )
                }
            }
            Unit
        }
        2 -> (target as ExchangeChatFragment).run {
            val file = p1 as ChatViewModel.FileToUpload
            // sendFileUpload is resolved in ChatNavigator's scope and receives the fragment's
            // chatNavigator together with the file.
            with(ChatNavigator) {
                sendFileUpload(chatNavigator, file)
            }
            Unit
        }
        3 -> (target as PrilaTorViewModel).run {
            // The cast only checks the argument's type. The value of this branch is whatever
            // isSelected returns for the "partner-pap-dop" tag.
            p1 as Form
            isSelected("partner-pap-dop")
        }
        4 -> (target as NotificationSettingsViewModel).run {
            p1 as FormBuilder
            // The groups are added with unary plus in the order written below.
            with(p1) {
                +group { FormActionLambda(9, this@run)(this) }
                // This single Condition, built from the "isSnoozedAtNight" key and
                // isSnoozedAtNightChecked, is shared by the next three groups.
                val condition = Condition(
                    arrayOf("isSnoozedAtNight"),
                    isSnoozedAtNightChecked
                )
                +group { ChatFormLambda(2, condition, this@run)(this) }
                +group { FormCallbackLambda(8, condition)(this) }
                +group { GroupOrSwitchLambda(0, condition, this@run)(this) }
                +group { NotificationFormConfigurator(3, this@run)(this) }
                +group { PreferenceGroupBuilder(this@run)(this) }
                +group { FormConfigLambda(4)(this) }
            }
            Unit
        }
        else -> with(target as NewPollViewModel) {
            (p1 as Boolean?).let { fileType ->
                val value = form
                // When fileType is true, authorizeMultiplesResponses gets Condition.False. When it
                // is false or null, the field gets Condition.True. The safe cast below skips the
                // assignment if the tag is missing or the field is not an InputField.
                val condition = if (fileType == true) Condition.False else Condition.True
                (value.getFieldByTag("authorizeMultiplesResponses") as? InputField)
                    ?.enabledCondition = condition
            }
            Unit
        }
    }
}
