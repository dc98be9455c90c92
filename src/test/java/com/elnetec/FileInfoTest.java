package com.elnetec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The file query strings (keys sorted, values form-encoded, null as empty). */
public class FileInfoTest {

    @Test
    public void paramsAreSortedAndEncoded() {
        assertEquals("sname=a+b%26c", FileInfo.buildSnameParams("a b&c"));
        assertEquals("dversion=2&sname=s", FileInfo.buildSnameDversionParams("s", "2"));
        assertEquals("dversion=3&fname=f%2F1&sname=s&version=", FileInfo.buildFullParams("f/1", "s", null, "3"));
        assertEquals("fname=%E4%B9%A6", FileInfo.buildFnameParams("书"));
        assertEquals("sname=s&status=del", FileInfo.buildSnameStatusParams("s", "del"));
    }
}
