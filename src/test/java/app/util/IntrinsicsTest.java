/*
 * Checks that the Intrinsics null checks throw messages naming the checked value, with stack
 * traces that begin outside Intrinsics. checkParameter acts as a generated check at the top of a
 * method, and show acts as the method being checked. The expected parameter message therefore
 * names show, the caller of checkParameter, while the first frame of the trace is checkParameter
 * itself.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNotEquals;

import kotlin.KotlinNullPointerException;

import org.junit.Test;

/** A caller's part: generated null checks call Intrinsics, and the trace starts at the caller. */
public class IntrinsicsTest {

    static void checkParameter(Object value, String name) {
        if (value == null) {
            Intrinsics.throwParameterIsNullNpe(name);
        }
    }

    static void show(String text) {
        checkParameter(text, "text");
    }

    @Test
    public void nullChecksNameTheirValueAndStartTheTraceAtTheCaller() {
        IllegalStateException state = assertThrows(IllegalStateException.class,
                () -> Intrinsics.checkNotNull(null, "view"));
        assertEquals("view must not be null", state.getMessage());
        // The first frame belongs to this test class, not to Intrinsics, so the helper's own
        // frames are not in the trace.
        assertEquals(IntrinsicsTest.class.getName(), state.getStackTrace()[0].getClassName());

        IllegalArgumentException parameter = assertThrows(IllegalArgumentException.class, () -> show(null));
        assertEquals("Parameter specified as non-null is null: method " + IntrinsicsTest.class.getName()
                + ".show, parameter text", parameter.getMessage());
        assertEquals("checkParameter", parameter.getStackTrace()[0].getMethodName());

        KotlinNullPointerException npe = assertThrows(KotlinNullPointerException.class, Intrinsics::throwJavaNpe);
        // This is looser than the check above: through a method reference, the first frame's class
        // is only required to differ from Intrinsics.
        assertNotEquals(Intrinsics.class.getName(), npe.getStackTrace()[0].getClassName());
    }
}
