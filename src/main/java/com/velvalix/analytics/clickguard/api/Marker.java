/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.velvalix.analytics.clickguard.api;

public interface Marker {

}
