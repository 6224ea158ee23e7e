package app.analysis;

import net.gallatia.miniloto.FCMMessagingService;

public final class DelayedSubscribeTask implements Runnable {
    public final FCMMessagingService service;

    public DelayedSubscribeTask(FCMMessagingService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        FCMMessagingService service1 = service;
        // token is read when the task runs, not when it was scheduled.
        service1.sendRegistrationToServer(service1.token);
    }

}
