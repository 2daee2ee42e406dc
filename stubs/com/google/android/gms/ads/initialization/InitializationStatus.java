// Stand-in for AdMob, which is not served here: the status handed over when initialisation ends.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
