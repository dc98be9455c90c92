/*
 * Runs each task at once on the calling thread, so execute returns afterwards and exceptions reach
 * the caller.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import com.g.a.a.a.a.listener.Session;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {

    private Session owner;

    public DirectExecutor(Session owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
