/*
 * Supplies a ViewPager with chart pages built from the public per-day lists. Positions 0 to 4 show
 * calories, weight, steps, distance and sleep, and any later position shows a plain TextView. The
 * page count comes only from labels, while the chart values come from weights, calories,
 * distances, steps and sleepMinutes, which callers fill before pages are created. Each chart is
 * built when ViewPager instantiates its page: the first seven entries of a list are paired with
 * date labels for the last seven days. getItemPosition makes every page rebuild after
 * notifyDataSetChanged, so new list contents appear.
 */
package com.dalrerel.social.social.pk.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b.a.a.a.e_2;
import com.b.a.a.b.b_2;
import com.b.a.a.b.c_2;
import com.b.a.a.b.l;
import com.b.a.a.b.m;
import com.b.a.a.b.n;
import com.dalrerel.social.AppResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class ChartPagerAdapter extends PagerAdapter {
  private Context context;
  /**
   * Only the size of labels is used; a null list gives zero pages.
   */
  private List<String> labels = null;
  /**
   * Index i of each list is plotted against the i-th date label, so index 0 is six days ago and
   * index 6 is today. Entries past the seventh are ignored, and missing ones plot as zero. A page
   * reads these lists only when it is instantiated.
   */
  public List<Float> weights = new ArrayList<>();
  public List<Float> calories = new ArrayList<>();
  public List<Float> distances = new ArrayList<>();
  public List<Integer> steps = new ArrayList<>();
  /**
   * Whole minutes, converted to hours with two decimals when the sleep page is built.
   */
  public List<Integer> sleepMinutes = new ArrayList<>();
  
  public ChartPagerAdapter(Context context, List<String> labels) {
    this.context = context;
    this.labels = labels;
  }

  @Override
  public int getCount() {
    // The count can exceed five; positions beyond 4 fall to the default TextView page.
    return (labels != null) ? labels.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as its key, so an identity comparison matches
    // them.
    return (view == object);
  }

  @SuppressWarnings("deprecation")
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = null;
    switch (position) {
      case 0: { // 热量消耗
        e_2 chart = new e_2(context);
        // The calories axis starts at zero; the weight page below passes false instead.
        chart.setStartAtZero(true);
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawYValues(true);
        chart.setHighlightIndicatorEnabled(false);
        chart.setValueTextColor(context.getResources().getColor(AppResources.Color2.orange));
        
        SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("M.d");
        Calendar oCalendar = Calendar.getInstance();
        oCalendar.setTimeZone(TimeZone.getDefault());
        ArrayList<String> xVals = new ArrayList<>();
          // Stepping back seven days, then forward one day before each format, gives labels from
          // six days ago through today. For example, if today is 3.10 the labels run 3.4, 3.5,
          // through 3.10.
          oCalendar.add(Calendar.DAY_OF_MONTH, -7);
          for (int index = 0; index < 7; ++index) {
            oCalendar.add(Calendar.DAY_OF_MONTH, 1);
            final String oLabel = oSimpleDateFormat.format(oCalendar.getTime());
            xVals.add(oLabel);
          }
        
        ArrayList<l> yVals1 = new ArrayList<>();  
        for (int index = 0; index < 7; ++index) {
          // Missing days plot as 0, so there are always seven points to match the seven labels.
          yVals1.add(new l(index < calories.size() ? calories.get(index) : 0.0f, index));
        }
        // The dataset label (heat used, in kilojoules) becomes the legend text, which
        // setDrawLegend(true) shows further down.
        n set1 = new n(yVals1, "热量消耗 (千焦)");  
        set1.d(context.getResources().getColor(AppResources.Color2.orange));
        set1.f(context.getResources().getColor(AppResources.Color2.pk_name));
        set1.j();
        set1.i();
        set1.o = 65;
        set1.n = context.getResources().getColor(AppResources.Color2.orange);
        set1.a(context.getResources().getColor(AppResources.Color2.orange));
        set1.m = true;
        set1.q = true;

        ArrayList<n> dataSets = new ArrayList<>();  
        dataSets.add(set1);
        
        m data = new m(xVals, dataSets);  
        chart.setData(data);
        
        chart.setDrawLegend(true);
        chart.setDrawVerticalGrid(false);
        chart.setDrawHorizontalGrid(true);
        chart.setDrawGridBackground(false);
        
        com.b.a.a.f.l xLabels = chart.getXLabels();
        xLabels.k = com.b.a.a.f.l.a_2.BOTTOM;
        xLabels.h = false;
        xLabels.f = 0;
        
        view = chart;
        break;
      }
      case 1: { // 体重
        e_2 chart = new e_2(context);
        chart.setDescription("");
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(true);
        chart.setDrawYValues(true);
        chart.setStartAtZero(false);
        chart.setValueTextColor(context.getResources().getColor(AppResources.Color2.avatar_blue));
        chart.setNoDataTextDescription("暂无数据...");
        
        // Weight data comes from buildWeightData, which uses the same seven-date labelling as the
        // calories page built inline above.
        m data = buildWeightData();
        chart.setData(data);
        
        chart.setDrawVerticalGrid(false);
        chart.setDrawHorizontalGrid(true);
        chart.setDrawGridBackground(false);
        
        com.b.a.a.f.l xLabels = chart.getXLabels();
        xLabels.k = com.b.a.a.f.l.a_2.BOTTOM;
        xLabels.h = false;
        xLabels.f = 0;
        
        com.b.a.a.f.m yLabels = chart.getYLabels();
        yLabels.i = true;
        yLabels.g = 2;
        
        view = chart;
        break;
      }
      case 2: { // 步数
        // The steps, distance and sleep pages share an identical a_2 chart setup and differ only
        // in the data builder they call.
        com.b.a.a.a.a_2 chart = new com.b.a.a.a.a_2(context);
        chart.setDrawYLabels(false);
        chart.setDescription("");
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawYValues(true);
        chart.setValueTextColor(context.getResources().getColor(AppResources.Color2.btn_blue_press));
        
        com.b.a.a.b.a_2 data = buildStepsData();
        chart.setData(data);
        
        chart.setDrawVerticalGrid(false);
        chart.setDrawHorizontalGrid(false);
        chart.setDrawGridBackground(false);
        
        com.b.a.a.f.l xLabels = chart.getXLabels();
        xLabels.k = com.b.a.a.f.l.a_2.BOTTOM;
        xLabels.h = true;
        xLabels.f = 0;
        
        view = chart;
        break;
      }
      case 3: { // 距离
        com.b.a.a.a.a_2 chart = new com.b.a.a.a.a_2(context);
        chart.setDrawYLabels(false);
        chart.setDescription("");
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawYValues(true);
        chart.setValueTextColor(context.getResources().getColor(AppResources.Color2.btn_blue_press));
        
        com.b.a.a.b.a_2 data = buildDistanceData();
        chart.setData(data);
        
        chart.setDrawVerticalGrid(false);
        chart.setDrawHorizontalGrid(false);
        chart.setDrawGridBackground(false);
        
        com.b.a.a.f.l xLabels = chart.getXLabels();
        xLabels.k = com.b.a.a.f.l.a_2.BOTTOM;
        xLabels.h = true;
        xLabels.f = 0;
        
        view = chart;
        break;
      }
      case 4: { // 睡眠时间
        com.b.a.a.a.a_2 chart = new com.b.a.a.a.a_2(context);
        chart.setDrawYLabels(false);
        chart.setDescription("");
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawYValues(true);
        chart.setValueTextColor(context.getResources().getColor(AppResources.Color2.btn_blue_press));
        
        com.b.a.a.b.a_2 data  = buildSleepData();
        chart.setData(data);
        
        chart.setDrawVerticalGrid(false);
        chart.setDrawHorizontalGrid(false);
        chart.setDrawGridBackground(false);
        
        com.b.a.a.f.l xLabels = chart.getXLabels();
        xLabels.k = com.b.a.a.f.l.a_2.BOTTOM;
        xLabels.h = true;
        xLabels.f = 0;
        
        view = chart;
        break;
      }
      default: {
        view = new TextView(context);
        ((TextView) view).setText("is nothing..."+position);
      }
    }
    // PagerAdapter expects instantiateItem to add the page to the container itself; destroyItem
    // removes the same view again.
    container.addView(view);
    view.invalidate();

    return view;
  }

  @Override
  public int getItemPosition(Object object) {
    // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged, ViewPager drops and
    // re-instantiates every page, which is how the charts pick up changed lists.
    return -2;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }
  
  /**
   * Builds seven c_2 entries from steps, using 0 where a day has no entry, and labels them with
   * the same seven dates as the other pages.
   */
  private com.b.a.a.b.a_2 buildStepsData() {  
    SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("M.d");
    Calendar oCalendar = Calendar.getInstance();
    oCalendar.setTimeZone(TimeZone.getDefault());
    ArrayList<String> xVals = new ArrayList<>();
      oCalendar.add(Calendar.DAY_OF_MONTH, -7);
      for (int index = 0; index < 7; ++index) {
        oCalendar.add(Calendar.DAY_OF_MONTH, 1);
        final String oLabel = oSimpleDateFormat.format(oCalendar.getTime());
        xVals.add(oLabel);
      }

    ArrayList<c_2> yVals1 = new ArrayList<>();  
    for (int index = 0; index < 7; ++index) {
      yVals1.add(new c_2(index < steps.size() ? steps.get(index) : 0, index));
    }
    b_2 set1 = new b_2(yVals1, "步数 (步)");
    set1.a = .35f;
    set1.d(context.getResources().getColor(AppResources.Color2.btn_blue_press));
    set1.a(context.getResources().getColor(AppResources.Color2.btn_blue_press));

    ArrayList<b_2> dataSets = new ArrayList<>();  
    dataSets.add(set1);

    com.b.a.a.b.a_2 data = new com.b.a.a.b.a_2(xVals, dataSets);
    
    return data;
  }
  /**
   * Matches buildStepsData, but reads distances and divides each value by 1000.
   */
  private com.b.a.a.b.a_2 buildDistanceData() {  
    SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("M.d");
    Calendar oCalendar = Calendar.getInstance();
    oCalendar.setTimeZone(TimeZone.getDefault());
    ArrayList<String> xVals = new ArrayList<>();
      oCalendar.add(Calendar.DAY_OF_MONTH, -7);
      for (int index = 0; index < 7; ++index) {
        oCalendar.add(Calendar.DAY_OF_MONTH, 1);
        final String oLabel = oSimpleDateFormat.format(oCalendar.getTime());
        xVals.add(oLabel);
      }

    ArrayList<c_2> yVals1 = new ArrayList<>();  
    for (int index = 0; index < 7; ++index) {
      // For example, 2500 becomes 2.5; a missing day's 0f default still divides to 0.
      yVals1.add(new c_2((index < distances.size() ? distances.get(index) : 0f)/1000f, index));
    }
    b_2 set1 = new b_2(yVals1, "运动距离 (公里)");
    set1.a = .35f;
    set1.d(context.getResources().getColor(AppResources.Color2.btn_blue_press));
    set1.a(context.getResources().getColor(AppResources.Color2.btn_blue_press));

    ArrayList<b_2> dataSets = new ArrayList<>();  
    dataSets.add(set1);

    com.b.a.a.b.a_2 data = new com.b.a.a.b.a_2(xVals, dataSets);
    
    return data;
  }
  /**
   * Builds the sleep data from sleepMinutes, converting each day's minutes to hours rounded to two
   * decimals.
   */
  private com.b.a.a.b.a_2 buildSleepData() {  
    SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("M.d");
    Calendar oCalendar = Calendar.getInstance();
    oCalendar.setTimeZone(TimeZone.getDefault());
    ArrayList<String> xVals = new ArrayList<>();
      oCalendar.add(Calendar.DAY_OF_MONTH, -7);
      for (int index = 0; index < 7; ++index) {
        oCalendar.add(Calendar.DAY_OF_MONTH, 1);
        final String oLabel = oSimpleDateFormat.format(oCalendar.getTime());
        xVals.add(oLabel);
      }

    ArrayList<c_2> yVals1 = new ArrayList<>();  
    for (int index = 0; index < 7; ++index) {
      // Days with no entry stay at 0 hours.
      float hours = 0;
      if (index < sleepMinutes.size()) {
        final long minutes = sleepMinutes.get(index);
        // minutes to hours, rounded to two decimals
        double val = minutes / 60 + ((minutes % 60) / 60.0);
        // For example, with 95 minutes: 95/60 is 1 by integer division, and 35/60.0 is about
        // 0.5833, so val is about 1.5833. Times 100 that rounds to 158, giving 1.58.
        hours = Math.round(val * 100) / 100.0f;
      }
      yVals1.add(new c_2(hours, index));
    }
    b_2 set1 = new b_2(yVals1, "睡眠时长 (小时)");
    set1.a = .35f;
    set1.d(context.getResources().getColor(AppResources.Color2.btn_blue_press));
    set1.a(context.getResources().getColor(AppResources.Color2.btn_blue_press));

    ArrayList<b_2> dataSets = new ArrayList<>();  
    dataSets.add(set1);

    com.b.a.a.b.a_2 data = new com.b.a.a.b.a_2(xVals, dataSets);
    
    return data;
  }
  /**
   * Builds the weight data the way case 0 builds calories, but its colours come from
   * com.b.a.a.f.a_2.a() and Color.WHITE rather than app resources.
   */
  private m buildWeightData() {  
    SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("M.d");
    Calendar oCalendar = Calendar.getInstance();
    oCalendar.setTimeZone(TimeZone.getDefault());
    ArrayList<String> xVals = new ArrayList<>();
      oCalendar.add(Calendar.DAY_OF_MONTH, -7);
      for (int index = 0; index < 7; ++index) {
        oCalendar.add(Calendar.DAY_OF_MONTH, 1);
        final String oLabel = oSimpleDateFormat.format(oCalendar.getTime());
        xVals.add(oLabel);
      }

    ArrayList<l> yVals1 = new ArrayList<>();  
    for (int index = 0; index < 7; ++index) {
      yVals1.add(new l(index < weights.size() ? weights.get(index) : 0.0f, index));
    }
    n set1 = new n(yVals1, "体重 (kg)");  
    set1.d(com.b.a.a.f.a_2.a());
    set1.f(com.b.a.a.f.a_2.a());
    set1.j();
    set1.i();
    set1.o = 65;
    set1.n = Color.WHITE;
    set1.a(Color.WHITE);

    ArrayList<n> dataSets = new ArrayList<>();  
    dataSets.add(set1);
    
    m data = new m(xVals, dataSets);
    
    return data;
  }
}
