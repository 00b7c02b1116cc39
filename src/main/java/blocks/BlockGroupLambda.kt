package blocks

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Fixed groups of the conference creation form; [kind] selects the group. Kind 6 (and above) is
 * the waiting room group ("waiting-room-group" with the "waiting-room" switch) that
 * module.FormBuilderLambda builds for those kinds.
 */
class BlockGroupLambda(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        module.FormBuilderLambda(kind).invoke(builder)
    }
}
