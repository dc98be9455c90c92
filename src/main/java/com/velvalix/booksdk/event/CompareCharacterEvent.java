/*
 * Empty event type with no fields; its class alone identifies it.
 */
package com.velvalix.booksdk.event;

public class CompareCharacterEvent {
}
