/*
 * Collects a nickname, sex, birth date and avatar on a screen the back key cannot leave, then
 * restarts the main screen once the profile is saved. Three PickerViews form a date picker bounded
 * by a date parsed at start and the current time. Every picker change writes into
 * selectedCalendar, and the change then runs through updateMonths, updateDays and
 * updateConstellation in that order to rebuild the dependent lists and the label. The avatar goes
 * from a picker dialog to ImageUploader and then to loadHeadImg, which shows the image and saves
 * its URL on its own, apart from the submit call that sends name, sex and date.
 */
package com.we.yykx.xahaha.app.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;
import com.we.yykx.xahaha.app.widget.dialog.UserHeadImgDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.AvatarTransformation;
import unnamed.BaseActivity;
import unnamed.ConstellationUtils;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageRequest;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUploader;
import unnamed.KeyboardUtils;
import unnamed.MaxLengthFilter;
import unnamed.MediaItem;
import unnamed.PickedMedia;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/**
 * 基本信息
 */
public class UserInitProfileActivity extends BaseActivity implements PickerView.OnSelectListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Pool of first halves for generated nicknames, decoded once when the class loads. An index is
     * drawn with Random.nextInt(length), so the array must hold at least one entry or nextInt
     * throws IllegalArgumentException.
     */
    public static String[] randomNamePrefixes = {Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode("")};

    /**
     * Pool of second halves, drawn independently of the prefix index. A generated name is one
     * prefix and one suffix joined by a format string, so the number of possible names is the
     * product of the two array lengths.
     */
    public static String[] randomNameSuffixes = {Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")};

    /**
     * Submit button. onCheckedChanged marks it selected as soon as a sex is chosen, and its click
     * validates the choice and sends the profile.
     */
    @BindView(R.id.enter_x_haha)
    public TextView enterXHaha;
    /**
     * The position of an entry in this picker is the year minus minYear, because yearOptions runs
     * from minYear up to maxYear with no gaps.
     */
    @BindView(R.id.dpv_year)
    public PickerView dpvYear;
    /**
     * The position here is the month minus the first month in monthOptions, which is not always 1;
     * updateMonths narrows the list at the bounding years.
     */
    @BindView(R.id.dpv_month)
    public PickerView dpvMonth;
    /**
     * The position here is the day minus the first day in dayOptions, which updateDays raises to
     * minDay only in the earliest month.
     */
    @BindView(R.id.dpv_day)
    public PickerView dpvDay;
    /**
     * Shows the sign for the held date; updateDays refreshes it after every rebuild of the day
     * list.
     */
    @BindView(R.id.tv_user_constellation)
    public TextView tvUserConstellation;
    @BindView(R.id.iv_head_bg)
    public ImageView ivHeadBg;
    @BindView(R.id.iv_default_head)
    public ImageView ivDefaultHead;
    /**
     * Holds at most 16 characters through MaxLengthFilter. Losing focus hides the keyboard, so a
     * tap elsewhere only has to clear focus.
     */
    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.iv_random_name)
    public ImageView ivRandomName;
    @BindView(R.id.lottie_random_name)
    public LottieAnimationView lottieRandomName;
    @BindView(R.id.rg_sex)
    public RadioGroup rgSex;
    @BindView(R.id.rb_sex_boy)
    public RadioButton rbSexBoy;
    @BindView(R.id.rb_sex_girl)
    public RadioButton rbSexGirl;
    /**
     * A tap on the background clears focus from the name field, which closes the keyboard through
     * its focus listener.
     */
    @BindView(R.id.ll_body_root)
    public ViewGroup llBodyRoot;

    /**
     * The one record of the chosen birth date: picker selections write to it, the lists are
     * rebuilt from it, and the submit call formats it. It starts at the current time and is then
     * replaced in fillPickerData.
     */
    public Calendar selectedCalendar;
    /**
     * Upper bound of the picker, set to the time at which the picker was built.
     */
    public Calendar nowCalendar;
    /**
     * Lower bound of the picker, parsed from a fixed date string at start.
     */
    public Calendar birthCalendar;

    /**
     * Volatile because the upload callbacks write and read it and then hand it to a Runnable on
     * the UI thread. It keeps the last successful URL across uploads.
     */
    public volatile String uploadedHeadUrl;

    /**
     * The bounds split into fields, with months counted from 1 to 12 rather than Calendar's 0 to
     * 11.
     */
    public int minYear, minDay, minMonth, maxYear, maxDay, maxMonth;
    /**
     * These list instances are reused: each rebuild clears and refills them, then passes the same
     * list to setDataList.
     */
    public List<String> yearOptions = new ArrayList<>();
    public List<String> monthOptions = new ArrayList<>();
    public List<String> dayOptions = new ArrayList<>();
    /**
     * Formats the month and day labels. onItemSelected reads them back with Integer.parseInt, so
     * the pattern must produce text that parses as an int, or a selection is silently ignored.
     */
    public DecimalFormat pickerNumberFormat = new DecimalFormat(Strings.decode(""));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views must exist before the picker setup, so ButterKnife.bind has to run
        // before initDatePickers and initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_user_profile);
        ButterKnife.bind(this);
        initDatePickers();
        initView();
    }

    /**
     * Left empty so the back key cannot close this screen. The user leaves only through a
     * successful submit, which restarts the main screen.
     */
    @Override
    public void onBackPressed() {
        //no-op
    }

    @OnClick({R.id.enter_x_haha, R.id.rb_sex_girl, R.id.rb_sex_boy, R.id.fl_head_img,
            R.id.iv_random_name, R.id.lottie_random_name, R.id.iv_head_bg, R.id.ll_body_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both radio buttons are set explicitly so exactly one stays checked. Clearing the
            // name field's focus also closes the keyboard.
            case R.id.rb_sex_girl:
                etUserName.clearFocus();
                rbSexGirl.setChecked(true);
                rbSexBoy.setChecked(false);
                break;
            case R.id.rb_sex_boy:
                etUserName.clearFocus();
                rbSexGirl.setChecked(false);
                rbSexBoy.setChecked(true);
                break;

            // Taps on the background or the header area only end name editing.
            case R.id.ll_body_root:
            case R.id.iv_head_bg:
                etUserName.clearFocus();
                break;
            // The icon and the animation view both generate a name. The icon is hidden and the
            // animation plays in its place.
            case R.id.lottie_random_name:
            case R.id.iv_random_name:
                ivRandomName.setVisibility(View.GONE);
                lottieRandomName.setVisibility(View.VISIBLE);
                lottieRandomName.playAnimation();

                // Draws a fresh prefix and suffix on each tap; a repeat of an earlier pair is
                // possible.
                Random random = new Random();
                int prefixIndex = random.nextInt(randomNamePrefixes.length);
                int suffixIndex = random.nextInt(randomNameSuffixes.length);
                etUserName.setText(String.format(Strings.decode(""), randomNamePrefixes[prefixIndex], randomNameSuffixes[suffixIndex]));
                // Puts the cursor after the generated text.
                etUserName.setSelection(etUserName.getText().length());
                EventTracker.getInstance().onEvent(Strings.decode(""));
                break;
            // The dialog returns the picked media. A copy of that list goes to uploadHeadImg,
            // which uses only its first item.
            case R.id.fl_head_img:
                EventTracker.getInstance().onEvent(Strings.decode(""));
                new UserHeadImgDialog(this).setListener(new UserHeadImgDialog.ResultListener() {
                    @Override
                    public void onResult(ArrayList<PickedMedia> img) {
                        uploadHeadImg(new ArrayList<>(img));
                    }
                }).show();

                break;
            // With no sex checked, only a toast appears and nothing is sent.
            case R.id.enter_x_haha:
                if (!rbSexBoy.isChecked() && !rbSexGirl.isChecked()) {
                    ToastUtils.show(Strings.decode(""));
                } else {
                    // The event carries one of two values, chosen by which sex button is checked.
                    HashMap<String, String> eventMap = new HashMap<>();
                    if (rbSexBoy.isChecked()) {
                        eventMap.put(Strings.decode(""), Strings.decode(""));
                    } else {
                        eventMap.put(Strings.decode(""), Strings.decode(""));
                    }

                    EventTracker.getInstance().onEventWithParams(Strings.decode(""), eventMap);

                    // Sex is sent as 1 for boy and 2 for girl, and the date is selectedCalendar
                    // formatted with AppConstants.DATE_FORMAT. The name goes as typed; the avatar
                    // is not part of this call because loadHeadImg already saved it.
                    AppManager.getSessionStore().updateProfile(this, true,UserSession2.getUid()
                            , etUserName.getText().toString()
                            , rbSexBoy.isChecked() ? 1 : 2
                            , AppConstants.formatDate(selectedCalendar.getTime(), AppConstants.DATE_FORMAT)
                            , new ResultHandler<UserInfo4>() {
                                @Override
                                public void onSuccess(UserInfo4 response) {
                                    // Success restarts the app's main screen, the only way onward
                                    // from this screen.
                                    MainActivity.restartApp(UserInitProfileActivity.this, false);
                                }

                                @Override
                                public void onError(int errorCode, int subCode, String errorMessage) {
                                    ToastUtils.show(Strings.decode(""));
                                }
                            });
                }


                break;
        }
    }

    /**
     * Sets the bounds from a parsed lower date up to now, tags the three pickers with types 0, 1
     * and 2, and routes their selections to onItemSelected.
     */
    public final void initDatePickers() {
        long minMillis = DateUtils.parseToMillis(Strings.decode(""), false);
        long maxMillis = System.currentTimeMillis();
        birthCalendar = Calendar.getInstance();
        birthCalendar.setTimeInMillis(minMillis);
        nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(maxMillis);
        // Starts at the current time; fillPickerData then replaces it with the stored or default
        // birthday.
        selectedCalendar = Calendar.getInstance();


        dpvYear.setType(0);
        dpvMonth.setType(1);
        dpvDay.setType(2);
        dpvYear.setOnSelectListener(this);
        dpvMonth.setOnSelectListener(this);
        dpvDay.setOnSelectListener(this);


        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 used by every list here.
        minYear = birthCalendar.get(Calendar.YEAR);
        minMonth = birthCalendar.get(Calendar.MONTH) + 1;
        minDay = birthCalendar.get(Calendar.DAY_OF_MONTH);

        maxYear = nowCalendar.get(Calendar.YEAR);
        maxMonth = nowCalendar.get(Calendar.MONTH) + 1;
        maxDay = nowCalendar.get(Calendar.DAY_OF_MONTH);

        // Says how far the bounds span: several years, one year with several months, or one month
        // with several days. If both bounds fall on the same day, no branch runs and
        // fillPickerData is not called.
        boolean moreYear = minYear != maxYear;
        boolean moreMonth = !moreYear && minMonth != maxMonth;
        boolean moreDay = !moreMonth && minDay != maxDay;

        // For example, with bounds of 1950-03-10 and 2024-06-15, moreYear is true and the call
        // becomes fillPickerData(12, 31), since March has 31 days. That gives years 1950 to 2024,
        // months 03 to 12 and days 10 to 31.
        if (moreYear) {
            fillPickerData(12, birthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (moreMonth) {
            fillPickerData(maxMonth, birthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (moreDay) {
            fillPickerData(maxMonth, maxDay);
        }

        // Turns on wrap-around scrolling and animation for all three pickers.
        setLoopScroll(true);
        setShowAnim(true);
    }

    /**
     * The parameters shadow the maxMonth and maxDay fields and give only the last entries of the
     * first month and day lists. Those lists start at minMonth and minDay. updateDays rebuilds the
     * day list at the end of this method, while the month list is rebuilt only when the year
     * picker changes.
     */
    public final void fillPickerData(int maxMonth, int maxDay) {
        for (int i = minYear; i <= maxYear; i++) {
            yearOptions.add(String.valueOf(i));
        }

        for (int i = minMonth; i <= maxMonth; i++) {
            monthOptions.add(pickerNumberFormat.format(i));
        }

        for (int i = minDay; i <= maxDay; i++) {
            dayOptions.add(pickerNumberFormat.format(i));
        }

        dpvYear.setDataList(yearOptions);
        dpvMonth.setDataList(monthOptions);
        dpvDay.setDataList(dayOptions);

        // The starting date is the stored birthday when one exists; otherwise it is a fixed
        // default date string. Both strings are parsed with the same pattern.
        try {
            UserInfo4 userInfo = UserSession2.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.birthday)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Strings.decode(""), Locale.CHINA);

                Date date = simpleDateFormat.parse(userInfo.birthday);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(date.getTime());

                int initYear = c.get(Calendar.YEAR);
                int initMonth = c.get(Calendar.MONTH) + 1;
                int initDay = c.get(Calendar.DAY_OF_MONTH);

                // Each position is an offset from the first entry: a birth year of 1990 with a
                // minYear of 1950 gives index 40. The year and month positions are set again after
                // the try block from selectedCalendar.
                dpvYear.setSelected(initYear - minYear);
                dpvMonth.setSelected(initMonth - minMonth);
                dpvDay.setSelected(initDay - minDay);
                // The label is set here straight from the parsed date, and the updateDays call at
                // the end sets it again.
                tvUserConstellation.setText(ConstellationUtils.getConstellation(date));

                selectedCalendar.setTimeInMillis(c.getTimeInMillis());
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Strings.decode(""), Locale.CHINA);

                // With no stored birthday, the default date string decides both the starting
                // position and the constellation label.
                Date date = simpleDateFormat.parse(Strings.decode(""));
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(date.getTime());

                tvUserConstellation.setText(ConstellationUtils.getConstellation(date));

                selectedCalendar.setTimeInMillis(c.getTimeInMillis());
            }


        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and selectedCalendar keeps the current
            // time, so the pickers below open on today.
            e.printStackTrace();
        }
        // the pickers show the held date, with the days of its month
        dpvYear.setSelected(selectedCalendar.get(Calendar.YEAR) - minYear);
        // The month index subtracts minMonth because the month list built above starts at
        // minMonth.
        dpvMonth.setSelected(selectedCalendar.get(Calendar.MONTH) + 1 - minMonth);
        // Rebuilds the day list for the held month with no animation and no delay, clamps the held
        // day into it, and refreshes the constellation label.
        updateDays(false, 0);

        // A picker with a single entry is made unscrollable.
        updateCanScroll();
    }

    /**
     * Allows scrolling only in pickers that have more than one entry; fillPickerData calls it once
     * its lists are built.
     */
    public final void updateCanScroll() {
        dpvYear.setCanScroll(yearOptions.size() > 1);
        dpvMonth.setCanScroll(monthOptions.size() > 1);
        dpvDay.setCanScroll(dayOptions.size() > 1);
    }

    /**
     * Applies the same wrap-around setting to all three pickers.
     */
    public void setLoopScroll(boolean canLoopScroll) {
        dpvYear.setCanScrollLoop(canLoopScroll);
        dpvMonth.setCanScrollLoop(canLoopScroll);
        dpvDay.setCanScrollLoop(canLoopScroll);
    }

    /**
     * Applies the same animation setting to all three pickers.
     */
    public void setShowAnim(boolean isShowAnim) {
        dpvYear.setCanShowAnim(isShowAnim);
        dpvMonth.setCanShowAnim(isShowAnim);
        dpvDay.setCanShowAnim(isShowAnim);
    }


    @Override
    public void onItemSelected(View view, String text) {
        // Empty or null input is ignored, and so is any text that does not parse as an int.
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }

        int selected;
        try {
            selected = Integer.parseInt(text);
        } catch (Throwable throwable) {
            return;
        }

        switch (view.getId()) {
            case R.id.dpv_year:
                // Calendar is lenient by default, so setting a new year on Feb 29 in a year with
                // no Feb 29 turns into Mar 1 when the field is next read. updateMonths then reads
                // that month, and after 100 ms the days follow.
                selectedCalendar.set(Calendar.YEAR, selected);
                updateMonths(true, 100);
                break;
            case R.id.dpv_month:
                // Moves the month by the difference through add rather than set, because add caps
                // the day at the end of the target month. Moving Jan 31 forward one month gives
                // Feb 28 or 29, whereas set(MONTH) would roll over into March.
                int dMonth = selected - (selectedCalendar.get(Calendar.MONTH) + 1);
                selectedCalendar.add(Calendar.MONTH, dMonth);
                updateDays(true, 100);
                break;
            case R.id.dpv_day:
                // The day list holds only valid days for the held month, so setting the day cannot
                // overflow into the next month.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, selected);
                break;
        }
    }

    /**
     * Chooses the month range from the held year. If both bounds share a year, the range runs from
     * minMonth to maxMonth. In the lower year it starts at minMonth, in the upper year it ends at
     * maxMonth, and otherwise it covers 1 to 12. For example, with a maxYear of 2024 and a
     * maxMonth of 6, choosing 2024 gives 01 to 06, and a held month of 9 is clamped to 6.
     */
    public final void updateMonths(final boolean isAnim, long delay) {
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int startMonth = 1, endMonth = 12;
        if (minYear == maxYear) {
            startMonth = minMonth;
            endMonth = maxMonth;
        } else if (selectedYear == minYear) {
            startMonth = minMonth;
        } else if (selectedYear == maxYear) {
            endMonth = maxMonth;
        }

        monthOptions.clear();
        for (int item = startMonth; item <= endMonth; item++) {
            monthOptions.add(pickerNumberFormat.format(item));
        }

        dpvMonth.setDataList(monthOptions);

        // Clamps the held month into the new range and then moves the calendar to it, so that the
        // calendar and the picker position (month minus startMonth) agree.
        int selectedMonth = clamp(selectedCalendar.get(Calendar.MONTH) + 1, startMonth, endMonth);
        selectedCalendar.add(Calendar.MONTH, selectedMonth - 1 - selectedCalendar.get(Calendar.MONTH)); // keeps the day inside the month
        dpvMonth.setSelected(selectedMonth - startMonth);

        if (isAnim) {
            dpvMonth.animateBounce();
        }


        // The days are rebuilt through the view's message queue after the delay, which lets the
        // month bounce play first. Even with a delay of 0, updateDays runs later and not inline.
        dpvMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDays(isAnim, delay);
            }
        }, delay);
    }

    /**
     * Chooses the day range. If both bounds share a month, it runs from minDay to maxDay. In the
     * lower month it runs from minDay to the month's length, in the upper month from 1 to maxDay,
     * and otherwise from 1 to the month's length. For example, with a lower bound of 1950-03-10,
     * choosing March 1950 gives 10 to 31, and February 2023 gives 1 to 28.
     */
    public final void updateDays(final boolean isAnim, long delay) {
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        int startDay = 1, endDay = 31;
        if (minYear == maxYear && minMonth == maxMonth) {
            startDay = minDay;
            endDay = maxDay;
        } else if (selectedYear == minYear && selectedMonth == minMonth) {
            startDay = minDay;
            endDay = selectedCalendar.getActualMaximum(Calendar.DATE);
        } else if (selectedYear == maxYear && selectedMonth == maxMonth) {
            endDay = maxDay;
        } else {
            endDay = selectedCalendar.getActualMaximum(Calendar.DATE);
        }

        dayOptions.clear();
        for (int item = startDay; item <= endDay; item++) {
            dayOptions.add(pickerNumberFormat.format(item));
        }

        dpvDay.setDataList(dayOptions);
        // Clamps the held day into the list and writes it back so the calendar matches the picker.
        // A held day of 31 against a list ending at 30 becomes 30, at index 29 when the list
        // starts at 1.
        int selectedDay = clamp(selectedCalendar.get(Calendar.DAY_OF_MONTH), startDay, endDay);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        dpvDay.setSelected(selectedDay - startDay);

        if (isAnim) {
            dpvDay.animateBounce();
        }

        // Runs at the end of every day-list rebuild, so the label follows changes to the year and
        // month.
        updateConstellation();
    }

    // Keeps value within [min, max]; below min wins over above max
    public final int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Derives the label from the full held date through ConstellationUtils.
     */
    public final void updateConstellation() {
        tvUserConstellation.setText(ConstellationUtils.getConstellation(selectedCalendar.getTime()));
    }

    /**
     * Hooks the sex group, fills the name field with a random pair, limits it to 16 characters,
     * closes the keyboard when the field loses focus, and then loads the stored avatar.
     */
    public final void initView() {
        rgSex.setOnCheckedChangeListener(this);
        Random random = new Random();
        int prefixIndex = random.nextInt(randomNamePrefixes.length);
        int suffixIndex = random.nextInt(randomNameSuffixes.length);

        etUserName.setFilters(new InputFilter[]{new MaxLengthFilter(16)});

        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(v);
                }
            }
        });
        etUserName.setText(String.format(Strings.decode(""), randomNamePrefixes[prefixIndex], randomNameSuffixes[suffixIndex]));

        UserInfo4 userInfo = UserSession2.getUserInfo();

        // The stored nickname replaces the random one only when it is non-empty and does not
        // contain the user's uid text; otherwise the random name stays.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.nickname) && !userInfo.nickname.contains(userInfo.uid)) {
            etUserName.setText(userInfo.nickname);
        }

        // Puts the cursor after whichever name was set.
        etUserName.setSelection(etUserName.getText().length());

        ((ImageRequest) ImageRequestBuilder.with(this)
                .load(userInfo != null ? userInfo.headimgurl : null).withDefaults())
                .apply(ImageOptions.transform(new AvatarTransformation()))
                .into(ivDefaultHead);
    }

    /**
     * Uploads only the first picked item, so an empty list throws IndexOutOfBoundsException here.
     * When the item's path is empty, its original path is used instead.
     */
    public final void uploadHeadImg(ArrayList<MediaItem> img) {
        MediaItem medium = img.get(0);

        String path = medium.getPath();

        if (TextUtils.isEmpty(path)) {
            path = medium.getOriginalPath();
        }
        // onSuccess only records the online URL, and onFinish then loads it on the UI thread if a
        // URL is set. onProgress and onStart do nothing.
        ImageUploader.upload(UserInitProfileActivity.this, path, new UploadCallback() {
            @Override
            public void onSuccess(String localUrl, String onlineUrl) {
                uploadedHeadUrl = onlineUrl;
            }

            @Override
            public void onProgress(int totalProgress) {

            }

            @Override
            public void onStart(String localUrl) {

            }

            @Override
            public void onFinish() {
                // Checks the field rather than a flag for this upload, so any URL stored earlier
                // also passes this test.
                if (!TextUtils.isEmpty(uploadedHeadUrl)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadHeadImg(uploadedHeadUrl);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed upload only shows a toast; the current avatar stays.
                ToastUtils.show(Strings.decode(""));
            }
        });
    }

    /**
     * Shows the new image at once, using the default header drawable as the fallback, and then
     * saves the URL to the profile. Success needs no further step, and on failure the image stays
     * on screen while a toast reports the error.
     */
    public final void loadHeadImg(String imgUrl) {
        ImageLoader.load(imgUrl, ivDefaultHead, R.drawable.default_header_ic);

        AppManager.getSessionStore().updateHeadImg(this, true,UserSession2.getUid(), imgUrl, new ResultHandler<UserInfo4>() {
            @Override
            public void onSuccess(UserInfo4 response) {
            }

            @Override
            public void onError(int errorCode, int subCode, String errorMessage) {
                ToastUtils.show(Strings.decode(""));
            }
        });

    }

    /**
     * Any change of the checked sex marks the submit button selected, and nothing in this class
     * clears that state again.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        enterXHaha.setSelected(true);
    }
}
