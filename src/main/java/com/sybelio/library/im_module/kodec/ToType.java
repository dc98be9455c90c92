/*
 * Enumerates the three ToType constants with fixed wire numbers and exposes a Wire enum adapter
 * built from them.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ToType implements WireEnum {

	RESPONSE(0),

	BROADCAST(1),

	P2P(2);

	public static final ProtoAdapter<ToType> ADAPTER = ProtoAdapter.newEnumAdapter(ToType.class);

	private final int value;

	private ToType(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static ToType fromValue(int value) {
		// Maps 0, 1 and 2 to RESPONSE, BROADCAST and P2P; any other number, such as 3 or -1, gives
		// null rather than throwing.
		switch (value) {
		case 0:
			return RESPONSE;
		case 1:
			return BROADCAST;
		case 2:
			return P2P;
		default:
			return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}
}
