/*
 * Defines an immutable Wire protobuf message that holds a target user id, three unsigned counters
 * under tags 2 to 4 and a repeated list of Chat messages under tag 5. Its adapter writes the set
 * fields in tag order and then any unknown fields, and reads them back into a Builder that build
 * turns into a new message. Unset scalars are null and take no bytes, while the Chat list is empty
 * rather than null. Redaction keeps the scalars, redacts each Chat through Chat.ADAPTER and drops
 * unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class GetPrivateMsgByUid extends Message<GetPrivateMsgByUid, GetPrivateMsgByUid.Builder> {
   /**
    * Shared codec for this type; Message gets it through the constructor and uses it for encoding.
    */
   public static final ProtoAdapter<GetPrivateMsgByUid> ADAPTER = new GetPrivateMsgByUid.ProtoAdapter_GetPrivateMsgByUid();
   public static final Integer DEFAULT_BEGIN_ID = 0;
   public static final Integer DEFAULT_PAGE_SIZE = 0;
   public static final Integer DEFAULT_END_ID = 0;
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_TO_USER_ID = "";
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
   )
   public final Integer begin_id;
   /**
    * Never null after construction; the Chat elements keep the order in which they were added or
    * decoded.
    */
   @WireField(
      tag = 5,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<Chat> data;
   /**
    * Null when tag 4 did not appear in the input; the wire type is unsigned but the Java type is a
    * signed Integer.
    */
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
   )
   public final Integer end_id;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
   )
   public final Integer page_size;
   /**
    * Tag 1, so it is encoded first even though it is declared last among the fields.
    */
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String to_user_id;

   public GetPrivateMsgByUid(String to_user_id, Integer begin_id, Integer page_size, Integer end_id, List<Chat> data) {
      this(to_user_id, begin_id, page_size, end_id, data, ByteString.EMPTY);
   }

   public GetPrivateMsgByUid(String to_user_id, Integer begin_id, Integer page_size, Integer end_id, List<Chat> data, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.to_user_id = to_user_id;
      this.begin_id = begin_id;
      this.page_size = page_size;
      this.end_id = end_id;
      // Stored as an immutable copy, so changes made later through the builder's list do not show
      // up here.
      this.data = Internal.immutableCopyOf("data", data);
   }

   public GetPrivateMsgByUid.Builder newBuilder() {
      GetPrivateMsgByUid.Builder builder = new GetPrivateMsgByUid.Builder();
      builder.to_user_id = this.to_user_id;
      builder.begin_id = this.begin_id;
      builder.page_size = this.page_size;
      builder.end_id = this.end_id;
      // A mutable copy, needed because redact rewrites the builder's list in place.
      builder.data = Internal.copyOf("data", this.data);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result = true;
      boolean equal;
      if(other == this) {
         equal = result;
      } else {
         if(!(other instanceof GetPrivateMsgByUid)) {
            return false;
         }

         GetPrivateMsgByUid that = (GetPrivateMsgByUid)other;
         // Equality needs matching unknown fields as well as matching fields, and the Chat lists
         // must match element by element in order.
         if(!(this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.to_user_id, that.to_user_id) && Internal.equals(this.begin_id, that.begin_id) && Internal.equals(this.page_size, that.page_size) && Internal.equals(this.end_id, that.end_id) && this.data.equals(that.data))) {
            result = false;
         }

         equal = result;
      }

      return equal;
   }

   public int hashCode() {
      int cached = this.hashCode;
      int result = cached;
      // Computed on first use and cached; if the hash is exactly 0 the cache never sticks and the
      // work repeats on each call.
      if(cached == 0) {
         int hash = this.unknownFields().hashCode() * 37;
         int fieldHash;
         if(this.to_user_id != null) {
            fieldHash = this.to_user_id.hashCode();
         } else {
            fieldHash = 0;
         }

         // Each step adds the field's hash (0 for null) and multiplies by 37, so reordering these
         // steps would change every hash value.
         hash = (hash + fieldHash) * 37;
         if(this.begin_id != null) {
            fieldHash = this.begin_id.hashCode();
         } else {
            fieldHash = 0;
         }

         hash = (hash + fieldHash) * 37;
         if(this.page_size != null) {
            fieldHash = this.page_size.hashCode();
         } else {
            fieldHash = 0;
         }

         hash = (hash + fieldHash) * 37;
         if(this.end_id != null) {
            fieldHash = this.end_id.hashCode();
         } else {
            fieldHash = 0;
         }

         // With u the unknown-field hash, t, b, p and e the four scalar hashes and L the list
         // hash: ((((u*37+t)*37+b)*37+p)*37+e)*37 + L.
         result = (hash + fieldHash) * 37 + this.data.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.to_user_id != null) {
         builder.append(", to_user_id=");
         builder.append(this.to_user_id);
      }

      if(this.begin_id != null) {
         builder.append(", begin_id=");
         builder.append(this.begin_id);
      }

      if(this.page_size != null) {
         builder.append(", page_size=");
         builder.append(this.page_size);
      }

      if(this.end_id != null) {
         builder.append(", end_id=");
         builder.append(this.end_id);
      }

      if(!this.data.isEmpty()) {
         builder.append(", data=");
         builder.append(this.data);
      }

      // For to_user_id "u1" and begin_id 5 the buffer ", to_user_id=u1, begin_id=5" becomes
      // "GetPrivateMsgByUid{to_user_id=u1, begin_id=5}".
      builder.replace(0, 2, "GetPrivateMsgByUid{");
      builder.append('}');
      return builder.toString();
   }

   private static final class ProtoAdapter_GetPrivateMsgByUid extends ProtoAdapter<GetPrivateMsgByUid> {
      ProtoAdapter_GetPrivateMsgByUid() {
         super(FieldEncoding.LENGTH_DELIMITED, GetPrivateMsgByUid.class);
      }

      public int encodedSize(GetPrivateMsgByUid value) {
         int toUserIdSize;
         if(value.to_user_id != null) {
            toUserIdSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_user_id);
         } else {
            toUserIdSize = 0;
         }

         int beginIdSize;
         // The null checks here mirror encode, so a null scalar adds no bytes in either place.
         if(value.begin_id != null) {
            beginIdSize = ProtoAdapter.UINT32.encodedSizeWithTag(2, value.begin_id);
         } else {
            beginIdSize = 0;
         }

         int pageSizeSize;
         if(value.page_size != null) {
            pageSizeSize = ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_size);
         } else {
            pageSizeSize = 0;
         }

         int endIdSize;
         if(value.end_id != null) {
            endIdSize = ProtoAdapter.UINT32.encodedSizeWithTag(4, value.end_id);
         } else {
            endIdSize = 0;
         }

         // Each Chat is sized as its own tag-5 length-delimited record; an empty list adds
         // nothing.
         int size = toUserIdSize + beginIdSize + pageSizeSize + endIdSize + Chat.ADAPTER.asRepeated().encodedSizeWithTag(5, value.data);
         // The size has to equal what encode writes, since a parent uses it as the length prefix.
         return value.unknownFields().size() + size;
      }

      public GetPrivateMsgByUid redact(GetPrivateMsgByUid value) {
         GetPrivateMsgByUid.Builder builder = value.newBuilder();
         // Each Chat in the list is swapped for Chat.ADAPTER's redacted copy, while the scalar
         // fields stay as they are.
         Internal.redactElements(builder.data, Chat.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }

      public void encode(ProtoWriter writer, GetPrivateMsgByUid value) throws IOException {
         if(value.to_user_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_user_id);
         }

         if(value.begin_id != null) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.begin_id);
         }

         if(value.page_size != null) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_size);
         }

         if(value.end_id != null) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.end_id);
         }

         // Writes one tag-5 record per Chat in list order after all the scalars.
         Chat.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.data);
         // Unknown fields are appended last, so re-encoding can move them behind the known fields.
         writer.writeBytes(value.unknownFields());
      }

      public GetPrivateMsgByUid decode(ProtoReader reader) throws IOException {
         GetPrivateMsgByUid.Builder builder = new GetPrivateMsgByUid.Builder();
         long token = reader.beginMessage();

         while(true) {
            // The reader stays inside this message's bounds; -1 means they are exhausted and the
            // message can be built.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.to_user_id(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               // A repeated scalar tag overwrites the earlier value, so the last occurrence wins.
               builder.begin_id(ProtoAdapter.UINT32.decode(reader));
               break;
            case 3:
               builder.page_size(ProtoAdapter.UINT32.decode(reader));
               break;
            case 4:
               builder.end_id(ProtoAdapter.UINT32.decode(reader));
               break;
            case 5:
               // Each tag-5 record decodes into one Chat and is appended in the order read.
               builder.data.add(Chat.ADAPTER.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               // Unknown tags are consumed in their peeked wire encoding and kept raw so encode
               // can write them back.
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetPrivateMsgByUid, GetPrivateMsgByUid.Builder> {
      public Integer begin_id;
      /**
       * Starts as a mutable list so decode can append to it and redact can rewrite it.
       */
      public List<Chat> data = Internal.newMutableList();
      public Integer end_id;
      public Integer page_size;
      public String to_user_id;

      public GetPrivateMsgByUid build() {
         // The list and the unknown fields are copied by the message constructor, so this Builder
         // can keep being used after build.
         return new GetPrivateMsgByUid(this.to_user_id, this.begin_id, this.page_size, this.end_id, this.data, super.buildUnknownFields());
      }

      public GetPrivateMsgByUid.Builder begin_id(Integer begin_id) {
         this.begin_id = begin_id;
         return this;
      }

      public GetPrivateMsgByUid.Builder data(List<Chat> data) {
         // Rejects null elements but keeps the caller's list by reference until build.
         Internal.checkElementsNotNull(data);
         this.data = data;
         return this;
      }

      public GetPrivateMsgByUid.Builder end_id(Integer end_id) {
         this.end_id = end_id;
         return this;
      }

      public GetPrivateMsgByUid.Builder page_size(Integer page_size) {
         this.page_size = page_size;
         return this;
      }

      public GetPrivateMsgByUid.Builder to_user_id(String to_user_id) {
         this.to_user_id = to_user_id;
         return this;
      }
   }
}
