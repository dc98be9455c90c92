/*
 * Empty interface: it declares no methods, so implementing it requires nothing.
 */
package com.sybelio.library.im_module.socket;

public interface MessageListener {

}
