/*
 * Holds an immutable protobuf message made of five string fields and one UINT32 count, and
 * converts it to and from wire bytes through the Wire runtime. Values are gathered in the Builder,
 * whose build() passes them with any buffered unknown fields to the full constructor; newBuilder()
 * goes the other way for edits. The nested adapter, shared as ADAPTER, writes non-null fields by
 * tag, decodes tags back into a Builder, and keeps unrecognized tags as raw bytes so they survive
 * a round trip. equals and hashCode both include those unknown bytes, so the two stay consistent.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

public final class VideoInfo extends Message<VideoInfo, VideoInfo.Builder> {
    /**
     * Shared adapter given to every instance's superclass and used by callers to encode, decode
     * and redact VideoInfo values.
     */
    public static final ProtoAdapter<VideoInfo> ADAPTER = new ProtoAdapter_VideoInfo();
    /**
     * These DEFAULT_ constants are never applied by the Builder or by decode. A field absent from
     * the input stays null, not the value shown here.
     */
    public static final String DEFAULT_VIDEO_ID = "";
    public static final String DEFAULT_VIDEO_NAME = "";
    public static final String DEFAULT_VIDEO_SRC_HIGH = "";
    public static final String DEFAULT_VIDEO_SRC_LOW = "";
    public static final String DEFAULT_IMG_RELATIVE_PATH = "";
    public static final Integer DEFAULT_THUMB_NUM = 0;
    private static final long serialVersionUID = 0L;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String video_id;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String video_name;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String video_src_high;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String video_src_low;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String img_relative_path;
    /**
     * Declared UINT32 but held in a signed Integer, so a wire value above 2147483647 reads back as
     * negative.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer thumb_num;

    public VideoInfo(
            String video_id,
            String video_name,
            String video_src_high,
            String video_src_low,
            String img_relative_path,
            Integer thumb_num
    ) {
        // Convenience constructor for values with no unknown fields; it delegates with an empty
        // ByteString.
        this(video_id, video_name, video_src_high, video_src_low, img_relative_path, thumb_num, ByteString.EMPTY);
    }

    public VideoInfo(
            String video_id,
            String video_name,
            String video_src_high,
            String video_src_low,
            String img_relative_path,
            Integer thumb_num,
            ByteString unknownFields
    ) {
        // Stores fields exactly as given. Each one may be null, which means it was absent on the
        // wire or never set; encode then skips it and toString leaves it out.
        super(ADAPTER, unknownFields);
        this.video_id = video_id;
        this.video_name = video_name;
        this.video_src_high = video_src_high;
        this.video_src_low = video_src_low;
        this.img_relative_path = img_relative_path;
        this.thumb_num = thumb_num;

    }

    @Override
    public VideoInfo.Builder newBuilder() {
        VideoInfo.Builder builder = new VideoInfo.Builder();
        builder.video_id = video_id;
        builder.video_name = video_name;
        builder.video_src_high = video_src_high;
        builder.video_src_low = video_src_low;
        builder.img_relative_path = img_relative_path;
        builder.thumb_num = thumb_num;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoInfo)) {
            return false;
        }
        VideoInfo other = (VideoInfo) obj;
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(video_id, other.video_id)
                && Internal.equals(video_name, other.video_name)
                && Internal.equals(video_src_high, other.video_src_high)
                && Internal.equals(video_src_low, other.video_src_low)
                && Internal.equals(img_relative_path, other.img_relative_path)
                && Internal.equals(thumb_num, other.thumb_num);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result on the base message, where 0 means not yet computed. A
        // hash of exactly 0 is recomputed on each call with the same outcome. Caching relies on
        // every field being final.
        int result = super.hashCode;
        if (result == 0) {
            // Folds in the unknown bytes and then each field in declaration order: multiply by 37
            // and add the field's hash, or 0 for null. This covers the same fields that equals
            // compares.
            result = unknownFields().hashCode();
            result = result * 37 + (video_id != null ? video_id.hashCode() : 0);
            result = result * 37 + (video_name != null ? video_name.hashCode() : 0);
            result = result * 37 + (video_src_high != null ? video_src_high.hashCode() : 0);
            result = result * 37 + (video_src_low != null ? video_src_low.hashCode() : 0);
            result = result * 37 + (img_relative_path != null ? img_relative_path.hashCode() : 0);
            result = result * 37 + (thumb_num != null ? thumb_num.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field appends a piece that starts with ", ", and the final replace swaps
        // those first two characters for "VideoInfo{". Example: video_id "v1" and thumb_num 3 give
        // "VideoInfo{video_id=v1, thumb_num=3}". With nothing set, replace clamps to the empty
        // buffer and yields "VideoInfo{}".
        StringBuilder builder = new StringBuilder();
        if (video_id != null) {
            builder.append(", video_id=").append(video_id);
        }
        if (video_name != null) {
            builder.append(", video_name=").append(video_name);
        }
        if (video_src_high != null) {
            builder.append(", video_src_high=").append(video_src_high);
        }
        if (video_src_low != null) {
            builder.append(", video_src_low=").append(video_src_low);
        }
        if (img_relative_path != null) {
            builder.append(", img_relative_path=").append(img_relative_path);
        }
        if (thumb_num != null) {
            builder.append(", thumb_num=").append(thumb_num);
        }
        return builder.replace(0, 2, "VideoInfo{").append('}').toString();
    }

    /**
     * Mutable collector whose public fields can be set directly or through the chained setters.
     * Unset fields stay null and are passed unchanged to the constructor.
     */
    public static final class Builder extends Message.Builder<VideoInfo, VideoInfo.Builder> {
        public String video_id;
        public String video_name;
        public String video_src_high;
        public String video_src_low;
        public String img_relative_path;
        public Integer thumb_num;

        public Builder() {

        }

        public VideoInfo.Builder video_id(String video_id) {
            this.video_id = video_id;
            return this;
        }

        public VideoInfo.Builder video_name(String video_name) {
            this.video_name = video_name;
            return this;
        }

        public VideoInfo.Builder video_src_high(String video_src_high) {
            this.video_src_high = video_src_high;
            return this;
        }

        public VideoInfo.Builder video_src_low(String video_src_low) {
            this.video_src_low = video_src_low;
            return this;
        }

        public VideoInfo.Builder img_relative_path(String img_relative_path) {
            this.img_relative_path = img_relative_path;
            return this;
        }

        public VideoInfo.Builder thumb_num(Integer thumb_num) {
            this.thumb_num = thumb_num;
            return this;
        }


        @Override
        public VideoInfo build() {
            // buildUnknownFields() passes along tags stored by addUnknownField during decode, or
            // copied in by newBuilder, so they are written again on encode.
            return new VideoInfo(video_id, video_name, video_src_high, video_src_low, img_relative_path, thumb_num, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoInfo extends ProtoAdapter<VideoInfo> {
        ProtoAdapter_VideoInfo() {
            // LENGTH_DELIMITED marks VideoInfo as an embedded message when it is nested in another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, VideoInfo.class);
        }


        @Override
        public VideoInfo decode(ProtoReader reader) throws IOException {
            VideoInfo.Builder builder = new VideoInfo.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.video_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.video_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.video_src_high(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.video_src_low(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.img_relative_path(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.thumb_num(ProtoAdapter.UINT32.decode(reader));
                            break;
                        default:
                            // For an unrecognized tag, the code peeks at its wire encoding, reads
                            // the value with the matching raw adapter so the reader advances past
                            // it, and stores it so encode writes it back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                // The outer while(true) always returns on its first pass, after the inner loop has
                // consumed every tag.
                reader.endMessage(token);
                return builder.build();
            }
        }

        @Override
        public void encode(ProtoWriter writer, VideoInfo videoInfo) throws IOException {
            if (videoInfo.video_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, videoInfo.video_id);
            }
            if (videoInfo.video_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, videoInfo.video_name);
            }
            if (videoInfo.video_src_high != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, videoInfo.video_src_high);
            }
            if (videoInfo.video_src_low != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, videoInfo.video_src_low);
            }
            if (videoInfo.img_relative_path != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, videoInfo.img_relative_path);
            }
            if (videoInfo.thumb_num != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, videoInfo.thumb_num);
            }
            writer.writeBytes(videoInfo.unknownFields());
        }

        @Override
        public int encodedSize(VideoInfo videoInfo) {

            return (videoInfo.video_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, videoInfo.video_id) : 0) +
                    (videoInfo.video_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, videoInfo.video_name) : 0) +
                    (videoInfo.video_src_high != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, videoInfo.video_src_high) : 0) +
                    (videoInfo.video_src_low != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, videoInfo.video_src_low) : 0) +
                    (videoInfo.img_relative_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, videoInfo.img_relative_path) : 0) +
                    (videoInfo.thumb_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, videoInfo.thumb_num) : 0) +
                    videoInfo.unknownFields().size();
        }

        @Override
        public VideoInfo redact(VideoInfo videoInfo) {
            VideoInfo.Builder builder = videoInfo.newBuilder();

            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
