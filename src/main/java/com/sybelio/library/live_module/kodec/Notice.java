/*
 * Defines a protobuf message with two optional strings, content under tag 1 and a link under tag
 * 2, plus the Wire adapter that reads and writes it. Values come from a constructor or the
 * Builder. encode writes only the non-null strings, followed by any unknown-field bytes. decode
 * gathers fields into a Builder and keeps unrecognised tags so they can be re-encoded.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import okio.ByteString;

import java.io.IOException;

public final class Notice extends com.squareup.wire.Message<Notice, Notice.Builder> {
    public static final ProtoAdapter<Notice> ADAPTER = new ProtoAdapter_Notice();
    /**
     * These empty-string defaults are not applied on build; an unset field stays null and is left
     * out of the encoding.
     */
    public static final String DEFAULT_NOTICE_CONTENT = "";
    public static final String DEFAULT_NOTICE_LINK = "";
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String notice_content;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String notice_link;

    public Notice(String notice_content, String notice_link) {
        this(notice_content, notice_link, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the raw bytes of any tags other than 1 and 2.
     */
    public Notice(String notice_content, String notice_link, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.notice_content = notice_content;
        this.notice_link = notice_link;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.notice_content = this.notice_content;
        builder.notice_link = this.notice_link;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Notice)) {
            return false;
        }
        Notice notice = (Notice) obj;
        // Unknown fields count toward equality, and Internal.equals treats two nulls as equal.
        if (unknownFields().equals(notice.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.notice_content, notice.notice_content) && com.squareup.wire.internal.Internal.equals(this.notice_link, notice.notice_link)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        // The result is cached in the inherited hashCode field, where zero is read as not yet
        // computed. The value is (u*37 + content)*37 + link, with null strings counting as 0.
        int i3 = this.hashCode;
        if (i3 != 0) {
            return i3;
        }
        int hashCode = unknownFields().hashCode() * 37;
        if (this.notice_content != null) {
            i = this.notice_content.hashCode();
        } else {
            i = 0;
        }
        i = (i + hashCode) * 37;
        if (this.notice_link != null) {
            i2 = this.notice_link.hashCode();
        }
        i += i2;
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The leading ", " of the first present field is replaced by "Notice{": with content "hi"
        // alone the result is "Notice{notice_content=hi}", and with neither string set it is
        // "Notice{}".
        if (this.notice_content != null) {
            stringBuilder.append(", notice_content=").append(this.notice_content);
        }
        if (this.notice_link != null) {
            stringBuilder.append(", notice_link=").append(this.notice_link);
        }
        return stringBuilder.replace(0, 2, "Notice{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Notice, Builder> {
        public String notice_content;
        public String notice_link;

        public Builder notice_content(String notice_content) {
            this.notice_content = notice_content;
            return this;
        }

        public Builder notice_link(String notice_link) {
            this.notice_link = notice_link;
            return this;
        }

        @Override
        public Notice build() {
            // Either string may be null; nothing is checked.
            return new Notice(this.notice_content, this.notice_link, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Notice extends ProtoAdapter<Notice> {
        ProtoAdapter_Notice() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Notice.class);
        }

        @Override
        public int encodedSize(Notice notice) {
            // Must count exactly what encode writes: each non-null string with its tag and length
            // prefix, plus the unknown-field bytes.
            int encodedSizeWithTag = (notice.notice_content != null ? STRING.encodedSizeWithTag(1, notice.notice_content) : 0) + (notice.notice_link != null ? STRING.encodedSizeWithTag(2, notice.notice_link) : 0);
            return encodedSizeWithTag + notice.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter uploadRequest, Notice notice) throws IOException {
            if (notice.notice_content != null) {
                STRING.encodeWithTag(uploadRequest, 1, notice.notice_content);
            }
            if (notice.notice_link != null) {
                STRING.encodeWithTag(uploadRequest, 2, notice.notice_link);
            }
            uploadRequest.writeBytes(notice.unknownFields());
        }

        @Override
        public Notice decode(ProtoReader uploadResponse) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 at the end of this message, after which endMessage takes the
            // token from beginMessage.
            long token = uploadResponse.beginMessage();
            while (true) {
                int tag = uploadResponse.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.notice_content(STRING.decode(uploadResponse));
                        break;
                    case 2:
                        builder.notice_link(STRING.decode(uploadResponse));
                        break;
                    default:
                        // Unrecognised tags are decoded by their wire type and stored, not
                        // skipped.
                        com.squareup.wire.FieldEncoding fieldEncoding = uploadResponse.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(uploadResponse));
                        break;
                }
            }
            uploadResponse.endMessage(token);
            return builder.build();
        }

        @Override
        public Notice redact(Notice notice) {
            // No field here is marked for redaction, so only the unknown fields are cleared.
            Builder newBuilder = notice.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
