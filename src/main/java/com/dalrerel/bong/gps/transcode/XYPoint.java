/*
 * Mutable pair holding longitude as x and latitude as y.
 */
package com.dalrerel.bong.gps.transcode;

final class XYPoint {
    double x;
    double y;
}
