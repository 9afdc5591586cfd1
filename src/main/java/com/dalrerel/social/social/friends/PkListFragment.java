/*
 * Shows one day's friend rankings in a sticky-header list whose header holds the date label,
 * previous and next arrows and a share button. The day comes from the day_position argument.
 * Updating the date label also sets dateString, the date LoadPkListTask sends, so the label must
 * be refreshed before each load. Arrow clicks move the hosting BongPksActivity's pager rather than
 * this fragment's day. The share button starts ShareActivity with the user's rank and shares the
 * image bytes it returns.
 */
package com.dalrerel.social.social.friends;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.LoadingView;
import com.dalrerel.social.social.NewUserProfileActivity;
import com.dalrerel.social.social.pk.chart.PkAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PkListFragment
        extends BaseFragment
        implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener {

    private StickyListHeadersListView listView;
    private String tagName;
    private TextView dateText;
    private View headerView;
    private View nextButton;
    private View prevButton;
    /**
     * Read and filled by LoadPkListTask, which sets its ranking lists; onClick reads those lists
     * to find the user's rank.
     */
    PkAdapter adapter;
    // Offset in days from today: 0 is today, -1 yesterday
    private int dayPosition;
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat dateFormat;
    /**
     * Shared with LoadPkListTask and RetryClickListener, which switch it between loading, retry
     * and hidden.
     */
    LoadingView loadingView;
    /**
     * yyyy-MM-dd form of the shown day, written only by getDateLabel and read by LoadPkListTask;
     * it is null until the date label is first updated.
     */
    String dateString;

    public PkListFragment() {
        tagName = PkListFragment.class.getSimpleName();
        com.litesuits.android.b.a_2.c(tagName, (new StringBuilder()).append(tagName).append("  on New PkListFragment").toString());
        // dayFormat gives the short month.day text for the label; dateFormat gives the full date
        // sent to the server.
        dayFormat = new SimpleDateFormat("M.d");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dayPosition = 0;
    }

    /**
     * The empty body skips the superclass call and writes nothing to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        com.litesuits.android.b.a_2.a(tagName, (new StringBuilder()).append(tagName).append("  onCreateView").toString());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutinflater.inflate(com.dalrerel.social.AppResources.Layout.act_multiple_pk_main, viewgroup, false);
        headerView = layoutinflater.inflate(com.dalrerel.social.AppResources.Layout.pk_list_header_view, null);
        ImageView imageview = (ImageView) headerView.findViewById(com.dalrerel.social.AppResources.Id.share);
        prevButton = headerView.findViewById(com.dalrerel.social.AppResources.Id.img_pre);
        nextButton = headerView.findViewById(com.dalrerel.social.AppResources.Id.img_next);
        imageview.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // getArguments() must be non-null, as newInstance ensures; a fragment built with the bare
        // constructor would fail here.
        dayPosition = getArguments().getInt("day_position");
        dateText = (TextView) headerView.findViewById(com.dalrerel.social.AppResources.Id.tv_date_time);
        listView = (StickyListHeadersListView) view.findViewById(com.dalrerel.social.AppResources.Id.sticky_listview);
        adapter = new PkAdapter(getActivity());
        listView.a.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);
        // Starts in the loading state; LoadPkListTask later hides it or switches it to retry, and
        // the retry listener reloads.
        loadingView = new LoadingView(getActivity(), listView);
        loadingView.showLoading(com.dalrerel.social.AppResources.String.load_ing);
        loadingView.setOnRetryListener(new RetryClickListener(this));
        return view;
    }

    private void updateDateLabel() {
        // The buttons follow the offset: at 0 there is no later day, so next is gone (8 is
        // View.GONE) and prev is visible (0 is View.VISIBLE); at -999 or below prev is gone;
        // anywhere between, e.g. -5, both show.
        int i = dayPosition;
        dateText.setText(getDateLabel(i));
        if (i == 0) {
            nextButton.setVisibility(8);
            prevButton.setVisibility(0);
        } else if (i <= -999) {
            nextButton.setVisibility(0);
            prevButton.setVisibility(8);
        } else {
            nextButton.setVisibility(0);
            prevButton.setVisibility(0);
        }
    }

    private String getDateLabel(int i) {
        String ret;
        // Midnight today shifted by i days: the hour, minute, second and millisecond fields (11 to
        // 14) are zeroed and field 6, the day of year, gets i added, so i = -3 lands on midnight
        // three days ago, rolling over month and year boundaries as Calendar does.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.add(6, i);
        // This is the only place dateString is set, so any call to getDateLabel also chooses the
        // day the next load requests.
        dateString = dateFormat.format(calendar.getTime());
        String date = dayFormat.format(calendar.getTime());
        // Offsets -1 and 0 get fixed words; any other offset gets the M.d text plus a weekday
        // string picked by field 7, the day of week, which runs from 1 for Sunday to 7 for
        // Saturday.
        switch (i) {
            case -1:
                ret = "\u6628\u5929";
                break;
            case 0:
                ret = "\u4ECA\u5929";
                break;
            default:
                String week = "";
                switch (calendar.get(7)) {
                    case 1:
                        week = "\u5468\u65E5";
                        break;
                    case 2:
                        week = "\u5468\u4E00";
                        break;
                    case 3:
                        week = "\u5468\u4E8C";
                        break;
                    case 4:
                        week = "\u5468\u4E09";
                        break;
                    case 5:
                        week = "\u5468\u56DB";
                        break;
                    case 6:
                        week = "\u5468\u4E94";
                        break;
                    case 7:
                        week = "\u5468\u516D";
                        break;
                    default:
                        break;
                }
                ret = (new StringBuilder()).append(date).append(" ").append(week).toString();
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.litesuits.android.b.a_2.a(tagName, (new StringBuilder()).append(tagName).append("  onResume()").toString());
        // Recomputes the label and dateString on every resume, e.g. after returning from
        // ShareActivity; it does not reload.
        updateDateLabel();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        com.litesuits.android.b.a_2.a(tagName, (new StringBuilder()).append(tagName).append("  onActivityCreated()").toString());
        super.onActivityCreated(bundle);
        // The image loader keeps loading while the list scrolls and pauses during flings, per the
        // flags false and true.
        com.nostra13.universalimageloader.core.listener.PauseOnScrollListener pauseonscrolllistener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true);
        listView.setOnScrollListener(pauseonscrolllistener);
        // updateDateLabel must run before loadPkList because it sets the dateString the load
        // posts.
        updateDateLabel();
        loadPkList();
    }

    /**
     * Stores the offset under day_position, which onCreateView reads; e.g. newInstance(-1) shows
     * the previous day's rankings.
     */
    public static PkListFragment newInstance(int i) {
        PkListFragment pklistfragment = new PkListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("day_position", i);
        pklistfragment.setArguments(bundle);
        return pklistfragment;
    }

    final void loadPkList() {
        (new LoadPkListTask(this)).c(new Object[0]);
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Only rows with a non-negative id open a profile; the id indexes the adapter's friend
        // list, and friend_status is sent as 2.
        if (l >= 0L) {
            Intent intent = new Intent(getActivity(), NewUserProfileActivity.class);
            intent.putExtra("friendUserId", adapter.getFriend((int) l).fuid);
            intent.putExtra("friend_status", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == com.dalrerel.social.AppResources.Id.img_pre) {
            BongPksActivity bongpksactivity1 = (BongPksActivity) getActivity();
            // The pager position moves down by one but never below 0: from 0, the decrement to -1
            // is replaced by 0.
            int j = bongpksactivity1.startPosition - 1;
            if (bongpksactivity1.startPosition <= 0) {
                j = 0;
            }
            bongpksactivity1.startPosition = j;
            bongpksactivity1.viewPager.setCurrentItem(bongpksactivity1.startPosition);
        } else if (i == com.dalrerel.social.AppResources.Id.img_next) {
            BongPksActivity bongpksactivity = (BongPksActivity) getActivity();
            // The next arrow caps the position at 999: 998 becomes 999, and at 999 the increment
            // to 1000 is clamped back to 999.
            int k = bongpksactivity.startPosition + 1;
            if (k >= 999) {
                k = 999;
            }
            bongpksactivity.startPosition = k;
            bongpksactivity.viewPager.setCurrentItem(bongpksactivity.startPosition);
        } else if (i == com.dalrerel.social.AppResources.Id.share) {
            int j = 0;
            int k = 0;
            // The current user is found by matching fuid against the SDK user id; j holds their
            // score and k their 1-based rank, both left 0 when the user is absent.
            long l = BongSdk.getInstance().user.getId();
            Intent intent = new Intent(getActivity(), ShareActivity.class);
            intent.putExtra("name", BongSdk.getInstance().user.getName());
            // Rank is the 1-based position of the current user, 0 if not listed
            if (adapter.displayType == PkAdapter.PkType.BONG_TIME) {
                if (adapter.bongMinutesList != null) {
                    for (int m = 0; m < adapter.bongMinutesList.size(); m++) {
                        if (adapter.bongMinutesList.get(m).fuid == l) {
                            j = adapter.bongMinutesList.get(m).bongMins;
                            k = m + 1;
                            break;
                        }
                    }
                }
                intent.putExtra("type", ShareActivity.ShareType.BongTime);
                intent.putExtra("rank", k);
                // all is the size of the shown list, or 0 when none was loaded, so a rank of 0 out
                // of 0 can be sent.
                intent.putExtra("all", adapter.bongMinutesList == null ? 0 : adapter.bongMinutesList.size());
                intent.putExtra("minute", j);
            } else if (adapter.displayType == PkAdapter.PkType.CALORIES) {
                double d = 0.0;
                if (adapter.caloriesList != null) {
                    for (int m = 0; m < adapter.caloriesList.size(); m++) {
                        if (adapter.caloriesList.get(m).fuid == l) {
                            d = adapter.caloriesList.get(m).calories;
                            k = m + 1;
                            break;
                        }
                    }
                }
                intent.putExtra("type", ShareActivity.ShareType.Calories);
                intent.putExtra("rank", k);
                intent.putExtra("all", adapter.caloriesList == null ? 0 : adapter.caloriesList.size());
                intent.putExtra("calories", d);
            } else {
                if (adapter.sleepList != null) {
                    for (int m = 0; m < adapter.sleepList.size(); m++) {
                        if (adapter.sleepList.get(m).fuid == l) {
                            j = adapter.sleepList.get(m).sleepNum;
                            k = m + 1;
                            break;
                        }
                    }
                }
                intent.putExtra("type", ShareActivity.ShareType.Sleep);
                intent.putExtra("rank", k);
                intent.putExtra("all", adapter.sleepList == null ? 0 : adapter.sleepList.size());
                intent.putExtra("sleep", j);
            }
            // Request code 2 is the one onActivityResult checks for.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // -1 is Activity.RESULT_OK, which ShareImageTask sets along with the PNG bytes; a missing
        // bytes extra is ignored.
        if (j == -1 && i == 2) {
            byte abyte0[] = intent.getByteArrayExtra("bytes");
            if (abyte0 != null) {
                // The bytes are decoded back into a full bitmap before being handed to ShareUtil.
                ShareUtil.shareBitmap(getActivity(), BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length));
            }
        }
    }
}
