/*
 * Receives CallToggleButton's release results: onAccept at the right end, onReject near the left
 * end.
 */
package com.pelnolix.callphonevideoshow.assembly;

public interface CallToggleListener
{
	public void onAccept();
	
	public void onReject();
}
