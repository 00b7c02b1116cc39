package app.team.directory

public class FormActionsContent(
    val formViewModel: ProfessionalInfoViewModel,
    val onSubmit: () -> Unit,
    val onCancel: () -> Unit,
) : Function2<c1.k_2, Int, Unit> {
    /**
     * Forwards formViewModel and both callbacks unchanged to FormActions, with a fixed flag of 0.
     */
    override fun invoke(composer: c1.k_2, changed: Int) {
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else ProfessionalInfoContent.FormActions(
            formViewModel,
            onSubmit,
            onCancel,
            composer,
            0,
        )
    }
}
