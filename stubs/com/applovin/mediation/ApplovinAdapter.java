// Stand-in for AppLovin's AdMob mediation adapter class (used only as an extras key).
package com.applovin.mediation;

public class ApplovinAdapter {
}
