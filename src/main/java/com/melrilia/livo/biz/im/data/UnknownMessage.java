/*
 * Empty XMessage subtype that declares no fields or methods of its own.
 */
package com.melrilia.livo.biz.im.data;

public class UnknownMessage extends XMessage {

}
