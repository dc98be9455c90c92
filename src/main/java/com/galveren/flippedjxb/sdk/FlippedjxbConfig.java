/*
 * Holds a save path set through a Builder: setSavePath appends the platform separator, so "/data"
 * becomes "/data/" on Android, and build turns a path that was never set into an empty string.
 */
package com.galveren.flippedjxb.sdk;

import java.io.File;
import java.util.HashMap;

public class FlippedjxbConfig {
    private String savePath;
    private HashMap<String,Boolean> map = new HashMap<String,Boolean>();

    private FlippedjxbConfig(Builder builder) {
        savePath = builder.savePath;
    }

    public String getSavePath() {
        return savePath;
    }

    public static class Builder {
        public String savePath;
        public int defaultBitmapResource;

        public Builder setSavePath(String savePath) {
            this.savePath = savePath + File.separator;
            return this;
        }

        public FlippedjxbConfig build() {
            if (savePath == null) {
                savePath = "";
            }
            return new FlippedjxbConfig(this);
        }
    }
}
