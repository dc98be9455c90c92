/*
 * Lists the membership actions used as the type field of GroupUserListChange, with wire number 0
 * for add and 1 for remove.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 动作
 */
public enum GroupUserListChangeType implements WireEnum {
    /**
     * 加入群组
     */
    TYPE_ADD_TO_GROUP(0),

    /**
     * 离开群组
     */
    TYPE_REMOVE_FROM_GROUP(1);

    /**
     * The adapter looks numbers up through fromValue. A number it maps to null makes decoding
     * throw EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<GroupUserListChangeType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupUserListChangeType.class);

    private final int value;

    GroupUserListChangeType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static GroupUserListChangeType fromValue(int value) {
        switch (value) {
            case 0:
                return TYPE_ADD_TO_GROUP;
            case 1:
                return TYPE_REMOVE_FROM_GROUP;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
