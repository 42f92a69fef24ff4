package com.miremex.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "get captcha" button of the login, register and mobile screens. While a request runs
 * (busy) and during the 60 s countdown after a code was sent it is off; otherwise it is on when
 * the screen says so (setGetCodeButtonEnabled, i.e. a mobile number is entered).
 */
public class GetCodeButton extends Button {

    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * What the screen last asked for; applied again when a request or countdown ends.
     */
    private boolean canEnable = false;
    /**
     * True from busy or beginCountDown until changeToRetry; meanwhile setGetCodeButtonEnabled only
     * records the wish.
     */
    private boolean isWaiting = false;
    private int secondsLeft;

    private final Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            // Runs once a second: from 60 the first tick shows 59, and at 0 it hands over to
            // changeToRetry.
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(secondsLeft + "秒后重新获取");
                postDelayed(this, 1000);
            } else {
                changeToRetry();
            }
        }
    };

    public GetCodeButton(Context context) {
        this(context, null);
    }

    public GetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("获取验证码");
        }
        // Off until the screen enables it, e.g. once a mobile number is entered.
        setEnabled(false);
    }

    /**
     * Whether the screen allows a request; it takes effect once no request or countdown runs.
     */
    public void setGetCodeButtonEnabled(boolean enabled) {
        canEnable = enabled;
        if (!isWaiting) {
            setEnabled(enabled);
        }
    }

    /**
     * A code request has started.
     */
    public void busy() {
        // Drops any pending tick, so a countdown cannot keep running under the busy state.
        removeCallbacks(countDownTick);
        isWaiting = true;
        setEnabled(false);
        setText("正在发送...");
    }

    /**
     * The code was sent: counts down before another may be asked for.
     */
    public void beginCountDown() {
        // Drops any pending tick, so two countdowns never run at once.
        removeCallbacks(countDownTick);
        isWaiting = true;
        setEnabled(false);
        secondsLeft = COUNT_DOWN_SECONDS;
        setText(secondsLeft + "秒后重新获取");
        postDelayed(countDownTick, 1000);
    }

    /**
     * The request failed or the countdown ended: a new request may be made.
     */
    public void changeToRetry() {
        removeCallbacks(countDownTick);
        isWaiting = false;
        setText("重新获取");
        setEnabled(canEnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown, so no tick runs after the view leaves the window.
        removeCallbacks(countDownTick);
        super.onDetachedFromWindow();
    }
}
