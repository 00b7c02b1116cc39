package app.ui.compose

/**
 * What a box of the custom-team register screen (TeamDetailsColumn) hands its action: the name of
 * the SSO provider chosen in the CPS box (CpsBoxItem), the team's slug in the no-CPS box
 * (NoCpsBoxItem).
 */
typealias ActionData = String
