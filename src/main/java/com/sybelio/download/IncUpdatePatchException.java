/*
 * Checked exception built either from a message or by wrapping the Throwable that caused it.
 */
package com.sybelio.download;

@SuppressWarnings("serial")
public class IncUpdatePatchException extends Exception
{

    public IncUpdatePatchException(String message)
    {
        super(message);
    }

    public IncUpdatePatchException(Throwable cause) {
        super(cause);
    }
}
