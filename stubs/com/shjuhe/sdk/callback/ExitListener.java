// Stand-in for the host that loads the plug-in: its exit listener.
package com.shjuhe.sdk.callback;

public interface ExitListener {
}
