package prilator

class IdleState() {

    /**
     * The mask is ignored, so both constructors give equal instances.
     */
    constructor(mask: Int) : this()

    // All instances are equal: the state never carries a loading flag
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdleState) {
            return false
        }
        return true
    }

    // Same value as the hash of a false Boolean
    override fun hashCode(): Int = 1237

    override fun toString(): String = "State(loading=false)"
}
