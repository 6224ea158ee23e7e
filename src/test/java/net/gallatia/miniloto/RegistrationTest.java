package net.gallatia.miniloto;

import static net.gallatia.miniloto.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import app.analysis.Prefs;

import com.google.firebase.messaging.FirebaseMessaging;

import dataserver.DataServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Checks the device registration that MyApp sends to DataServer at start, matched by its "lang"
 * field. On a first start, one registration must carry the messaging token and a user string built
 * from the package, the version and the device. The token and the version must also be stored in
 * Prefs. With a Chinese (Taiwan) locale a second registration follows, and "tw" is stored as the
 * language.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void startServer() throws Exception {
        DataServer.start();
        // Cleared so that registrations from earlier tests, kept in the shared list, are not
        // counted here.
        DataServer.registrations.clear();
    }

    static List<Map<String, String>> registrations(String lang) {
        List<Map<String, String>> found = new ArrayList<>();
        // Iterates over a copy because the app's registration thread can add to the list while it
        // is being read.
        for (Map<String, String> registration : new ArrayList<>(DataServer.registrations)) {
            if (lang.equals(registration.get("lang"))) {
                found.add(registration);
            }
        }
        return found;
    }

    @Test
    public void theFirstStartRegistersTheDeviceWithItsToken() throws Exception {
        // MyApp has started: the app version is new, and no token is stored yet.
        waitFor(() -> registrations("en").size() == 1);

        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Map<String, String> registration = registrations("en").get(0);
        assertEquals(token, registration.get("regid"));
        assertEquals("net.gallatia.miniloto:FCM:(1.0):ROBOLECTRIC", registration.get("user"));
        assertEquals(token, Prefs.getInstance().getTokenId());
        assertEquals("(1.0)", Prefs.getInstance().getVersionNo());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void aNewDeviceLanguageRegistersAgain() throws Exception {
        // Besides the first start's registration, the language change sends one.
        waitFor(() -> registrations("tw").size() == 2);
        assertEquals("tw", MyApp.instance.prefs.getString("lang", null));
    }
}
