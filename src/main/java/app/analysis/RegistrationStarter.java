package app.analysis;

import app.analysis.common.RegistrationRequest;

import net.gallatia.miniloto.MyApp;

/**
 * Sends the registration to MyApp.registrationUrl, which checkLanguage sets before starting it.
 */
public final class RegistrationStarter implements Runnable {
    public static final RegistrationStarter INSTANCE = new RegistrationStarter();

    @Override
    public void run() {
        new RegistrationRequest(MyApp.registrationUrl).run();
    }
}
