package focus

/**
 * Keeps track of the form's focus (kotoseform.compose.FocusChangeHandler): [update] makes a node the
 * one whose focus last changed ([current]); [dispatch] moves the focus to the node's [FocusTargetNode.target].
 */
class FocusOwner {
    var current: FocusTargetNode? = null
        private set

    fun update(node: FocusTargetNode) {
        current = node
    }

    fun dispatch(node: FocusTargetNode) {
        node.target?.requestFocus()
    }
}
