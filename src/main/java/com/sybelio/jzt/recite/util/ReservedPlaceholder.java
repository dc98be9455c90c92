/*
 * Empty class with no fields, methods or behaviour.
 */
package com.sybelio.jzt.recite.util;

public class ReservedPlaceholder {

}
