/*
 * Serializable holder for a token string and an enabled flag, both set by the constructor and
 * changeable through the setters.
 */
package com.sybelio.library.live_module.model;

import java.io.Serializable;

public class AuthToken implements Serializable
{
  private String token;
  private boolean enabled;
  
  public void setToken(String token) {
	this.token = token;
}

public void setEnabled(boolean enabled) {
	this.enabled = enabled;
}

public AuthToken(String token, boolean enabled)
  {
    this.token = token;
    this.enabled = enabled;
  }
  
  public String getToken()
  {
    return this.token;
  }
  
  public boolean isEnabled()
  {
    return this.enabled;
  }
}
