/*
 * Defines a protobuf message with no declared fields. Its adapter writes only the unknown-field
 * bytes an instance carries, and on decode it stores every tag it meets as an unknown field.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import okio.ByteString;

import java.io.IOException;

public final class NoticeDelete extends com.squareup.wire.Message<NoticeDelete, NoticeDelete.Builder> {
    public static final ProtoAdapter<NoticeDelete> ADAPTER = new ProtoAdapter_NoticeDelete();
    private static final long serialVersionUID = 0;

    public NoticeDelete() {
        this(ByteString.EMPTY);
    }

    public NoticeDelete(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances compare equal here, whatever unknown fields they hold.
        if (obj instanceof NoticeDelete) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the unknown-field bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The builder is empty, so replace clamps its end to zero and only inserts the prefix,
        // giving "NoticeDelete{}".
        return stringBuilder.replace(0, 2, "NoticeDelete{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<NoticeDelete, Builder> {
        @Override
        public NoticeDelete build() {
            return new NoticeDelete(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NoticeDelete extends ProtoAdapter<NoticeDelete> {
        ProtoAdapter_NoticeDelete() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, NoticeDelete.class);
        }

        @Override
        public int encodedSize(NoticeDelete noticeDelete) {
            // The size is just the unknown-field bytes, matching encode, which writes nothing
            // else; an instance from the no-argument constructor encodes to zero bytes.
            return noticeDelete.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter uploadRequest, NoticeDelete noticeDelete) throws IOException {
            uploadRequest.writeBytes(noticeDelete.unknownFields());
        }

        @Override
        public NoticeDelete decode(ProtoReader uploadResponse) throws IOException {
            Builder builder = new Builder();
            long token = uploadResponse.beginMessage();
            while (true) {
                int tag = uploadResponse.nextTag();
                // With no known tags, every tag takes the unknown-field path until nextTag returns
                // -1.
                if (tag != -1) {
                    com.squareup.wire.FieldEncoding fieldEncoding = uploadResponse.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(uploadResponse));
                } else {
                    uploadResponse.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public NoticeDelete redact(NoticeDelete noticeDelete) {
            Builder newBuilder = noticeDelete.newBuilder();
            // Redaction returns a copy with its unknown fields cleared.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
