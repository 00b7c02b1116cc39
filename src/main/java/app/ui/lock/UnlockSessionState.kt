/*
 * Holds the unlock screen's logout and biometry-PIN flags as an immutable data class with a
 * hand-written toString and hashCode.
 */
package app.ui.lock

public data class UnlockSessionState(
    val isLogout: Boolean = false,
    val hasBiometryPinCode: Boolean = false,
) {

    /**
     * Prints under the name State and adds a loading=false entry that has no matching property.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("State")
        builder.append("(")
        builder.append("loading=")
        builder.append(false)
        builder.append(", ").append("isLogout=").append(isLogout)
        builder.append(", ").append("hasBiometryPinCode=").append(hasBiometryPinCode)
        builder.append(")")
        return builder.toString()
    }

    // The hash still includes the loading flag, which is always false.
    public override fun hashCode(): Int {
        // With both flags false: (1237*31 + 1237)*31 + 1237 = 1228341, because false hashes to
        // 1237.
        return (false.hashCode() * 31 + isLogout.hashCode()) * 31 + hasBiometryPinCode.hashCode()
    }

}
