/*
 * Declares the two injection entry points, one for PushConnection and one for OEPushService.
 */
package com.talleno.pushlib.inject;

import com.talleno.pushlib.OEPushService;
import com.talleno.pushlib.core.PushConnection;

public interface PushComponent {

    void injectMessage(PushConnection receiver);

    void injectService(OEPushService service);

}
