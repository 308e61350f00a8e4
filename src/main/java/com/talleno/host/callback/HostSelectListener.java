/*
 * Callback that receives the host item the user picked.
 */
package com.talleno.host.callback;

import com.talleno.host.model.HostItem;

public interface HostSelectListener {

    void onHostSelected(HostItem item);

}
