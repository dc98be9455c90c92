// Stand-in for the state-machine library under its shrunk names (the speech engine uses both names); hands on to statemachine.core.impl.api: Transitions.
package b.a.a.a;

public class d_2 {
    public static <C extends g_2> From a(f_2 initial) {
        return new From(initial);
    }

    public static i_2 a(c_2 signal) {
        return new i_2(signal);
    }

    public static class From {
        final f_2 initial;

        From(f_2 initial) {
            this.initial = initial;
        }

        public <C extends g_2> b_2<C> a(i_2... transitions) {
            return new b_2<>(initial, transitions);
        }
    }
}
