/*
 * Checked exception that carries only a caller-supplied message and no other state.
 */
package com.sybelio.download;

@SuppressWarnings("serial")
public class FileReadWriteSeekException extends Exception
{
    public FileReadWriteSeekException(String message)
    {
        super(message);
    }
}
