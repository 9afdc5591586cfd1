/*
 * Draws a smooth curve through a list of control points given in view-size units. A caller sets
 * the points with setPoint and may set an explicit width or height. On each measure pass,
 * computePoints scales the points to pixels and fills interpolatedPoints with one sample per pixel
 * step along the main axis: rows when vertical, columns when horizontal. Each segment is sampled
 * by Hermite interpolation. onDraw joins those samples with straight lines, shifted by offsetX and
 * offsetY, which are fractions of the view size. Samples are rebuilt only while measuring, so new
 * points appear after the next layout pass.
 */
package com.dalrerel.sdk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.litesuits.android.b.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：曲线视图
 */
public class CurveView extends View {
    private static final String TAG = CurveView.class.getSimpleName();
    private int orientation = 0;  // 方向，垂直：0, 水平：1
    private Paint paint;
    private Path path;
    /**
     * Fractions of the view's current width and height, added to every sample only at draw time;
     * 0.5 on a 400 px wide view shifts the curve 200 px right.
     */
    private double offsetX = 0.0, offsetY = 0.0;
    /**
     * Pixel inset used in vertical mode: samples land between offset and w - offset, with the sign
     * flipped when the curve lies on the negative x side.
     */
    private double offset = 0.0;
    /**
     * Control points in view-size units: x is multiplied by the width and y by the height.
     */
    private List<DoublePoint> points;
    /**
     * Pixel samples written by computePoints and read by onDraw; an empty list means nothing is
     * drawn.
     */
    private List<DoublePoint> interpolatedPoints;
    private HermiteInterpolator interpolator;
    /**
     * Explicit sizes in pixels; zero or less means the measured value is used for that side.
     */
    private int width, height;

