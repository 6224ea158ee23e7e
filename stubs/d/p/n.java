// Stand-in for AndroidX MethodCallsLogger: the methods a generated adapter has called.
package d.p;

import java.util.HashMap;
import java.util.Map;

public class n {
    public final Map<String, Integer> a = new HashMap<>();
}
