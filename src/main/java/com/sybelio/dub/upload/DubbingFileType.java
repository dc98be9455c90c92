/*
 * Holds one shared string constant used as a file type tag.
 */
package com.sybelio.dub.upload;

public class DubbingFileType {
    public static final String DUBBING_TYPE = "dubbing";
}
