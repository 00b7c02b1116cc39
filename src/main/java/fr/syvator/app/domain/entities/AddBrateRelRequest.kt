package fr.syvator.app.domain.entities

class AddBrateRelRequest {
    /**
     * Nested so it does not clash with the top-level AddBrateRel; refer to it as
     * AddBrateRelRequest.AddBrateRel.
     */
    data class AddBrateRel(
        val userMedicalShareUserToAdmin: List<String>,
        val userMedicalShareUserToAssistant: List<String>,
        val userMedicalShareUserToUser: List<String>,
    )
}
