/*
 * Told a login's outcome: the server's uid and token, or a message.
 */
package com.brivivia.supersdk.common.callback;

import android.os.Bundle;

public interface ISdkLoginCallback
{
	void onLoginSuccess(String uid, String token, Bundle bundle);

	void onLoginFailed(String message);
}
