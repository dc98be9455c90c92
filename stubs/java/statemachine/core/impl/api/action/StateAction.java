// Stand-in for the small state-machine library the speech engine uses (states, signals, nested transitions, enter actions): the action run on entering a state.
package statemachine.core.impl.api.action;

public interface StateAction<C> {
    void execute(C context) throws Exception;
}
