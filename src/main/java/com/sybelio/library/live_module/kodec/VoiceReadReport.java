/*
 * Defines an immutable Wire protobuf message with seven optional fields: question_id, message and
 * voice_url as strings, and code, original_score, level and score as unsigned 32-bit numbers.
 * ADAPTER turns instances into protobuf bytes and back. Decoding fills a Builder, whose build()
 * calls the full constructor, and newBuilder() copies an instance back into a Builder for edits.
 * Tags the adapter does not know are kept as raw unknown-field bytes and written back after the
 * known fields, so they survive a decode and re-encode.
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

/**
 * Every field is final and set once in the constructor, so a change means newBuilder(), the
 * setters, then build().
 */
public final class VoiceReadReport extends Message<VoiceReadReport, VoiceReadReport.Builder> {
    /**
     * One shared codec for the class; the constructor hands it to the Message base, which uses it
     * to encode the instance.
     */
    public static final ProtoAdapter<VoiceReadReport> ADAPTER = new ProtoAdapter_VoiceReadReport();
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_MESSAGE = "";
    public static final Integer DEFAULT_ORIGINAL_SCORE = 0;
    public static final String DEFAULT_QUESTION_ID = "";
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_SCORE = 0;
    public static final String DEFAULT_VOICE_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * Tags, not this declaration order, fix the wire layout: question_id 1, code 2, message 3,
     * original_score 4, voice_url 5, level 6, score 7. A null field is left out of the bytes
     * entirely, while a value of 0 is still written.
     */
    @WireField ( tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32" )
    public final Integer code;
    @WireField ( tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32" )
    public final Integer level;
    @WireField ( tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING" )
    public final String message;
    @WireField ( tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32" )
    public final Integer original_score;
    @WireField ( tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING" )
    public final String question_id;
    @WireField ( tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32" )
    public final Integer score;
    @WireField ( tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING" )
    public final String voice_url;

    /**
     * LENGTH_DELIMITED means that an enclosing message writes this one as a length prefix plus its
     * body, so encodedSize has to agree with encode byte for byte.
     */
    private static final class ProtoAdapter_VoiceReadReport extends ProtoAdapter<VoiceReadReport> {
        ProtoAdapter_VoiceReadReport () {
            super ( FieldEncoding.LENGTH_DELIMITED, VoiceReadReport.class );
        }

        /**
         * Sums the tagged size of each non-null field, counting 0 for nulls, by way of two rolling
         * temporaries. For example, question_id "ab" costs 4 bytes (tag, length and two
         * characters) and code 0 costs 2 (tag and a one-byte varint), so a message with only those
         * two set is 6 bytes.
         */
        @Override
        public int encodedSize ( VoiceReadReport value ) {
            int i;
            int i2;
            int i3 = 0;
            if ( value.question_id != null ) {
                i = ProtoAdapter.STRING.encodedSizeWithTag ( 1, value.question_id );
            } else {
                i = 0;
            }
            if ( value.code != null ) {
                i2 = ProtoAdapter.UINT32.encodedSizeWithTag ( 2, value.code );
            } else {
                i2 = 0;
            }
            i = i2 + i;
            if ( value.message != null ) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag ( 3, value.message );
            } else {
                i2 = 0;
            }
            i2 = (i2 + i) + (value.original_score != null ? ProtoAdapter.UINT32.encodedSizeWithTag ( 4, value.original_score ) : 0);
            if ( value.voice_url != null ) {
                i = ProtoAdapter.STRING.encodedSizeWithTag ( 5, value.voice_url );
            } else {
                i = 0;
            }
            i += i2;
            if ( value.level != null ) {
                i2 = ProtoAdapter.UINT32.encodedSizeWithTag ( 6, value.level );
            } else {
                i2 = 0;
            }
            i2 += i;
            if ( value.score != null ) {
                i3 = ProtoAdapter.UINT32.encodedSizeWithTag ( 7, value.score );
            }
            // Unknown fields count as their stored byte length, because encode copies those bytes
            // out verbatim.
            return value.unknownFields ().size () + (i2 + i3);
        }

        /**
         * Writes the non-null fields in ascending tag order, then appends the preserved unknown
         * bytes unchanged, so extra fields from a newer schema are kept.
         */
        @Override
        public void encode ( ProtoWriter writer, VoiceReadReport value ) throws IOException {
            if ( value.question_id != null ) {
                ProtoAdapter.STRING.encodeWithTag ( writer, 1, value.question_id );
            }
            if ( value.code != null ) {
                ProtoAdapter.UINT32.encodeWithTag ( writer, 2, value.code );
            }
            if ( value.message != null ) {
                ProtoAdapter.STRING.encodeWithTag ( writer, 3, value.message );
            }
            if ( value.original_score != null ) {
                ProtoAdapter.UINT32.encodeWithTag ( writer, 4, value.original_score );
            }
            if ( value.voice_url != null ) {
                ProtoAdapter.STRING.encodeWithTag ( writer, 5, value.voice_url );
            }
            if ( value.level != null ) {
                ProtoAdapter.UINT32.encodeWithTag ( writer, 6, value.level );
            }
            if ( value.score != null ) {
                ProtoAdapter.UINT32.encodeWithTag ( writer, 7, value.score );
            }
            writer.writeBytes ( value.unknownFields () );
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message; endMessage must get the
         * token that beginMessage returned. If a tag appears twice, the later value overwrites the
         * earlier one in the builder.
         */
        @Override
        public VoiceReadReport decode ( ProtoReader reader ) throws IOException {
            Builder builder = new Builder ();
            long token = reader.beginMessage ();
            while (true) {
                int tag = reader.nextTag ();
                if ( tag == -1 ) {
                    reader.endMessage ( token );
                    return builder.build ();
                }
                switch ( tag ) {
                    case 1:
                        builder.question_id ( ProtoAdapter.STRING.decode ( reader ) );
                        break;
                    case 2:
                        // UINT32 values arrive as a Java int, so a value above 2147483647 shows up
                        // as a negative Integer.
                        builder.code ( ProtoAdapter.UINT32.decode ( reader ) );
                        break;
                    case 3:
                        builder.message ( ProtoAdapter.STRING.decode ( reader ) );
                        break;
                    case 4:
                        builder.original_score ( ProtoAdapter.UINT32.decode ( reader ) );
                        break;
                    case 5:
                        builder.voice_url ( ProtoAdapter.STRING.decode ( reader ) );
                        break;
                    case 6:
                        builder.level ( ProtoAdapter.UINT32.decode ( reader ) );
                        break;
                    case 7:
                        builder.score ( ProtoAdapter.UINT32.decode ( reader ) );
                        break;
                    // Any other tag is decoded with its own wire encoding and stored, so encode
                    // can write it back.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding ();
                        builder.addUnknownField ( tag, fieldEncoding, fieldEncoding.rawProtoAdapter ().decode ( reader ) );
                        break;
                }
            }
        }

        /**
         * Only the unknown fields are dropped; no known field is marked for redaction, so all
         * seven values remain.
         */
        @Override
        public VoiceReadReport redact ( VoiceReadReport value ) {
            Builder builder = value.newBuilder ();
            builder.clearUnknownFields ();
            return builder.build ();
        }
    }

    /**
     * Form with no unknown fields. Its parameter order follows the tag numbers, not the field
     * declaration order, so positional callers must use that order.
     */
    public VoiceReadReport ( String question_id, Integer code, String message, Integer original_score, String voice_url, Integer level, Integer score ) {
        this ( question_id, code, message, original_score, voice_url, level, score, ByteString.EMPTY );
    }

    public VoiceReadReport ( String question_id, Integer code, String message, Integer original_score, String voice_url, Integer level, Integer score, ByteString unknownFields ) {
        super ( ADAPTER, unknownFields );
        this.question_id = question_id;
        this.code = code;
        this.message = message;
        this.original_score = original_score;
        this.voice_url = voice_url;
        this.level = level;
        this.score = score;
    }

    /**
     * Copies every field and the unknown bytes into a new Builder, so later edits to the builder
     * leave this instance unchanged.
     */
    @Override
    public Builder newBuilder () {
        Builder builder = new Builder ();
        builder.question_id = this.question_id;
        builder.code = this.code;
        builder.message = this.message;
        builder.original_score = this.original_score;
        builder.voice_url = this.voice_url;
        builder.level = this.level;
        builder.score = this.score;
        builder.addUnknownFields ( unknownFields () );
        return builder;
    }

    /**
     * Equal only when every field matches by null-safe comparison and the unknown-field bytes
     * match as well; the same known values with different unknown bytes are not equal.
     */
    @Override
    public boolean equals ( Object other ) {
        boolean z = false;
        if ( other == this ) {
            z = true;
        } else if ( !(other instanceof VoiceReadReport) ) {
            return false;
        } else {
            VoiceReadReport o = (VoiceReadReport) other;
            if ( unknownFields ().equals ( o.unknownFields () ) && com.squareup.wire.internal.Internal.equals ( this.question_id, o.question_id ) && com.squareup.wire.internal.Internal.equals ( this.code, o.code ) && com.squareup.wire.internal.Internal.equals ( this.message, o.message ) && com.squareup.wire.internal.Internal.equals ( this.original_score, o.original_score ) && com.squareup.wire.internal.Internal.equals ( this.voice_url, o.voice_url ) && com.squareup.wire.internal.Internal.equals ( this.level, o.level ) && com.squareup.wire.internal.Internal.equals ( this.score, o.score ) ) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Caches the hash in the inherited hashCode field, where 0 means not yet computed. The hash
     * starts from the unknown-field hash and folds in the fields in tag order as hash = hash * 37
     * + fieldHash, using 0 for a null field; with field hashes a and b this gives (unknown * 37 +
     * a) * 37 + b.
     */
    @Override
    public int hashCode () {
        int hashCode = this.hashCode;
        if ( hashCode != 0 ) {
            return hashCode;
        }
        int hashCode2;
        int i;
        int i2 = 0;
        int hashCode3 = (unknownFields ().hashCode () * 37 + (this.question_id != null ? this.question_id.hashCode () : 0)) * 37;
        if ( this.code != null ) {
            hashCode2 = this.code.hashCode ();
        } else {
            hashCode2 = 0;
        }
        hashCode3 = (hashCode3 + hashCode2) * 37;
        if ( this.message != null ) {
            i = this.message.hashCode ();
        } else {
            i = 0;
        }
        i = (hashCode3 + i) * 37;
        if ( this.original_score != null ) {
            hashCode2 = this.original_score.hashCode ();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (i + hashCode2) * 37;
        if ( this.voice_url != null ) {
            i = this.voice_url.hashCode ();
        } else {
            i = 0;
        }
        i = (hashCode2 + i) * 37;
        if ( this.level != null ) {
            hashCode2 = this.level.hashCode ();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (i + hashCode2) * 37;
        if ( this.score != null ) {
            i2 = this.score.hashCode ();
        }
        hashCode3 = hashCode2 + i2;
        this.hashCode = hashCode3;
        return hashCode3;
    }

    /**
     * Each non-null field is prefixed with ", ", and the first two characters are then replaced by
     * the opening text, so only present fields appear. With every field null the builder is empty,
     * replace clamps its end to length 0, and the result is VoiceReadReport{}.
     */
    @Override
    public String toString () {
        StringBuilder builder = new StringBuilder ();
        if ( this.question_id != null ) {
            builder.append ( ", question_id=" ).append ( this.question_id );
        }
        if ( this.code != null ) {
            builder.append ( ", code=" ).append ( this.code );
        }
        if ( this.message != null ) {
            builder.append ( ", message=" ).append ( this.message );
        }
        if ( this.original_score != null ) {
            builder.append ( ", original_score=" ).append ( this.original_score );
        }
        if ( this.voice_url != null ) {
            builder.append ( ", voice_url=" ).append ( this.voice_url );
        }
        if ( this.level != null ) {
            builder.append ( ", level=" ).append ( this.level );
        }
        if ( this.score != null ) {
            builder.append ( ", score=" ).append ( this.score );
        }
        return builder.replace ( 0, 2, "VoiceReadReport{" ).append ( '}' ).toString ();
    }

    /**
     * Staging object with public mutable fields and chaining setters. Any field left unset stays
     * null and is then omitted when the built message is encoded.
     */
    public static final class Builder extends Message.Builder<VoiceReadReport, Builder> {
        public Integer code;
        public Integer level;
        public String message;
        public Integer original_score;
        public String question_id;
        public Integer score;
        public String voice_url;

        public Builder question_id ( String question_id ) {
            this.question_id = question_id;
            return this;
        }

        public Builder code ( Integer code ) {
            this.code = code;
            return this;
        }

        public Builder message ( String message ) {
            this.message = message;
            return this;
        }

        public Builder original_score ( Integer original_score ) {
            this.original_score = original_score;
            return this;
        }

        public Builder voice_url ( String voice_url ) {
            this.voice_url = voice_url;
            return this;
        }

        public Builder level ( Integer level ) {
            this.level = level;
            return this;
        }

        public Builder score ( Integer score ) {
            this.score = score;
            return this;
        }

        /**
         * Passes the fields in tag order to the full constructor, together with the unknown bytes
         * collected through addUnknownField or addUnknownFields.
         */
        @Override
        public VoiceReadReport build () {
            return new VoiceReadReport ( this.question_id, this.code, this.message, this.original_score, this.voice_url, this.level, this.score, super.buildUnknownFields () );
        }
    }
}