    public CurveView(Context context) {
        super(context, null, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width of one density-independent pixel: density is pixels per dp, so this is 3 px
        // on a density-3 screen.
        float width = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(1*width);
        paint.setColor(Color.rgb(0x33, 0x97, 0x97));
        path = new Path();
        points = new ArrayList<DoublePoint>();
        interpolatedPoints = new ArrayList<DoublePoint>();

        interpolator = new HermiteInterpolator();
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }
    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public double getOffset() {
        if (points.size() > 0) {
            // Returns the inset with its sign reversed when the first point has positive x, and
            // unchanged when that x is zero or negative.
            return points.get(0).x > 0 ? -offset : offset;
        } else {
            return 0;
        }
    }
    public void setOffset(double offset) {
        this.offset = offset;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setOrientation(int orientation) {
        // Any value other than 0 selects horizontal.
        this.orientation = orientation == 0 ? 0 : 1;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private boolean isVertical() {
        return this.orientation == 0;
    }

    /**
     * The list is kept by reference, so later edits to it are seen by the next computePoints. Null
     * clears the curve and redraws at once; a new list only drops the old samples, which are
     * rebuilt on the next measure pass.
     */
    public void setPoint(List<DoublePoint> points) {
        if(a_2.a) a_2.a(TAG, "setPoint " + points);
        if (points == null) {
            this.points.clear();
            interpolatedPoints.clear();
            invalidate();
        } else {
            this.points = points;
            interpolatedPoints.clear();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An explicit size wins on each side; when only one side is explicit, the other comes from
        // the measured size. With neither set, computePoints is skipped and the samples stay as
        // they were, which is empty right after setPoint.
        if (this.height > 0 && this.width > 0) {
            computePoints(this.width, this.height);
        } else if (this.height > 0 && this.getMeasuredWidth() != 0) {
            computePoints(getMeasuredWidth(), this.height);
        } else if (this.width > 0 && getMeasuredHeight() != 0) {
            computePoints(this.width, getMeasuredHeight());
        }
    }

    private void computePoints(int width, int height) {
        // Set first so that getMeasuredWidth and getMeasuredHeight below return the chosen size.
        setMeasuredDimension(width, height);
        if (points.size() > 0) {
            interpolatedPoints.clear();
            double offset = this.offset;
            // 第一个非零x为负时，偏移取反
            for (DoublePoint point : points) {
                // Only the first non-zero x decides the sign; if every x is zero, the inset keeps
                // its sign.
                if(point.x == 0) continue;
                if(point.x < 0) {
                    offset = -offset;
                }
                break;
            }
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            int n = points.size();
            if(a_2.a) a_2.a(TAG, (isVertical() ? "垂直绘曲线" : "水平绘曲线") + ", 共有" + n + " 个点" + "width: " + w + ", height:" + h);
            DoublePoint p0, p1, p2, p3;
            int v;
            if(n > 0) {
                if(isVertical()) {
                    // 垂直tangent
                    if(n == 1) {
                        // A single point gives one sample on the top edge, scaled but without the
                        // inset.
                        interpolatedPoints.add(new DoublePoint(points.get(0).x * w, 0));
                    } else {
                        // v is the next pixel row to fill, starting at the first point's y rounded
                        // to the nearest row; it only moves forward, so each row gets at most one
                        // sample.
                        v = (int) (points.get(0).y * h + 0.5);
                        // Each pass handles the segment from point i to point i + 1; the last
                        // index adds nothing.
                        for (int i = 0, length = n; i < length; i++) {
                            if(i < n - 1) {
                                p0 = i - 1 < 0 ? null : points.get(i - 1);
                                p1 = points.get(i);
                                p2 = i + 1 < n ? points.get(i + 1) : null;
                                p3 = i + 2 < n ? points.get(i + 2) : null;
                                // A missing neighbour at either end enters the tangent as
                                // coordinate 0.
                                double p0x = p0 == null ? 0 : p0.x;
                                double p1x = p1.x;
                                double p2x = p2.x;
                                double p3x = p3 == null ? 0 : p3.x;
                                // Rows for this segment are the y span in pixels, rounded. With h
                                // = 200 and y values 0, 0.5 and 1, each segment gets 100 rows,
                                // filling rows 0 to 99 and then 100 to 199. A span that rounds to
                                // zero or below adds no rows, and the clamp keeps v from running
                                // past the bottom.
                                int deltaY = (int) ((p2.y - p1.y) * h + 0.5);
                                if (deltaY + v > h) {
                                    deltaY = h - v + 1;
                                }
                                for(int j = 0, t = deltaY; j < t; j++) {
                                    // alpha runs from 0 to 1 inclusive, so both ends of the
                                    // segment are sampled; with t = 100 it steps by 1/99, and a
                                    // single row takes alpha 0.
                                    double alpha = t == 1 ? 0 : (double)j/(t-1);
                                    double dx = HermiteInterpolator.interpolate(p0x, p1x, p2x, p3x, alpha);
                                    // Maps the interpolated x into the inset band. With w = 300
                                    // and offset 20, dx 0 gives 20 and dx 1 gives 280; with the
                                    // offset flipped to -20, dx -1 gives -280.
                                    interpolatedPoints.add(new DoublePoint(offset + dx * (w - Math.abs(offset * 2)), v++));
                                }
                            }
                        }
                    }
                } else {
                    // 水平tangent
                    if(n == 1) {
                        interpolatedPoints.add(new DoublePoint(0, points.get(0).y * h));
                    } else {
                        // Horizontal mode mirrors the vertical one: v walks pixel columns from the
                        // first point's x, and y is interpolated and scaled by the height, with no
                        // inset.
                        v = (int) (points.get(0).x * w + 0.5);
                        for (int i = 0, length = n; i < length; i++) {
                            if(i < n - 1) {
                                p0 = i - 1 < 0 ? null : points.get(i - 1);
                                p1 = points.get(i);
                                p2 = i + 1 < n ? points.get(i + 1) : null;
                                p3 = i + 2 < n ? points.get(i + 2) : null;
                                double p0y = p0 == null ? 0 : p0.y;
                                double p1y = p1.y;
                                double p2y = p2.y;
                                double p3y = p3 == null ? 0 : p3.y;
                                int deltaX = (int) ((p2.x - p1.x) * w + 0.5);
                                if (deltaX + v > w) {
                                    deltaX = w - v + 1;
                                }
                                if(a_2.a) a_2.a(TAG, "第" + i + "个点与下一个点之间需要插入 " + deltaX + " 个点");
                                for (int j = 0, t = deltaX; j < t; j++) {
                                    double alpha = t == 1 ? 0 : (double) j / (t - 1);
                                    double dy = HermiteInterpolator.interpolate(p0y, p1y, p2y, p3y, alpha);
                                    interpolatedPoints.add(new DoublePoint(v++, dy * h));
                                }
                            }
                        }
                    }
                }
            }

        }
        // Requests a redraw on every call, whether or not samples were built.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(a_2.a) a_2.a(TAG, "draw ... ");
        if(interpolatedPoints.size() > 0) {
            // Converts the fractional shifts to pixels using the size the view has at this moment.
            double offsetX = this.offsetX * getWidth();
            double offsetY = this.offsetY * getHeight();
            int length = interpolatedPoints.size();

            // A single Path is reused, so reset drops the previous frame's segments before the
            // polyline is rebuilt.
            path.reset();
            path.moveTo((float) (interpolatedPoints.get(0).x + offsetX), (float) (interpolatedPoints.get(0).y + offsetY));
            for(int i = 1; i < length; i++) {
                path.lineTo((float) (interpolatedPoints.get(i).x + offsetX), (float) (interpolatedPoints.get(i).y + offsetY));
            }
            canvas.drawPath(path, paint);
        }
    }



    /*
        通过三次Hermite多项式在p1与p2之间插值，m0、m1为两端的切线。
    */
    public final static class HermiteInterpolator {
        /**
         * Returns p1 at alpha 0 and p2 at alpha 1. Each end tangent is half the sum of the
         * differences on either side, since t0 and t1 are fixed at 1. Example: with p0 0, p1 0, p2
         * 1 and p3 1 at alpha 0.5, m0 = m1 = 0.5, h00 = h01 = 0.5, h10 = 0.125 and h11 = -0.125,
         * so the result is 0.0625 + 0.5 - 0.0625 = 0.5.
         */
        public static double interpolate(double p0, double p1, double p2, double p3, double alpha) {
            double t0 = 1.0;
            double t1 = 1.0;
            // 两端切线
            double m0 = (p1 - p0) * t0 * 1/2 + (p2 - p1) * t1 * 1/2;
            double m1 = (p2 - p1) * t0 * 1/2 + (p3 - p2) * t1 * 1/2;

            double alpha2 = alpha * alpha;
            double alpha3 = alpha2 * alpha;
            double h00 = 2 * alpha3 - 3 * alpha2 + 1;
            double h10 = alpha3 -2 * alpha2 + alpha;
            double h01 = -2 * alpha3 + 3 * alpha2;
            double h11 = alpha3 - alpha2;
            return h00 * p1 + h10 * m0 + h01 * p2 + h11 * m1;
        }
    }

    /**
     * 双精度坐标点
     */
    public final static class DoublePoint {
        /**
         * Mutable coordinates: in view-size units inside points, in pixels inside
         * interpolatedPoints.
         */
        public double x;
        public double y;

        public DoublePoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public final String toString() {
            return "DoublePoint{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

}
