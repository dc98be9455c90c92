/*
 * Abstract base whose one contract, release(), lets each subclass drop the references it holds.
 */
package com.sybelio.library.live.chat;

public abstract class ChatComponent {

    public abstract void release();

}
