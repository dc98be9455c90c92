// Stand-in for the state-machine library under its shrunk names (the speech engine uses both names); hands on to statemachine.core.impl.api: StateId.
package b.a.a.a;

public interface f_2 extends statemachine.core.impl.api.StateId {
}
