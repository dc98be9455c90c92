/*
 * Holds a client's operating system, client version, browser and brand strings as an immutable
 * protocol-buffer message serialized with the Wire library. Values are gathered in the nested
 * Builder, frozen by build() into a ClientInfo, and written or read by the private adapter exposed
 * as ADAPTER, which maps the seven fields to string tags 1 through 7. Tags it does not recognize
 * while decoding are kept as raw unknown fields, written back out on encoding and counted in
 * equals and hashCode. newBuilder() reverses build(), so a changed copy is made by editing a
 * builder taken from an existing instance.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

public final class ClientInfo extends Message<ClientInfo, ClientInfo.Builder> {
    /**
     * This single adapter is passed to super by the constructor and does the encoding, decoding,
     * sizing and redaction for every instance.
     */
    public static final ProtoAdapter<ClientInfo> ADAPTER = new ProtoAdapter_ClientInfo();

    private static final long serialVersionUID = 0;

    /**
     * These empty-string defaults are separate from the fields themselves, which stay null when
     * unset; the adapter skips null fields when it encodes.
     */
    public static final String DEFAULT_OS_NAME = "";

    public static final String DEFAULT_OS_VERSION = "";

    public static final String DEFAULT_CLIENT_VERSION = "";

    public static final String DEFAULT_BROWSER_NAME = "";

    public static final String DEFAULT_BROWSER_VERSION = "";

    public static final String DEFAULT_BRAND_NAME = "";

    public static final String DEFAULT_BROWSER_UA = "";

    /**
     * 操作系统名
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String os_name;

    /**
     * 操作系统版本
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String os_version;

    /**
     * 客户端版本号
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String client_version;

    /**
     * 浏览器名
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String browser_name;

    /**
     * 浏览器版本
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String browser_version;

    /**
     * 品牌填充/公司填充
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String brand_name;

    /**
     * 浏览器UA
     */
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String browser_ua;

    /**
     * Convenience constructor for values with no unknown fields; it passes the empty ByteString.
     */
    public ClientInfo(String os_name, String os_version, String client_version, String browser_name, String browser_version, String brand_name, String browser_ua) {
        this(os_name, os_version, client_version, browser_name, browser_version, brand_name, browser_ua, okio.ByteString.EMPTY);
    }

    /**
     * build() uses this full constructor. Any field may be null, meaning absent, and a null field
     * is then left out of encoding, of toString and of the hash.
     */
    public ClientInfo(String os_name, String os_version, String client_version, String browser_name, String browser_version, String brand_name, String browser_ua, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.os_name = os_name;
        this.os_version = os_version;
        this.client_version = client_version;
        this.browser_name = browser_name;
        this.browser_version = browser_version;
        this.brand_name = brand_name;
        this.browser_ua = browser_ua;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field and the kept unknown bytes, so calling build() on an unchanged builder
        // yields an object equal to this one.
        Builder builder = new Builder();
        builder.os_name = os_name;
        builder.os_version = os_version;
        builder.client_version = client_version;
        builder.browser_name = browser_name;
        builder.browser_version = browser_version;
        builder.brand_name = brand_name;
        builder.browser_ua = browser_ua;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientInfo)) {
            return false;
        }
        ClientInfo o = (ClientInfo) other;
        // Unknown fields count toward equality, so two messages with the same known strings but
        // different unrecognized tags from the wire compare unequal. Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(os_name, o.os_name)
                && com.squareup.wire.internal.Internal.equals(os_version, o.os_version)
                && com.squareup.wire.internal.Internal.equals(client_version, o.client_version)
                && com.squareup.wire.internal.Internal.equals(browser_name, o.browser_name)
                && com.squareup.wire.internal.Internal.equals(browser_version, o.browser_version)
                && com.squareup.wire.internal.Internal.equals(brand_name, o.brand_name)
                && com.squareup.wire.internal.Internal.equals(browser_ua, o.browser_ua);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A hash
        // that really comes out as 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // Field order therefore matters: swapping the values of two fields changes the result.
            result = result * 37 + (os_name != null ? os_name.hashCode() : 0);
            result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
            result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
            result = result * 37 + (browser_name != null ? browser_name.hashCode() : 0);
            result = result * 37 + (browser_version != null ? browser_version.hashCode() : 0);
            result = result * 37 + (brand_name != null ? brand_name.hashCode() : 0);
            result = result * 37 + (browser_ua != null ? browser_ua.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a ", name=value" piece. The leading comma and space of the first
        // piece are later overwritten by the class prefix.
        StringBuilder builder = new StringBuilder();
        if (os_name != null) {
            builder.append(", os_name=").append(os_name);
        }
        if (os_version != null) {
            builder.append(", os_version=").append(os_version);
        }
        if (client_version != null) {
            builder.append(", client_version=").append(client_version);
        }
        if (browser_name != null) {
            builder.append(", browser_name=").append(browser_name);
        }
        if (browser_version != null) {
            builder.append(", browser_version=").append(browser_version);
        }
        if (brand_name != null) {
            builder.append(", brand_name=").append(brand_name);
        }
        if (browser_ua != null) {
            builder.append(", browser_ua=").append(browser_ua);
        }
        // When every field is null the builder is empty, replace clamps its end to length 0, and
        // the output is just ClientInfo{}.
        return builder.replace(0, 2, "ClientInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_ClientInfo extends ProtoAdapter<ClientInfo> {
        ProtoAdapter_ClientInfo() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ClientInfo.class);
        }

        @Override
        public int encodedSize(ClientInfo value) {
            // Adds, for each non-null field, a tag, a length prefix and the UTF-8 bytes, then adds
            // the raw unknown bytes. For example, os_name "iOS" alone takes one tag byte, one
            // length byte and three data bytes, 5 in total. This must agree with encode, which
            // writes exactly these pieces.
            return (value.os_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.os_name) : 0)
                    + (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.os_version) : 0)
                    + (value.client_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_version) : 0)
                    + (value.browser_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.browser_name) : 0)
                    + (value.browser_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.browser_version) : 0)
                    + (value.brand_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.brand_name) : 0)
                    + (value.browser_ua != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.browser_ua) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClientInfo value) throws IOException {
            // Fields are written in tag order and only when non-null, so an empty string is still
            // sent while a null field is left out.
            if (value.os_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.os_name);
            }
            if (value.os_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.os_version);
            }
            if (value.client_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_version);
            }
            if (value.browser_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.browser_name);
            }
            if (value.browser_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.browser_version);
            }
            if (value.brand_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.brand_name);
            }
            if (value.browser_ua != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.browser_ua);
            }
            // Unknown fields are appended unchanged after the known ones, so tags this code does
            // not understand survive when a decoded message is encoded again.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClientInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage below, which closes
            // the length-delimited scope this call opened.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag that appears twice overwrites
            // the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.os_name(ProtoAdapter.STRING.decode(reader)); break;
                case 2: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
                case 3: builder.client_version(ProtoAdapter.STRING.decode(reader)); break;
                case 4: builder.browser_name(ProtoAdapter.STRING.decode(reader)); break;
                case 5: builder.browser_version(ProtoAdapter.STRING.decode(reader)); break;
                case 6: builder.brand_name(ProtoAdapter.STRING.decode(reader)); break;
                case 7: builder.browser_ua(ProtoAdapter.STRING.decode(reader)); break;
                default: {
                    // Tags outside 1 to 7 are read with the raw adapter for their wire encoding
                    // and stored in the builder's unknown-field buffer, so a message that carries
                    // extra fields still decodes.
                    com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
                }
            }
            reader.endMessage(token);
            // Any tag that never appeared leaves its builder field null in the result.
            return builder.build();
        }

        @Override
        public ClientInfo redact(ClientInfo value) {
            // Only the unknown fields are dropped; no field here is marked as redacted, so all
            // seven strings are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClientInfo, Builder> {
        /**
         * These public mutable fields mirror the message. They can be set directly or through the
         * chaining setters, and build() reads them as they stand at that moment.
         */
        public String os_name;

        public String os_version;

        public String client_version;

        public String browser_name;

        public String browser_version;

        public String brand_name;

        public String browser_ua;

        public Builder() {
        }

        /**
         * 操作系统名
         */
        public Builder os_name(String os_name) {
            // Each setter accepts null, which clears the field so it is left out when the message
            // is encoded.
            this.os_name = os_name;
            return this;
        }

        /**
         * 操作系统版本
         */
        public Builder os_version(String os_version) {
            this.os_version = os_version;
            return this;
        }

        /**
         * 客户端版本号
         */
        public Builder client_version(String client_version) {
            this.client_version = client_version;
            return this;
        }

        /**
         * 浏览器名
         */
        public Builder browser_name(String browser_name) {
            this.browser_name = browser_name;
            return this;
        }

        /**
         * 浏览器版本
         */
        public Builder browser_version(String browser_version) {
            this.browser_version = browser_version;
            return this;
        }

        /**
         * 品牌填充/公司填充
         */
        public Builder brand_name(String brand_name) {
            this.brand_name = brand_name;
            return this;
        }

        /**
         * 浏览器UA
         */
        public Builder browser_ua(String browser_ua) {
            this.browser_ua = browser_ua;
            return this;
        }

        @Override
        public ClientInfo build() {
            // buildUnknownFields collects the bytes added through addUnknownField or
            // addUnknownFields. The built object keeps its own final references, so changing the
            // builder afterwards does not alter it.
            return new ClientInfo(os_name, os_version, client_version, browser_name, browser_version, brand_name, browser_ua, super.buildUnknownFields());
        }
    }
}
