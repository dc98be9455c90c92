/*
 * Wraps a single chat group id into a parameter map under the key chatGroupId.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ChatGroupRequest implements ParamBuilder {

  private String chatGroupId;

  public ChatGroupRequest(String chatGroupId) {
    super();
    this.chatGroupId = chatGroupId;
  }

  @Override
  public ParamMap buildParameter() {
    ParamMap dataPostParams = new ParamMap();
    // This key is camelCase where the keys in the other requests here use snake_case, and it is
    // sent exactly as written.
    dataPostParams.put("chatGroupId", new ParamValue(chatGroupId, true));
    return dataPostParams;
  }

}
