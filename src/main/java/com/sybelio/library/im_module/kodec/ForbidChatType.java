/*
 * Lists the operation kinds on the wire as numbers 0 and 1, and ADAPTER maps between numbers and
 * constants.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 禁言类型
 */
public enum ForbidChatType implements WireEnum {
  FORBID_TYPE_FREE(0),

  FORBID_TYPE_FORBIDDEN(1);

  public static final ProtoAdapter<ForbidChatType> ADAPTER = ProtoAdapter.newEnumAdapter(ForbidChatType.class);

  private final int value;

  ForbidChatType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ForbidChatType fromValue(int value) {
    switch (value) {
      case 0: return FORBID_TYPE_FREE;
      case 1: return FORBID_TYPE_FORBIDDEN;
      // Any other number, such as 2, gives null. ForbidChat's decode then keeps that number as an
      // unknown field.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
