/*
 * Holds one protocol frame header as an immutable Wire protobuf message with six optional fields
 * and converts it to and from protobuf bytes. A frame is made through the constructors, through
 * Builder, or by ADAPTER.decode, which fills a Builder tag by tag and then calls build().
 * ADAPTER.encode writes each non-null field under its tag in ascending order, then appends the
 * unknown fields kept from decoding. Fields this class has no slot for therefore survive a
 * decode-and-encode round trip. newBuilder copies a frame back into a Builder so a changed copy
 * can be built.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 协议格式
 */
public final class CommunicationFrame extends Message<CommunicationFrame, CommunicationFrame.Builder> {
  /**
   * Shared codec instance. The constructor hands it to Message, so the base class encodes this
   * frame with it.
   */
  public static final ProtoAdapter<CommunicationFrame> ADAPTER = new ProtoAdapter_CommunicationFrame();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared for reference only. The shown constructors, Builder and decode
   * leave an absent field null instead of applying them.
   */
  public static final MsgType DEFAULT_MSG_TYPE = MsgType.DEFAULT;

  public static final String DEFAULT_MSG_NO = "";

  public static final Integer DEFAULT_DEVICE_TYPE = 0;

  public static final Integer DEFAULT_VERSION = 0;

  public static final Integer DEFAULT_IP = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * 数据类型
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.MsgType#ADAPTER"
  )
  public final MsgType msg_type;

  /**
   * 消息ID, 字符串形式
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_no;

  /**
   * 设备类型
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer device_type;

  /**
   * 版本号
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer version;

  /**
   * ip
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ip;

  /**
   * 时间戳
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  public CommunicationFrame(MsgType msg_type, String msg_no, Integer device_type, Integer version,
      Integer ip, Long timestamp) {
    // Convenience form with no unknown fields. ByteString.EMPTY means encode appends nothing after
    // the known fields.
    this(msg_type, msg_no, device_type, version, ip, timestamp, ByteString.EMPTY);
  }

  public CommunicationFrame(MsgType msg_type, String msg_no, Integer device_type, Integer version,
      Integer ip, Long timestamp, ByteString unknownFields) {
    // The base class stores the unknown-field bytes and returns them from unknownFields(). Encode
    // writes them back out, and equals and hashCode compare them.
    super(ADAPTER, unknownFields);
    this.msg_type = msg_type;
    this.msg_no = msg_no;
    this.device_type = device_type;
    this.version = version;
    this.ip = ip;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg_type = msg_type;
    builder.msg_no = msg_no;
    builder.device_type = device_type;
    builder.version = version;
    builder.ip = ip;
    builder.timestamp = timestamp;
    // Copying unknown fields keeps them in a rebuilt copy. Without this step, a modify-and-rebuild
    // would drop decoded fields that this class has no slot for.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommunicationFrame)) return false;
    CommunicationFrame o = (CommunicationFrame) other;
    // Unknown fields take part in equality, so two frames with identical known fields but
    // different retained bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg_type, o.msg_type)
        && Internal.equals(msg_no, o.msg_no)
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(version, o.version)
        && Internal.equals(ip, o.ip)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed. A frame
    // whose real hash is 0 is recomputed on every call, which stays correct because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with null adding 0. Field order
      // matters, so swapping two values generally changes the result.
      result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
      result = result * 37 + (msg_no != null ? msg_no.hashCode() : 0);
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg_type != null) builder.append(", msg_type=").append(msg_type);
    if (msg_no != null) builder.append(", msg_no=").append(msg_no);
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (version != null) builder.append(", version=").append(version);
    if (ip != null) builder.append(", ip=").append(ip);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    // The leading comma and space are replaced by the class prefix. For example, with only msg_no
    // "a" set, ", msg_no=a" becomes "CommunicationFrame{msg_no=a}". With every field null the
    // builder is empty, replace clamps its end to length 0, and the result is
    // "CommunicationFrame{}".
    return builder.replace(0, 2, "CommunicationFrame{").append('}').toString();
  }

  /**
   * Mutable staging area whose fields are public and whose setters return this for chaining.
   * Nothing is validated, and build() accepts any field as null.
   */
  public static final class Builder extends Message.Builder<CommunicationFrame, Builder> {
    public MsgType msg_type;

    public String msg_no;

    public Integer device_type;

    public Integer version;

    public Integer ip;

    public Long timestamp;

    public Builder msg_type(MsgType msg_type) {
      this.msg_type = msg_type;
      return this;
    }

    public Builder msg_no(String msg_no) {
      this.msg_no = msg_no;
      return this;
    }

    public Builder device_type(Integer device_type) {
      this.device_type = device_type;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder ip(Integer ip) {
      this.ip = ip;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public CommunicationFrame build() {
      // buildUnknownFields turns the unknown fields added by decode or copied by newBuilder into
      // the bytes the new frame keeps.
      return new CommunicationFrame(msg_type, msg_no, device_type, version, ip, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommunicationFrame extends ProtoAdapter<CommunicationFrame> {
    ProtoAdapter_CommunicationFrame() {
      // LENGTH_DELIMITED is how this message is framed when it is nested as a field inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, CommunicationFrame.class);
    }

    @Override
    public int encodedSize(CommunicationFrame value) {
      // This size must mirror encode exactly, and a null field costs 0 bytes because encode skips
      // it too. Example: msg_no "ab" costs 1 key byte for tag 2, plus 1 length byte, plus 2 UTF-8
      // bytes, giving 4. A timestamp of 0L is non-null, so it still costs a key byte plus one
      // varint byte, 2 in total.
      return (value.msg_type != null ? MsgType.ADAPTER.encodedSizeWithTag(1, value.msg_type) : 0)
          + (value.msg_no != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_no) : 0)
          + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.device_type) : 0)
          + (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.version) : 0)
          + (value.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.ip) : 0)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timestamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommunicationFrame value) throws IOException {
      // Presence is judged only by null, so a field equal to its default value is still written.
      if (value.msg_type != null) MsgType.ADAPTER.encodeWithTag(writer, 1, value.msg_type);
      if (value.msg_no != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_no);
      if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.device_type);
      if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.version);
      if (value.ip != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.ip);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timestamp);
      // Unknown fields go after all known ones, so their original position among the known tags is
      // not preserved.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommunicationFrame decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and this token must be paired with endMessage below, which closes this
      // message's scope on the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, the setter overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.msg_type(MsgType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no MsgType constant leaves msg_type null. It is kept as an unknown
              // varint under tag 1, so encoding the result writes the same number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.msg_no(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.device_type(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 4: {
            builder.version(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 5: {
            builder.ip(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 6: {
            builder.timestamp(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
            // An unrecognised tag is read raw according to its wire encoding and stored verbatim,
            // so it survives re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CommunicationFrame redact(CommunicationFrame value) {
      // Redaction here only drops unknown fields, and all six known fields are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
