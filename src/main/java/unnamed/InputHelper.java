package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a chat input bar between the soft keyboard, the emoji panel, the "more" panel and voice
 * recording. The views are handed over in a fixed order:
 * bindToggleView: the content above the bar (its height is held while the keyboard and a panel swap),
 * then the emoji button; bindPanel: the emoji panel; bindView: the send button, the text field, the
 * bottom layout that holds the panels, the "more" panel, the "more" button, the record button and the
 * voice/keyboard switch.
 */
public class InputHelper {
    private final Activity activity;
    private final List<View> toggleViews = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private View emojiPanel;
    private View content, emojiButton, sendButton, bottomLayout, addPanel, addButton, recordButton, voiceButton;
    private EditText editText;

    private InputHelper(Activity activity) {
        this.activity = activity;
    }

    public static InputHelper create(Activity activity) {
        return new InputHelper(activity);
    }

    public void bindToggleView(View view) {
        toggleViews.add(view);
    }

    public void bindView(View view) {
        views.add(view);
    }

    public void bindPanel(View view) {
        emojiPanel = view;
    }

    private static View at(List<View> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    public void init() {
        content = at(toggleViews, 0);
        emojiButton = at(toggleViews, 1);
        sendButton = at(views, 0);
        editText = (EditText) at(views, 1);
        bottomLayout = at(views, 2);
        addPanel = at(views, 3);
        addButton = at(views, 4);
        recordButton = at(views, 5);
        voiceButton = at(views, 6);

        bottomLayout.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        updateSendButton();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && bottomLayout.isShown()) {
                holdContent();
                setPanelVisible(false);
                showKeyboard();
            }
            return false;
        });
        emojiButton.setOnClickListener(v -> togglePanel(emojiPanel, addPanel));
        addButton.setOnClickListener(v -> togglePanel(addPanel, emojiPanel));
        voiceButton.setOnClickListener(v -> {
            boolean recording = recordButton.getVisibility() != View.VISIBLE;
            recordButton.setVisibility(recording ? View.VISIBLE : View.GONE);
            editText.setVisibility(recording ? View.GONE : View.VISIBLE);
            if (recording) {
                setPanelVisible(false);
                hidePanels();
            } else {
                showKeyboard();
            }
        });
    }

    private void updateSendButton() {
        boolean empty = TextUtils.isEmpty(editText.getText());
        sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        addButton.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    // shows the panel, or goes back to the keyboard if the panel is already shown
    private void togglePanel(View panel, View other) {
        if (recordButton.getVisibility() == View.VISIBLE) {
            recordButton.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        }
        holdContent();
        if (bottomLayout.isShown() && panel.getVisibility() == View.VISIBLE) {
            setPanelVisible(false);
            showKeyboard();
        } else {
            panel.setVisibility(View.VISIBLE);
            other.setVisibility(View.GONE);
            setPanelVisible(true);
        }
    }

    /** Shows or hides the bottom layout with the panels; showing it hides the keyboard. */
    public void setPanelVisible(boolean visible) {
        if (visible) {
            hideKeyboard();
        }
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Hides the keyboard and both panels. */
    public void hidePanels() {
        hideKeyboard();
        emojiPanel.setVisibility(View.GONE);
        addPanel.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(editText);
    }

    // keeps the content's height while the keyboard and a panel swap, so the list doesn't jump
    private void holdContent() {
        if (content == null || !(content.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        final int height = params.height;
        final float weight = params.weight;
        params.height = content.getHeight();
        params.weight = 0f;
        content.requestLayout();
        content.postDelayed(() -> {
            params.height = height;
            params.weight = weight;
            content.requestLayout();
        }, 250);
    }
}
