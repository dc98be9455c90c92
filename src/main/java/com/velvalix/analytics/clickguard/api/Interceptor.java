/*
 * A single callback that inspects a Target and answers with a boolean.
 */
package com.velvalix.analytics.clickguard.api;

public interface Interceptor {

	boolean intercept(Target t);

}
