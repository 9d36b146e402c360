/*
 * Lets the user edit either a nickname or a birthday in a full-screen dialog that cannot be
 * cancelled, and hands the result to an EditListener when the confirm view is clicked. setMode
 * picks the section. Mode 0 fills the text box from the session profile. Mode 1 runs initDates,
 * which sets the allowed range from a parsed start date up to the current moment and fills three
 * linked pickers. selectedCalendar holds the chosen date: each picker event changes it first, then
 * updateMonths and updateDays rebuild the lists below it and refresh the zodiac label. dismiss
 * unbinds the views, so they are null afterwards.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppConstants;
import unnamed.ConstellationUtils;
import unnamed.DateParser;
import unnamed.InputLengthFilter;
import unnamed.Strings;
import unnamed.UserProfile;
import unnamed.UserSession;

public class UserInfoEditDialog extends Dialog implements PickerView.OnSelectListener {
    
    public TextView tvTitle;
    public EditText editNickname;
    public ImageView deleteEmailBtn;
    public RelativeLayout rvEditNickname;
    public LinearLayout llNickname;
    public PickerView dpvYear;
    public PickerView dpvMonth;
    public PickerView dpvDay;
    public TextView tvUserConstellation;
    public LinearLayout llBirthday;
    public FrameLayout flContent;
    public TextView tvSure;
    
    /**
     * Entries are zero-padded or plain number strings, and onItemSelected parses the picked text
     * back with Integer.parseInt.
     */
    public List<String> years = new ArrayList<>();
    public List<String> months = new ArrayList<>();
    public List<String> days = new ArrayList<>();
    public DecimalFormat formatter = new DecimalFormat(Strings.resolve(""));
    
    /**
     * The date being chosen. It starts at the current time, populateLists moves it to the birthday
     * or a default date, and onConfirm formats it.
     */
    public Calendar selectedCalendar;
    /**
     * Inclusive bounds with 1-based months, copied from startCalendar and endCalendar in
     * initDates; endCalendar is the current time, so the range ends today.
     */
    public int startYear, startMonth, startDay;
    public int endYear, endMonth, endDay;
    public Calendar startCalendar;
    public Calendar endCalendar;
    public EditListener listener;
    /**
     * 编辑框模式<br>
     * 0-昵称编辑<br>
     * 1-年月日编辑<br>
     */
    public int mode = 0;
    public Unbinder unbinder;
    
    public UserInfoEditDialog(Context context) {
        this(context, 0);
    }
    
    /**
     * Binding must come before setupNicknameFilter, which writes to editNickname; the one-argument
     * constructor passes theme 0 straight to Dialog.
     */
    public UserInfoEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.user_edit_dialog_layout, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //去掉dialog白色框
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog充满全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        setupNicknameFilter();
    }
    
    public final void setupNicknameFilter() {
        InputFilter[] filters = new InputFilter[1];
        // setFilters replaces any filters already on the field with this single length filter of
        // 16.
        filters[0] = new InputLengthFilter(16, true, false);
        editNickname.setFilters(filters);
    }
    
    public UserInfoEditDialog setTitleText(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }
    
    /**
     * picker scroll loop.
     *
     * @param scrollLoop scroll loop or not
     */
    public void setScrollLoop(boolean scrollLoop) {
        dpvYear.setCanScrollLoop(scrollLoop);
        dpvMonth.setCanScrollLoop(scrollLoop);
        dpvDay.setCanScrollLoop(scrollLoop);
    }
    
    /**
     * Returns the dialog for chaining. A value other than 0 or 1 stores the mode but changes no
     * view, and onConfirm then does nothing. With no session profile, the nickname box is set to
     * null text, which shows as empty.
     */
    public UserInfoEditDialog setMode(int mode) {
        this.mode = mode;
        
        UserProfile userInfo = UserSession.getUserInfo();
        
        switch (mode) {
            case 0:
                editNickname.setText(userInfo != null ? userInfo.nickname : null);
                llNickname.setVisibility(View.VISIBLE);
                llBirthday.setVisibility(View.GONE);
                break;
            case 1:
                initDates();
                llNickname.setVisibility(View.GONE);
                llBirthday.setVisibility(View.VISIBLE);
                break;
        }
        return this;
    }
    
    /**
     * 根据选中年份刷新月份列表, 再延时刷新天数列表
     */
    public final void updateMonths(boolean animate, long animDelay) {
        // Builds the month range allowed for the held year. The start year begins at startMonth,
        // the end year stops at endMonth, and a single-year range uses both. Other years get 1 to
        // 12. For example, with startMonth 5 and endMonth 3 in different years, the start year
        // lists 5 to 12 and the end year lists 1 to 3.
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int firstMonth, lastMonth = 12;
        /****************年份月份限制 起始*******************/
        if (startYear == endYear) {//起止年份相同
            firstMonth = startMonth;
            lastMonth = endMonth;
        } else if (selectedYear == startYear) {
            firstMonth = startMonth;
        } else if (selectedYear == endYear) {
            lastMonth = endMonth;
            firstMonth = 1;
        } else {
            firstMonth = 1;
        }
        
        /****************年份月份限制 结束*******************/
        months.clear();
        for (int i = firstMonth; i <= lastMonth; i++) {
            months.add(formatter.format(i));
        }
        dpvMonth.setDataList(months);
        // The held month is clamped into the new list; month 11 becomes 3 when the end year is
        // chosen and endMonth is 3.
        int selectedMonth = clamp(selectedCalendar.get(Calendar.MONTH) + 1, firstMonth, lastMonth);
        
        selectedCalendar.add(Calendar.MONTH, selectedMonth - 1 - selectedCalendar.get(Calendar.MONTH)); // keeps the day inside the month
        // The picker index counts from firstMonth, so month 7 with firstMonth 5 is index 2.
        dpvMonth.setSelected(selectedMonth - firstMonth);
        // The day list is rebuilt animDelay milliseconds later through the month picker's message
        // queue, not at once; until then the day picker still shows the previous month's days.
        if (animate) dpvMonth.animateBounce();
        
        //联动月份和天数
        dpvMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dpvDay != null) { // not dismissed (unbound) in the meantime
                    updateDays(animate, animDelay);
                }
            }
        }, animDelay);
    }
    
    /**
     * Sets the range from the start date to now, registers this dialog as select listener on all
     * three pickers, and fills them once. The checks compare years, then months, then days. When
     * start and end fall on the same day, no branch runs and the lists stay empty. In the
     * different-year case, the first day list runs to the end of the start month; populateLists
     * then rebuilds it for the held date through updateDays.
     */
    public final void initDates() {
        String startDate = Strings.resolve("");
        long startTime = DateParser.parse(startDate, false);
        long endTime = System.currentTimeMillis();
        
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
        
        // Stays at the current time if parsing in populateLists fails.
        selectedCalendar = Calendar.getInstance();
        
        dpvYear.setType(0);
        dpvMonth.setType(1);
        dpvDay.setType(2);
        dpvYear.setOnSelectListener(this);
        dpvMonth.setOnSelectListener(this);
        dpvDay.setOnSelectListener(this);
        
        /*起止时间界限*/
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DATE);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DATE);
        
        /**起止年份不同*/
        boolean diffY = startYear != endYear;
        /**年份相同, 月份不同*/
        boolean diffM = !diffY && (startMonth != endMonth);
        /**天数不同*/
        boolean diffD = !diffM && (startDay != endDay);
        
        // For example, a start on the 20th of month 5 and an end in a later year give months 5 to
        // 12 and days 20 to the last day of month 5.
        if (diffY) {
            populateLists(12, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (diffM) {
            populateLists(endMonth, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (diffD) {
            populateLists(endMonth, endDay);
        }
        
        setScrollLoop(true);
        setAnimEnabled(true);
    }
    
    /**
     * Adds year, month and day strings counting up from the start bounds and sets the lists on the
     * pickers. It then moves selectedCalendar to the profile birthday or, if there is none, to a
     * default date; both are parsed with SimpleDateFormat in Locale.CHINA. On ParseException the
     * trace is printed and the held date keeps its current time.
     */
    public final void populateLists(int lastMonth, int lastDay) {
        for (int year = startYear; year <= endYear; year++) {
            years.add(String.valueOf(year));
        }
        for (int month = startMonth; month <= lastMonth; month++) {
            months.add(formatter.format(month));
        }
        for (int day = startDay; day <= lastDay; day++) {
            days.add(formatter.format(day));
        }
        
        dpvYear.setDataList(years);
        dpvMonth.setDataList(months);
        dpvDay.setDataList(days);
        
        UserProfile userInfo = UserSession.getUserInfo();
        try {
            if (userInfo == null || TextUtils.isEmpty(userInfo.birthday)) {
                Date date = new SimpleDateFormat(Strings.resolve(""), Locale.CHINA).parse(Strings.resolve(""));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                
                //显示默认日期的星座
                tvUserConstellation.setText(ConstellationUtils.getConstellation(date));
                selectedCalendar.setTimeInMillis(calendar.getTimeInMillis());
            } else {
                Date date = new SimpleDateFormat(Strings.resolve(""), Locale.CHINA).parse(userInfo.birthday);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                // These indexes count from the start bounds, and they are set again below from
                // selectedCalendar.
                dpvYear.setSelected(year - startYear);
                dpvMonth.setSelected(month - startMonth);
                dpvDay.setSelected(day - startDay);
    
                tvUserConstellation.setText(ConstellationUtils.getConstellation(date));
                selectedCalendar.setTimeInMillis(calendar.getTimeInMillis());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // the pickers show the held date, with the days of its month
        dpvYear.setSelected(selectedCalendar.get(Calendar.YEAR) - startYear);
        // The month index assumes the month list begins at startMonth, as built above; held month
        // 8 with startMonth 5 is index 3.
        dpvMonth.setSelected(selectedCalendar.get(Calendar.MONTH) + 1 - startMonth);
        // Rebuilds the day list for the held month without a bounce, clamps the day and refreshes
        // the zodiac label.
        updateDays(false, 0);
    
        updateScrollable();
    }
    
    /**
     * Locks a picker whose list holds one entry or none; for example, a single-year range leaves
     * the year picker fixed.
     */
    public final void updateScrollable() {
        boolean canScroll = years.size() > 1;
        dpvYear.setCanScroll(canScroll);
        canScroll = months.size() > 1;
        dpvMonth.setCanScroll(canScroll);
        canScroll = days.size() > 1;
        dpvDay.setCanScroll(canScroll);
    }
    
    public void setAnimEnabled(boolean canShowAnim) {
        dpvYear.setCanShowAnim(canShowAnim);
        dpvMonth.setCanShowAnim(canShowAnim);
        dpvDay.setCanShowAnim(canShowAnim);
    }
    
    public UserInfoEditDialog setListener(EditListener listener) {
        this.listener = listener;
        return this;
    }
    
    @Override
    public void onItemSelected(View view, String text) {
        // Empty text or text that is not a whole number is ignored, and the held date is left
        // unchanged.
        if (view == null || TextUtils.isEmpty(text)) return;
        int tmp;
        try {
            tmp = Integer.parseInt(text);
        } catch (Throwable e) {
            return;
        }
        
        switch (view.getId()) {
            case R.id.dpv_year:
                // Setting the year keeps the month and day fields. updateMonths then clamps the
                // month to that year's range, and after 100 ms the day as well.
                selectedCalendar.set(Calendar.YEAR, tmp);
                updateMonths(true, 100);
                break;
            
            case R.id.dpv_month:
                int oldMonth = selectedCalendar.get(Calendar.MONTH) + 1;
                int delta = tmp - oldMonth;
                
                // add is used instead of set so the day is cut to the new month's length. The 31st
                // moved to month 4 becomes the 30th, whereas a lenient set would roll over to the
                // 1st of month 5. delta is the new month minus the old one, e.g. 4 - 1 = 3.
                selectedCalendar.add(Calendar.MONTH, delta);
                updateDays(true, 100);
                break;
            
            case R.id.dpv_day:
                // A day pick only writes the field; no list is rebuilt.
                selectedCalendar.set(Calendar.DATE, tmp);
                break;
        }
    }
    
    /**
     * Builds the day range for the held year and month. A range inside one month uses startDay to
     * endDay. The start month runs from startDay to the month's length, and the end month from 1
     * to endDay. Other months run from 1 to the length from getActualMaximum, e.g. 29 for February
     * in a leap year.
     */
    public final void updateDays(boolean animate, long animDelay) {
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        int firstDay, lastDay;
        /****************天数限制 起始*******************/
        if (startYear == endYear && startMonth == endMonth) {//起止年月相同
            firstDay = startDay;
            lastDay = endDay;
        } else if (selectedYear == startYear && selectedMonth == startMonth) {
            firstDay = startDay;
            lastDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (selectedYear == endYear && selectedMonth == endMonth) {
            firstDay = 1;
            lastDay = endDay;
        } else {
            firstDay = 1;
            lastDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        /**天数限制 结束*/
        
        days.clear();
        for (int i = firstDay; i <= lastDay; i++) {
            days.add(formatter.format(i));
        }
        dpvDay.setDataList(days);
        // The held day is clamped into the list and written back, so the 31st becomes endDay when
        // the end month is shown; the picker index is its offset from firstDay.
        int selectedDay = clamp(selectedCalendar.get(Calendar.DATE), firstDay, lastDay);
        selectedCalendar.set(Calendar.DATE, selectedDay);
        dpvDay.setSelected(selectedDay - firstDay);
        if (animate) dpvDay.animateBounce();
        
        //更新星座
        updateConstellation();
    }
    
    public final void updateConstellation() {
        tvUserConstellation.setText(ConstellationUtils.getConstellation(selectedCalendar.getTime()));
    }
    
    /**
     * Returns min below the range and max above it, e.g. clamp(31, 1, 30) gives 30; min is tested
     * first.
     */
    public final int clamp(int val, int min, int max) {
        if (val < min) {
            return min;
        } else if (val > max) {
            return max;
        } else {
            return val;
        }
    }
    
    /**
     * Receives the clicks that the view binding forwards for the confirm, close and delete-button
     * ids; close dismisses without calling the listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure://确定
                onConfirm();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.delete_email_btn:
                break;
        }
    }
    
    /**
     * Reports the result without dismissing; the listener receives the dialog as an argument. Mode
     * 1 formats the held date with AppConstants.format and DATE_FORMAT. With no listener set,
     * nothing happens.
     */
    public final void onConfirm() {
        switch (mode) {
            case 0:
                if (listener != null)
                    listener.onNicknameConfirmed(this, editNickname.getText().toString());
                break;
            case 1:
                if (listener != null)
                    listener.onBirthdaySelected(this, AppConstants.format(selectedCalendar.getTime(), AppConstants.DATE_FORMAT));
                break;
        }
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }
    
    /**
     * Both callbacks do nothing by default, so a subclass overrides only the one for the mode it
     * uses.
     */
    public static abstract class EditListener {
        public void onNicknameConfirmed(UserInfoEditDialog dialog, String nickname) {}
        
        public void onBirthdaySelected(UserInfoEditDialog dialog, String birthday) {}
    }
}
