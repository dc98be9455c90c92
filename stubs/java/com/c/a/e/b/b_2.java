// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): HttpRequest, whose nested a_2 is HttpMethod.
package com.c.a.e.b;

public class b_2 {
    public enum a_2 {
        GET, POST, PUT, DELETE, HEAD
    }
}
