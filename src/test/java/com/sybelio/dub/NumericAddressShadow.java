package com.sybelio.dub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Android's numeric address check (InetAddresses.isNumericAddress) as on a device: only an address written in digits
 * is numeric. Robolectric's own shadow resolves the text, so a host name such as "localhost" counts as an IP there,
 * and the OSS SDK then addresses its endpoint as an IP (with no Host header) rather than as the bucket's domain.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.matches("[0-9.]+") || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
