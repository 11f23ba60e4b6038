// Stand-in for the Burstly SDK's base ad type (com.burstly.lib.conveniencelayer.BurstlyBaseAd),
// the ad handed to the listener callbacks.
package com.burstly.lib.conveniencelayer;

public abstract class BurstlyBaseAd {
}
