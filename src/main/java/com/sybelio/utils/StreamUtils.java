package com.sybelio.utils;

/**
 * IOUtils under another name.
 */
public class StreamUtils extends IOUtils {
}
