/*
 * Four integer edge sizes, with a check for whether any of them is nonzero.
 */
package com.sybelio.library.live_module.model;

public class Insets
{
  public int bottom = 0;
  public int left = 0;
  public int right = 0;
  public int top = 0;
  
  public Insets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }
  
  /**
   * OR-ing the four values gives nonzero exactly when at least one value is nonzero, negatives
   * included. For example, (0, -1, 0, 0) gives true, and all zeros give false.
   */
  public boolean hasNonZero()
  {
    return ((this.top | this.left) | this.bottom | this.right) != 0;
  }
}
