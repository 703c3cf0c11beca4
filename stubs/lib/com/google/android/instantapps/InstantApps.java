// Stand-in for Google Play's instant apps library (com.google.android.instantapps:instantapps, which no registry
// here serves; the Stripe SDK asks it when it confirms a card): whether the app runs as an instant app, as the
// package manager tells it.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {}

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
