// Stand-in for Google Mobile Ads' InitializationStatus (see AdView).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
