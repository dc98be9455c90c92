// Stand-in for the state-machine library under its shrunk names (the speech engine uses both names); hands on to statemachine.core.impl.api: Signal.
package b.a.a.a;

public interface c_2 extends statemachine.core.impl.api.Signal {
}
