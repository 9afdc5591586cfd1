/*
 * Holds the translucent route polyline color, parsed once from an ARGB hex string.
 */
package com.dalrerel.bong.gps;

import android.graphics.Color;

public final class RouteColors {
    public static final int ROUTE_COLOR = Color.parseColor("#78ff8e42");
}
