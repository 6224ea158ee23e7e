// Stand-in for the AdColony mediation adapter's AdColonyBundleBuilder: the popup flags of its extras bundle.
package com.jirbo.adcolony;

public class AdColonyBundleBuilder {
    public static boolean showPrePopup;
    public static boolean showPostPopup;
}
