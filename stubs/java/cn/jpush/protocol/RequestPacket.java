// Stand-in for the JPush SDK internals (not served): one request for the push connection (version, command, request id, app key, body).
package cn.jpush.protocol;

public class RequestPacket {
    public final int version;
    public final int command;
    public final long rid;
    public final String appKey;
    public final String body;

    public RequestPacket(int version, int command, long rid, String appKey, String body) {
        this.version = version;
        this.command = command;
        this.rid = rid;
        this.appKey = appKey;
        this.body = body;
    }

    @Override
    public String toString() {
        return "RequestPacket{version=" + version + ", command=" + command + ", rid=" + rid + ", body=" + body + "}";
    }
}
