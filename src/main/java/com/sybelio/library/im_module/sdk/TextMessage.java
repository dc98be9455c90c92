/*
 * A message holding a plain string, with its inherited type set to Text when it is constructed.
 */
package com.sybelio.library.im_module.sdk;

public class TextMessage extends MessageBase {

    private String text;

    public TextMessage() {
        super();
        type = MessageType.Text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
