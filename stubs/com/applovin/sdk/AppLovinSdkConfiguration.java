// Stand-in for AppLovin's AppLovinSdkConfiguration: the result of SDK start-up.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
