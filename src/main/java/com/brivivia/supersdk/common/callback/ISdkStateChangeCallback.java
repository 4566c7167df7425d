/*
 * Told when the session moves to another account or ends.
 */
package com.brivivia.supersdk.common.callback;

public interface ISdkStateChangeCallback
{
	void onSwitchAccount(String accountName, String token);

	void onLogout();
}
