// Stand-in for the state-machine library under its shrunk names (the speech engine uses both names); hands on to statemachine.core.impl.api: StateMachine.
package b.a.a.a;

public class b_2<C extends g_2> extends statemachine.core.impl.api.StateMachine<C> {
    public b_2(f_2 initial, i_2... transitions) {
        super(initial, transitions);
    }

    public void a(f_2 state, b.a.a.a.a.a_2<C> action) {
        onEnter(state, action);
    }

    public void a(boolean async, C context) {
        start(async, context);
    }

    public void a(C context) {
        start(context);
    }
}
