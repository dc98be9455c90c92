/*
 * Refresh states, each tagged with an int code. fromValue maps a code back to its state and falls
 * back to RESET for any unknown code, such as 3.
 */
package com.sybelio.library.pulltorefresh.internal;

public enum LoadingState {
	
	RESET(0x0),
	PULL_TO_REFRESH(0x1),
	RELEASE_TO_REFRESH(0x2),
	REFRESHING(0x8),
	MANUAL_REFRESHING(0x9);
	
	private int value;
	
	public static LoadingState fromValue(int refreshState) 
	{
		for (LoadingState extraState: LoadingState.values()) 
		{
			if (refreshState == extraState.getValue()) 
			{
				return extraState;
			}
		}
		
		return RESET;
	}
	
	private LoadingState(int value) 
	{
		this.value = value;
	}
	
	/**
	 * @return 当前状体对应的值
	 */
	public int getValue() 
	{
		return this.value;
	}
}
