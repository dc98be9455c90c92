/*
 * Splits a query string read from a Scanner on '&', splits each pair at its first '=', and
 * percent-decodes keys and values into the ParamCollector. Decoding turns '+' into a space and
 * gathers bytes. It then decodes them with the given charset, or UTF-8 when the charset is null.
 */
package com.sybelio.utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Scanner;

import web.query.ParamCollector;

public class QueryStringParser {
    private static final String PARAM_SEPARATOR = "&";
    private static final String KEY_VALUE_SEPARATOR = "=";
    
    public static void parseQuery(ParamCollector param, Scanner parser, String charset){
        parser.useDelimiter(PARAM_SEPARATOR);
        while (parser.hasNext()) {
            String next = parser.next();
            // Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c"; a token without
            // '=' is added with a null value.
            int idx = next.indexOf(KEY_VALUE_SEPARATOR);
            if (idx != -1) {
                String key = next.substring(0, idx).trim();
                String value = next.substring(idx + 1).trim();
                param.add(decodeComponent(key, charset), decodeComponent(value, charset));
            } else {
                param.add(decodeComponent(next.trim(), charset), null);
            }
        }
    }
    
    private static String decodeComponent(String s, String charset) {
        if (s == null) {
            return null;
        }
        Charset c = null;
        if(charset != null){
        	// An unknown charset name makes Charset.forName throw, stopping the whole parse.
        	c = Charset.forName(charset);
        }else{
        	c = Charset.forName("UTF-8");
        }
        return decodeUrlComponent(s, c, true);
    }
    
    private static String decodeUrlComponent(String s, Charset charset, boolean plusToSpace) {
        String decoded;
        if (s == null) {
            decoded = null;
        } else {
            // Each plain char adds one byte and each three-char escape adds one or three, so
            // s.length() bytes always suffice.
            final ByteBuffer inBuf = ByteBuffer.allocate(s.length());
            final CharBuffer outBuf = CharBuffer.wrap(s);

            while (outBuf.hasRemaining()) {
                char c = outBuf.get();
                // Example: "a%20b+c" becomes "a b c"; "%zz" stays "%zz", and a '%' with fewer than
                // two chars left is copied as is.
                if (c == '%' && outBuf.remaining() >= 2) {
                    char c1 = outBuf.get();
                    char c2 = outBuf.get();
                    int i1 = Character.digit(c1, 16);
                    int i2 = Character.digit(c2, 16);
                        if (i1 != -1 && i2 != -1) {
                            inBuf.put((byte) ((i1 << 4) + i2));
                            continue;
                    	}
                    // not a valid escape, keep the characters as they are
                    inBuf.put((byte) '%');
                    inBuf.put((byte) c1);
                    inBuf.put((byte) c2);
                } else if (plusToSpace && c == '+') {
                    inBuf.put((byte) ' ');
                } else {
                    inBuf.put((byte) c);
                }
            }
            // flip switches the buffer from writing to reading so the decoder sees only the bytes
            // put in.
            inBuf.flip();
            decoded = charset.decode(inBuf).toString();
        }
        return decoded;
    }
}
