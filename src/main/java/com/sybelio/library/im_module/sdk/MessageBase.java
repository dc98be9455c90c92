/*
 * Base for message kinds that holds text content and a type, starting as empty text and Invalid.
 */
package com.sybelio.library.im_module.sdk;

/*
 *    消息基类
 */

public abstract class MessageBase {

    protected String content = "";

    protected MessageType type = MessageType.Invalid;

    public MessageType getType()
    {
        return type;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
