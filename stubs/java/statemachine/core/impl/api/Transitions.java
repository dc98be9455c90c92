// Stand-in for the small state-machine library the speech engine uses (states, signals, nested transitions, enter actions): builds a machine: from(first state).with(transitions), on(signal).to(state).
package statemachine.core.impl.api;

public class Transitions {
    public static From from(StateId initial) {
        return new From(initial);
    }

    public static Transition on(Signal signal) {
        return new Transition(signal);
    }

    public static class From {
        final StateId initial;

        public From(StateId initial) {
            this.initial = initial;
        }

        public <C extends BaseState> StateMachine<C> with(Transition... transitions) {
            return new StateMachine<>(initial, transitions);
        }
    }
}
