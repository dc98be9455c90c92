// Stand-in for the state-machine library under its shrunk names (the speech engine uses both names); hands on to statemachine.core.impl.api: StateAction.
package b.a.a.a.a;

public interface a_2<C> extends statemachine.core.impl.api.action.StateAction<C> {
    void a(C context) throws Exception;

    @Override
    default void execute(C context) throws Exception {
        a(context);
    }
}
