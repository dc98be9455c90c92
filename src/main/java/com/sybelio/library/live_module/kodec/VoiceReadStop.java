/*
 * Immutable Wire protobuf message that holds a single optional string, question_id, at tag 1.
 * ADAPTER encodes and decodes it, a Builder constructs it, and newBuilder() copies an instance for
 * editing. Tags other than 1 met while decoding are stored as raw unknown-field bytes and written
 * back after question_id on encode.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import okio.ByteString;

import java.io.IOException;

public final class VoiceReadStop extends Message<VoiceReadStop, VoiceReadStop.Builder> {
    public static final ProtoAdapter<VoiceReadStop> ADAPTER = new ProtoAdapter_VoiceReadStop();
    public static final String DEFAULT_QUESTION_ID = "";
    private static final long serialVersionUID = 0;
    @WireField ( tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING" )
    public final String question_id;

    /**
     * Length-delimited, so an enclosing message writes this one as a length prefix followed by the
     * bytes that encodedSize counts.
     */
    private static final class ProtoAdapter_VoiceReadStop extends ProtoAdapter<VoiceReadStop> {
        ProtoAdapter_VoiceReadStop () {
            super ( FieldEncoding.LENGTH_DELIMITED, VoiceReadStop.class );
        }

        /**
         * Counts the tagged string size when question_id is set, otherwise 0, plus the stored
         * unknown bytes. For example, "ab" costs 4 bytes: tag, length and two characters.
         */
        @Override
        public int encodedSize ( VoiceReadStop value ) {
            return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag ( 1, value.question_id ) : 0) + value.unknownFields ().size ();
        }

        @Override
        public void encode ( ProtoWriter writer, VoiceReadStop value ) throws IOException {
            if ( value.question_id != null ) {
                ProtoAdapter.STRING.encodeWithTag ( writer, 1, value.question_id );
            }
            writer.writeBytes ( value.unknownFields () );
        }

        /**
         * Tag 1 sets question_id, and a repeated tag 1 overwrites it. Every other tag is kept as
         * an unknown field. A nextTag result of -1 ends the loop, and endMessage must get the
         * token from beginMessage.
         */
        @Override
        public VoiceReadStop decode ( ProtoReader reader ) throws IOException {
            Builder builder = new Builder ();
            long token = reader.beginMessage ();
            while (true) {
                int tag = reader.nextTag ();
                if ( tag == -1 ) {
                    reader.endMessage ( token );
                    return builder.build ();
                } else if ( tag != 1 ) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding ();
                    builder.addUnknownField ( tag, fieldEncoding, fieldEncoding.rawProtoAdapter ().decode ( reader ) );
                } else {
                    builder.question_id ( ProtoAdapter.STRING.decode ( reader ) );
                }
            }
        }

        /**
         * Keeps question_id and drops only the unknown fields.
         */
        @Override
        public VoiceReadStop redact ( VoiceReadStop value ) {
            Builder builder = value.newBuilder ();
            builder.clearUnknownFields ();
            return builder.build ();
        }
    }

    public VoiceReadStop ( String question_id ) {
        this ( question_id, ByteString.EMPTY );
    }

    public VoiceReadStop ( String question_id, ByteString unknownFields ) {
        super ( ADAPTER, unknownFields );
        this.question_id = question_id;
    }

    @Override
    public Builder newBuilder () {
        Builder builder = new Builder ();
        builder.question_id = this.question_id;
        builder.addUnknownFields ( unknownFields () );
        return builder;
    }

    /**
     * Equality needs the same question_id, compared null-safely, and identical unknown bytes.
     */
    @Override
    public boolean equals ( Object other ) {
        boolean z = false;
        if ( other == this ) {
            z = true;
        } else if ( !(other instanceof VoiceReadStop) ) {
            return false;
        } else {
            VoiceReadStop o = (VoiceReadStop) other;
            if ( unknownFields ().equals ( o.unknownFields () ) && com.squareup.wire.internal.Internal.equals ( this.question_id, o.question_id ) ) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Computes unknown-field hash * 37 + question_id hash (0 when null) and caches it in the
     * inherited field. Because 0 means not yet computed, a result of 0 is computed again on each
     * call.
     */
    @Override
    public int hashCode () {
        int i = this.hashCode;
        if ( i != 0 ) {
            return i;
        }
        int result = (unknownFields ().hashCode () * 37) + (this.question_id != null ? this.question_id.hashCode () : 0);

        this.hashCode = result;
        return result;
    }

    /**
     * With question_id null the builder is empty, replace clamps its end to length 0, and the
     * result is VoiceReadStop{}.
     */
    @Override
    public String toString () {
        StringBuilder builder = new StringBuilder ();
        if ( this.question_id != null ) {
            builder.append ( ", question_id=" ).append ( this.question_id );
        }
        return builder.replace ( 0, 2, "VoiceReadStop{" ).append ( '}' ).toString ();
    }

    public static final class Builder extends Message.Builder<VoiceReadStop, Builder> {
        public String question_id;

        public Builder question_id ( String question_id ) {
            this.question_id = question_id;
            return this;
        }

        /**
         * Combines the builder's question_id with any unknown bytes that were added to it.
         */
        @Override
        public VoiceReadStop build () {
            return new VoiceReadStop ( this.question_id, super.buildUnknownFields () );
        }
    }
}
