// Stand-in for the ad SDK's mediation popup flags.
package vendor.ads.sdk.mediation;

public class PopupOptions {
    public static boolean showPrePopup;
    public static boolean showPostPopup;
}
