/*
 * Runnable that, when run, passes the service's token field to sendRegistrationToServer; the token
 * is read at run time, not when the task is built.
 */
package app.analysis;

import net.gallatia.miniloto.FCMMessagingService;

public final class DelayedSubscribeTask implements Runnable {
    public final FCMMessagingService service;

    public DelayedSubscribeTask(FCMMessagingService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.sendRegistrationToServer(service.token);
    }

}
