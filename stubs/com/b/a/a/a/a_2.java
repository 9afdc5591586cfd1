// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a
// jar): the bar chart. Each x index gets a slot; the data sets' bars share it side by side, with
// part of the slot left as a gap, and the value above each bar. A highlighted x index draws its
// bars in the set's highlight colour.
package com.b.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.b.a.a.b.b_2;
import com.b.a.a.b.c_2;

public class a_2 extends BarLineChart<com.b.a.a.b.a_2> {

    public a_2(Context context) {
        super(context);
    }

    @Override
    float slot(int index, int count) {
        return (index + 0.5f) / Math.max(1, count);
    }

    @Override
    void drawData(Canvas canvas) {
        int sets = data.sets.size();
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets; s++) {
            b_2 set = data.sets.get(s);
            float group = slotWidth() * (1 - Math.max(0f, Math.min(1f, set.a)));
            float barWidth = group / sets;
            for (c_2 entry : set.entries) {
                float left = xPx(entry.xIndex) - group / 2 + s * barWidth;
                float top = yPx(Math.max(0, entry.value));
                float bottom = yPx(Math.min(0, entry.value));
                boolean lit = highlightIndicatorEnabled && highlighted == entry.xIndex;
                paint.setColor(lit ? set.highlightColor : set.color);
                canvas.drawRect(left, top, left + barWidth, bottom, paint);
                drawValue(canvas, entry.value, left + barWidth / 2, top - 3 * density);
            }
        }
    }
}
