/*
 * A BaseAttrEntity subtype that adds no members of its own.
 */
package com.galveren.ienglish.book.bean.bookinfo;

public class FanyiAttrEntity extends BaseAttrEntity {

}
