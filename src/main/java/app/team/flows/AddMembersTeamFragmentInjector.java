package app.team.flows;

/**
 * The fragment component's entry point that AddMembersTeamFragment's Hilt base casts its component to. The
 * fragment takes nothing from the component, so it declares no inject method.
 */
public interface AddMembersTeamFragmentInjector {
}
