package com.galveren.ienglish.speech.parser;

public class XmlValidator {
    /**
     * Called before parsing but accepts any input.
     */
    public static void validate(String xml) {
        // no validation is performed
    }
}
