// Stand-in for the small state-machine library the speech engine uses (states, signals, nested transitions, enter actions): a transition on a signal to a state, with the transitions that leave that state.
package statemachine.core.impl.api;

import java.util.ArrayList;
import java.util.List;

public class Transition {
    final Signal signal;
    StateId target;
    boolean isFinal;
    final List<Transition> children = new ArrayList<>();

    public Transition(Signal signal) {
        this.signal = signal;
    }

    public Transition to(StateId state) {
        this.target = state;
        return this;
    }

    public Transition toFinal(StateId state) {
        this.target = state;
        this.isFinal = true;
        return this;
    }

    public Transition with(Transition... transitions) {
        for (Transition t : transitions) children.add(t);
        return this;
    }
}
