// Stand-in for the state-machine library under its shrunk names (the speech engine uses both names); hands on to statemachine.core.impl.api: Transition.
package b.a.a.a;

public class i_2 extends statemachine.core.impl.api.Transition {
    public i_2(c_2 signal) {
        super(signal);
    }

    public i_2 a(f_2 state) {
        to(state);
        return this;
    }

    public i_2 b(f_2 state) {
        toFinal(state);
        return this;
    }

    public i_2 a(i_2... transitions) {
        with(transitions);
        return this;
    }
}
