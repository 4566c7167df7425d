/*
 * Told how a payment ended: success, failure with a message, or cancel.
 */
package com.brivivia.supersdk.common.callback;

public interface ISdkPayCallback
{
	void onPaySuccess();

	void onPayFailed(String message);

	void onPayCancel();
}
