// Stand-in for the state-machine library under its shrunk names (the speech engine uses both names); hands on to statemachine.core.impl.api: BaseState.
package b.a.a.a;

public class g_2 extends statemachine.core.impl.api.BaseState {
    public g_2(String name) {
        super(name);
    }

    public g_2() {
        super();
    }

    public void a(c_2 signal) {
        fire(signal);
    }

    public void b(c_2 signal) {
        post(signal);
    }

    /** The signal that led into the current state. */
    public statemachine.core.impl.api.Signal h() {
        return getLastSignal();
    }
}
