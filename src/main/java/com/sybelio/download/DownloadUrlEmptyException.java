/*
 * Checked exception for an empty URL, which the download task maps to code 2017.
 */
package com.sybelio.download;

@SuppressWarnings("serial")
public class DownloadUrlEmptyException extends Exception
{
    public DownloadUrlEmptyException(String message)
    {
        super(message);
    }
}
