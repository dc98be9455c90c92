/*
 * Checked exception that carries only a caller-supplied message and no other state.
 */
package com.sybelio.download;

@SuppressWarnings("serial")
public class FileReadWriteException extends Exception
{
    public FileReadWriteException(String message)
    {
        super(message);
    }
}
