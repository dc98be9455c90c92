package cn.jiguang.service.tasks.phone;

import java.util.List;
import java.util.Map;

/**
 * The answer of an upload request: status, headers and body.
 */
public class ResourceUploader {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final String body;

    public ResourceUploader(int statusCode, Map<String, List<String>> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
