// Stand-in for the small state-machine library the speech engine uses (states, signals, nested transitions, enter actions): a state.
package statemachine.core.impl.api;

public interface StateId {
}
