/*
 * Lets a newly registered user choose a nickname: email, password and login cookie arrive as
 * extras from LoginAct, the typed nickname is validated on the UI thread, and a
 * NickNameSubmitRunnable built with this activity then runs on a new thread while the progress
 * overlay shows. The back icon and a rightward swipe both close the screen with a slide-out
 * animation.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import com.umeng.a.a_2;

public class NickNameAct extends Activity implements View.OnClickListener {


    private EditText nickNameInput;   //注册成功后需设置昵称
    private ImageView backButton;
    private Button okButton;    //确定按钮

    View progressView;

    private Context context;

    // 传入的邮箱、密码、cookie
    String email = "";

    String password = "";

    String loginCookie = "";

    // 主线程的句柄
    Handler handler = new Handler();

    // 昵称
    String nickName = "";

    /**
     * Same raw-pixel and millisecond bookkeeping as the swipe detection in LoginAct.
     */
    float upX = 0, upY = 0;
    float downX = 0, downY = 0;
    long downTime = 0, upTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Unlike LoginAct, the swipe check always runs: a rightward drag of more than 150 px
        // within 45° of horizontal closes the screen, e.g. down (50,300) to up (260,340) gives dx
        // 210 and atan(40/210) ≈ 0.19.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // 留空
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getRawX();
                upY = ev.getRawY();
                upTime = System.currentTimeMillis();
                double atanValue = Math.atan(((upY - downY) / (upX - downX)));
                if (downX + 150 < upX && Math.abs(atanValue) < Math.PI / 4) {
                    finish();
                    overridePendingTransition(R.anim.stand,
                            R.anim.push_right_out);
                } else if (upTime - downTime < 400) {
                    if (downX > upX) {
                        if (downX - upX < 30) {
                            float curX = upX;
                            float curY = upY;
                        } else {
                            return super.dispatchTouchEvent(ev);
                        }
                    } else {
                        if (upX - downX < 30) {
                            float curX = upX;
                            float curY = upY;
                        } else {
                            return super.dispatchTouchEvent(ev);
                        }
                    }

                } else {
                    return super.dispatchTouchEvent(ev);
                }
                break;

        }
        // The event always reaches super, even after finish().
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: any space character, empty text, then trimmed length under 2;
        // e.g. "a b" fails the first, "a" the last, and "ab" passes.
        if (v == okButton) {
            Editable nickNameEditable = nickNameInput.getText();

            if (null != nickNameEditable) {
                nickName = nickNameEditable.toString();
                // Because spaces are rejected first, an all-space entry gets the space message
                // rather than the empty one.
                if (nickName.contains(" ")) {
                    Toast tempToast = Toast.makeText(NickNameAct.this,
                            "昵称不能包含空格", Toast.LENGTH_SHORT);
                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                    tempToast.show();
                    return;
                }
                if (nickName.equals("")) {
                    Toast tempToast = Toast.makeText(NickNameAct.this,
                            "昵称不能为空", Toast.LENGTH_SHORT);
                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                    tempToast.show();
                    return;
                }
                if (nickName.trim().length() < 2) {
                    Toast tempToast = Toast.makeText(NickNameAct.this,
                            "昵称不能低于2位,请重新输入", Toast.LENGTH_SHORT);
                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                    tempToast.show();
                    return;
                }
            } else {
                Toast tempToast = Toast.makeText(NickNameAct.this, "昵称不能为空",
                        Toast.LENGTH_SHORT);
                tempToast.setGravity(Gravity.CENTER, 0, 0);
                tempToast.show();
            }

            // 提交昵称
            progressView.setVisibility(View.VISIBLE);
            // Submission runs off the UI thread; the runnable gets this activity, which holds the
            // email, password, loginCookie and nickName fields.
            Thread task = new Thread(new NickNameSubmitRunnable(this));
            task.start();

        } else if (v == backButton) {
            finish();
            overridePendingTransition(R.anim.stand,
                    R.anim.push_right_out);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApp.isWideScreen()) {
            setContentView(R.layout.daily_reg_1280x720);
        } else {
            setContentView(R.layout.daily_reg);
        }

        context = this;

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Bundle.getString returns null for a missing key, so these fields can end up null
                // despite their empty-string defaults.
                email = bundle.getString("email");
                password = bundle.getString("password");
                loginCookie = bundle.getString("login_cookie");

            }
        }

        nickNameInput = (EditText) findViewById(R.id.login_nick_name_edit);
        okButton = (Button) findViewById(R.id.login_nick_name_ok);
        // In this layout the back control is the logo_img view.
        backButton = (ImageView) findViewById(R.id.logo_img);
        progressView = findViewById(R.id.pro_layout);

        // No null checks here, so both layouts must contain these two views.
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    protected void onPause() {

        super.onPause();
        a_2.a(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        a_2.b(this);
    }

}
