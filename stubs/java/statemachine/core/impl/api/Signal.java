// Stand-in for the small state-machine library the speech engine uses (states, signals, nested transitions, enter actions): a signal that moves the machine.
package statemachine.core.impl.api;

public interface Signal {
}
