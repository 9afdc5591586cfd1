/*
 * Numeric helpers for CoordTranscoder: a series-based sine and a small pseudo-random generator. It
 * also holds package-visible static fields that CoordTranscoder resets and updates on every call.
 */
package com.dalrerel.bong.gps.transcode;

public final class GeoMath {
    static double seed = 0.0d;
    static double prevDelta = 0.0d;
    static double delta = 0.0d;
    static double prevX = 0.0d;
    static double prevY = 0.0d;
    static double curX = 0.0d;
    static double curY = 0.0d;
    static double sampleCount = 0.0d;

    // Sine by Taylor series after reducing the argument to [0, pi]
    static double sinApprox(double d) {
        double negative;
        if (d < 0.0d) {
            d = -d;
            negative = 1.0d;
        } else {
            negative = 0.0d;
        }
        // Removing whole multiples of 2*pi leaves [0, 2*pi). A value above pi is moved down by pi
        // with the sign flipped, since sin(a + pi) = -sin(a). Example: -pi/2 gives reduced pi/2
        // with negative set, for a result near -1.
        double reduced = d - ((double) ((int) (d / 6.28318530717959d))) * 6.28318530717959d;
        if (reduced > 3.141592653589793d) {
            reduced -= 3.141592653589793d;
            if (negative == 1.0d) {
                negative = 0.0d;
            } else {
                negative = 1.0d;
            }
        }
        double square = reduced * reduced;
        double pow3 = reduced * square;
        double pow5 = pow3 * square;
        double pow7 = pow5 * square;
        double pow9 = pow7 * square;
        double sum = reduced - 0.166666666666667d * pow3 + 0.00833333333333333d * pow5 - 0.000198412698412698d * pow7
                + 2.75573192239859E-6d * pow9 - square * pow9 * 2.50521083854417E-8d;
        return negative == 1.0d ? -sum : sum;
    }

    // Advances the pseudo-random seed and returns it
    static double nextRandom() {
        seed = (3.14159269E8d * seed) + 4.53806245E8d;
        // Taking the seed modulo 2 and halving keeps it in [0, 1) for non-negative seeds; from
        // seed 0 the first call yields 0.5.
        double d = (double) ((int) (seed / 2.0d));
        seed -= d * 2.0d;
        seed /= 2.0d;
        return seed;
    }
}
