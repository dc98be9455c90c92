// Stand-in for Apache HttpCore's NameValuePair (the legacy org.apache.http classes are not in the Android jar).
package org.apache.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
