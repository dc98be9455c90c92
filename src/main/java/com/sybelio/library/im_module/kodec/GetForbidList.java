/*
 * Defines an immutable Wire protobuf message that holds a group id string under tag 1 and a
 * repeated list of user-id strings under tag 2. Instances come from the Builder or from
 * ADAPTER.decode, and ADAPTER.encode writes them back out. newBuilder turns a message into an
 * editable Builder again. Tags the class does not know are kept as unknown fields and written
 * after the known ones, so they survive a decode-then-encode round trip.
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

public final class GetForbidList extends Message<GetForbidList, GetForbidList.Builder> {
   /**
    * The one codec for this type; the constructor hands it to Message, so every instance encodes
    * and decodes through this adapter.
    */
   public static final ProtoAdapter<GetForbidList> ADAPTER = new GetForbidList.ProtoAdapter_GetForbidList();
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_GROUP_ID = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String group_id;
   /**
    * After construction this is never null: an absent tag gives an empty list, and element order
    * and duplicates are kept as given.
    */
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
   )
   public final List<String> user_ids;

   public GetForbidList(String group_id, List<String> user_ids) {
      this(group_id, user_ids, ByteString.EMPTY);
   }

   public GetForbidList(String group_id, List<String> user_ids, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      // The message keeps an immutable copy, so later changes to the builder's list cannot reach
      // an already built message.
      this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
   }

   public GetForbidList.Builder newBuilder() {
      GetForbidList.Builder builder = new GetForbidList.Builder();
      builder.group_id = this.group_id;
      // A fresh mutable copy lets the builder be edited without touching this message's immutable
      // list.
      builder.user_ids = Internal.copyOf("user_ids", this.user_ids);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result = true;
      boolean equal;
      if(other == this) {
         equal = result;
      } else {
         if(!(other instanceof GetForbidList)) {
            return false;
         }

         GetForbidList that = (GetForbidList)other;
         // Unknown fields take part in equality, so two messages with the same group and ids still
         // differ if one carried an extra tag; list comparison is order-sensitive.
         if(!(this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.group_id, that.group_id) && this.user_ids.equals(that.user_ids))) {
            result = false;
         }

         equal = result;
      }

      return equal;
   }

   public int hashCode() {
      int cached = this.hashCode;
      int result = cached;
      // Zero marks "not computed yet", so the value is cached in Message's hashCode field; a hash
      // that really comes out as 0 is recomputed on every call.
      if(cached == 0) {
         result = this.unknownFields().hashCode() * 37;
         int groupIdHash;
         if(this.group_id != null) {
            groupIdHash = this.group_id.hashCode();
         } else {
            groupIdHash = 0;
         }

         // With u, g and L the hashes of the unknown fields, group_id and list, the result is
         // (u*37 + g)*37 + L; int overflow simply wraps.
         result = (result + groupIdHash) * 37 + this.user_ids.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.group_id != null) {
         builder.append(", group_id=");
         builder.append(this.group_id);
      }

      if(!this.user_ids.isEmpty()) {
         builder.append(", user_ids=");
         builder.append(this.user_ids);
      }

      // Each part starts with ", ", and this swaps the first two characters for the prefix: ",
      // group_id=g1" becomes "GetForbidList{group_id=g1}"; with nothing appended, replace clamps
      // to the empty buffer and gives "GetForbidList{}".
      builder.replace(0, 2, "GetForbidList{");
      builder.append('}');
      return builder.toString();
   }

   private static final class ProtoAdapter_GetForbidList extends ProtoAdapter<GetForbidList> {
      ProtoAdapter_GetForbidList() {
         super(FieldEncoding.LENGTH_DELIMITED, GetForbidList.class);
      }

      public int encodedSize(GetForbidList value) {
         int groupIdSize;
         if(value.group_id != null) {
            groupIdSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id);
         } else {
            groupIdSize = 0;
         }

         // The repeated adapter counts one tag-2 record per element, so an empty list adds 0
         // bytes.
         int userIdsSize = ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.user_ids);
         // This total has to match the bytes encode writes, since a parent message uses it as the
         // length prefix.
         return value.unknownFields().size() + (userIdsSize + groupIdSize);
      }

      public GetForbidList redact(GetForbidList value) {
         GetForbidList.Builder builder = value.newBuilder();
         // No field here is marked redacted, so redacting only drops the unknown fields.
         builder.clearUnknownFields();
         return builder.build();
      }

      public void encode(ProtoWriter writer, GetForbidList value) throws IOException {
         if(value.group_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
         }

         ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.user_ids);
         writer.writeBytes(value.unknownFields());
      }

      public GetForbidList decode(ProtoReader reader) throws IOException {
         GetForbidList.Builder builder = new GetForbidList.Builder();
         long token = reader.beginMessage();

         while(true) {
            // -1 means the end of this message's bytes; endMessage then closes the scope opened by
            // beginMessage.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.group_id(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               // Every tag-2 occurrence appends one element, while a repeated tag 1 simply
               // overwrites, so the last value wins.
               builder.user_ids.add(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               // Unrecognised tags are read in their own wire encoding and stored raw, which is
               // what lets encode write them back unchanged.
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetForbidList, GetForbidList.Builder> {
      public String group_id;
      /**
       * Starts as a mutable list so decode can add to it element by element.
       */
      public List<String> user_ids = Internal.newMutableList();

      public GetForbidList build() {
         return new GetForbidList(this.group_id, this.user_ids, super.buildUnknownFields());
      }

      public GetForbidList.Builder group_id(String group_id) {
         this.group_id = group_id;
         return this;
      }

      public GetForbidList.Builder user_ids(List<String> user_ids) {
         Internal.checkElementsNotNull(user_ids);
         // Stores the caller's list itself, not a copy, after rejecting null elements; build takes
         // the copy.
         this.user_ids = user_ids;
         return this;
      }
   }
}
