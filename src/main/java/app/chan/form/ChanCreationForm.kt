package app.chan.form

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel.ChanCreatorOptions
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel.CreatorOption
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.persistentListOf

/**
 * The chan creation form (FenneTixViewModel): the channel form in CREATE mode, for [options]; the
 * "hasPatient" switch's changes go to [onPatientSwitch] (the wizard's PatientFieldsToggle), the
 * "Create" button's tap to [onSubmit] (the wizard's SubmitFenneTixAction), an ok-chimio role's
 * "add user" link to [onRoleClick] with the role.
 */
@Suppress("UNCHECKED_CAST")
fun createChanForm(options: ChanOptions2, onPatientSwitch: (Boolean?) -> Unit, onSubmit: () -> Unit, onRoleClick: (String) -> Unit): Form = ChannelFormFactory.createForm(
    getName = { null },
    getDescription = { null },
    getAvatarUri = { null },
    // The save button's slot (ChannelFormBuilder hands it to ChanForm, as ChannelFormFactory.create does).
    getInitialAvatar = { onSubmit(); null },
    // The ok-chimio group's role links (FormPickListSelect hands setName to PelbeVanForm.createGroup).
    setName = onRoleClick as (String?) -> Unit,
    // The patient group hands the switch's Boolean to this slot (as ChannelFormFactory.create does).
    setDescription = onPatientSwitch as (String?) -> Unit,
    mode = FormMode.CREATE,
    flags = options,
    initialPublicValue = "",
)

private fun Form.creatorGroup(): SelectionGroup<*>? = getGroupByTag("chanCreator") as? SelectionGroup<*>

/**
 * Marks [option] as the chosen creator in the "chanCreator" group and, for an entity, adds the
 * note naming the members who join the chan with it (any earlier note goes first).
 */
fun Form.updateCreatorField(option: CreatorOption?, options: ChanCreatorOptions?) {
    val group = creatorGroup() ?: return
    formTransaction {
        remove(group.fields.filterIsInstance<ParagraphField>(), group)
        if (option is CreatorOption.Entity) {
            val note = ParagraphField()
            note.value = persistentListOf(
                StringResource(
                    R.string.new_chan_activity_following_members_will_be_added_to_chan,
                    persistentListOf(option.ensuredMembers),
                ),
            )
            add(note, group)
        }
    }
    if (options != null) {
        group.fields.filterIsInstance<SingleSelectionField<CreatorOption>>().forEach { field ->
            field.value = if (field.selectableValue == option) option else null
        }
    }
}
