// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a
// jar): the line chart. Each data set is drawn as a straight or smooth line through its values,
// optionally filled beneath, with a circle and the value at each point; a highlighted x index
// gets a vertical line in the set's highlight colour.
package com.b.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.b.a.a.b.l;
import com.b.a.a.b.m;
import com.b.a.a.b.n;

import java.util.List;

public class e_2 extends BarLineChart<m> {

    public e_2(Context context) {
        super(context);
    }

    @Override
    float slot(int index, int count) {
        return count <= 1 ? 0.5f : index / (float) (count - 1);
    }

    @Override
    void drawData(Canvas canvas) {
        for (n set : data.sets) {
            List<l> entries = set.entries;
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float firstX = 0;
            float lastX = 0;
            float lastY = 0;
            for (int k = 0; k < entries.size(); k++) {
                l entry = entries.get(k);
                float x = xPx(entry.xIndex);
                float y = yPx(entry.value);
                if (k == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else if (set.q) {
                    float middle = (lastX + x) / 2;
                    line.cubicTo(middle, lastY, middle, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (set.m) {
                Path fill = new Path(line);
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.n);
                paint.setAlpha(set.o);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth * density);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            float radius = set.circleRadius * density;
            for (l entry : entries) {
                float x = xPx(entry.xIndex);
                float y = yPx(entry.value);
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, radius, paint);
                drawValue(canvas, entry.value, x, y - radius - 3 * density);
            }
        }
        if (highlightIndicatorEnabled && highlighted >= 0 && !data.sets.isEmpty()) {
            float x = xPx(highlighted);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(data.sets.get(0).highlightColor);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }
}
