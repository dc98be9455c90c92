// Stand-in for the small state-machine library the speech engine uses (states, signals, nested transitions, enter actions): the machine: transitions by state, enter actions, and the start.
package statemachine.core.impl.api;

import statemachine.core.impl.api.action.StateAction;

import java.util.HashMap;
import java.util.Map;

public class StateMachine<C extends BaseState> {
    final StateId initial;
    final Map<StateId, Map<Signal, Transition>> transitions = new HashMap<>();
    final Map<StateId, StateAction<C>> enterActions = new HashMap<>();

    public StateMachine(StateId initial, Transition... top) {
        this.initial = initial;
        add(initial, top);
    }

    private void add(StateId from, Transition[] list) {
        Map<Signal, Transition> map = transitions.get(from);
        if (map == null) {
            map = new HashMap<>();
            transitions.put(from, map);
        }
        for (Transition t : list) {
            map.put(t.signal, t);
            if (!t.children.isEmpty()) add(t.target, t.children.toArray(new Transition[0]));
        }
    }

    public void onEnter(StateId state, StateAction<C> action) {
        enterActions.put(state, action);
    }

    public void start(boolean async, C context) {
        context.bind(this);
        context.enter(initial, null, false);
    }

    public void start(C context) {
        start(false, context);
    }

    Transition find(StateId from, Signal signal) {
        Map<Signal, Transition> map = transitions.get(from);
        return map == null ? null : map.get(signal);
    }

    @SuppressWarnings("unchecked")
    void runEnter(StateId state, BaseState context) throws Exception {
        StateAction<C> action = enterActions.get(state);
        if (action != null) action.execute((C) context);
    }
}
