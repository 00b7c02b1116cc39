package cordova

/** Onboarding steps whose completion is kept in preferences, under [key]. */
enum class OnBoardingStepType(val key: String) {
    WELCOME("welcome"),
}
