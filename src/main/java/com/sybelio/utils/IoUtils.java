package com.sybelio.utils;

/**
 * IOUtils under another name.
 */
public class IoUtils extends IOUtils {
}
