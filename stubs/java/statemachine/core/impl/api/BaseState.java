// Stand-in for the small state-machine library the speech engine uses (states, signals, nested transitions, enter actions): the context a machine runs on; signals fired while an action runs are handled after it.
package statemachine.core.impl.api;

import java.util.ArrayDeque;

public class BaseState {
    private final String name;
    private StateMachine<?> machine;
    private StateId current;
    private Signal lastSignal;
    private boolean finished;
    private boolean running;
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();

    public BaseState(String name) {
        this.name = name;
    }

    public BaseState() {
        this(null);
    }

    public String getName() {
        return name;
    }

    void bind(StateMachine<?> machine) {
        this.machine = machine;
        this.finished = false;
    }

    public StateId getState() {
        return current;
    }

    public Signal getLastSignal() {
        return lastSignal;
    }

    public boolean isFinished() {
        return finished;
    }

    public void fire(Signal signal) {
        submit(new Object[]{signal});
    }

    public void post(Signal signal) {
        submit(new Object[]{signal});
    }

    void enter(StateId state, Signal signal, boolean isFinal) {
        submit(new Object[]{null, state, isFinal});
    }

    private void submit(Object[] item) {
        synchronized (queue) {
            queue.add(item);
            if (running) return;
            running = true;
        }
        while (true) {
            Object[] next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            handle(next);
        }
    }

    private void handle(Object[] item) {
        if (machine == null) return;
        StateId target;
        boolean isFinal;
        if (item[0] == null) {
            target = (StateId) item[1];
            isFinal = (Boolean) item[2];
        } else {
            if (finished) return;
            Transition t = machine.find(current, (Signal) item[0]);
            if (t == null) return;
            lastSignal = (Signal) item[0];
            target = t.target;
            isFinal = t.isFinal;
        }
        current = target;
        if (isFinal) finished = true;
        try {
            machine.runEnter(target, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return name + ":" + current;
    }
}
