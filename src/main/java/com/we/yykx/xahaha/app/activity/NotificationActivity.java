package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.BaseActivity;
import unnamed.PreferenceFlags;
import unnamed.Strings;

/**
 * Settings screen with two switches whose on/off states are saved as boolean flags through
 * PreferenceFlags. onCreate sets the layout and lets ButterKnife fill the fields through
 * NotificationActivity_ViewBinding. It then restores each switch from its stored flag and saves
 * every later toggle. start launches the screen from any Context with no extras.
 */
public class NotificationActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    public BaseXActionBar actionBar;

    public TextView voiceText;
    public SwitchCompat voiceSwitch;
    public RelativeLayout voiceLay;

    public TextView vibrateText;
    public SwitchCompat vibrateSwitch;
    public RelativeLayout vibrateLay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        // The action bar's text action only closes the screen.
        actionBar.addTextAction(Strings.decode(""), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The switch's state from the layout is the default when no flag has been stored yet.
        voiceSwitch.setChecked(PreferenceFlags.getBoolean(Strings.decode(""), voiceSwitch.isChecked()));
        vibrateSwitch.setChecked(PreferenceFlags.getBoolean(Strings.decode(""), vibrateSwitch.isChecked()));
        // Listeners are attached only after both switches are restored, so restoring the saved
        // state does not fire a listener and write the same value back.
        voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceFlags.putBoolean(Strings.decode(""), isChecked);
            }
        });
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceFlags.putBoolean(Strings.decode(""), isChecked);
            }
        });
    }
}
