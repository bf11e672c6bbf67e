/*
 * Callback through which a picker hands its chosen value back as a string.
 */
package com.sellavex.utils;

public interface Done {
	
	public void onDoneResponse(String response);

}
