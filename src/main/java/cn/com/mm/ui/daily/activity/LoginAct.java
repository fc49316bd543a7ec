/*
 * Drives the account screen: it shows either the email/password form or a logged-in panel, chosen
 * by whether LoginPrefs holds a non-empty nickname, and adapts the title, icon, back behaviour and
 * a swipe-to-close gesture to the static entryType. Clicks are validated on the UI thread and then
 * handed to runnables (RegisterTask, LoginTask, SinaLoginTask, LogoutTask) started on new threads,
 * each constructed with this activity. The registerEnabled and loginEnabled flags make a second
 * tap do nothing while a submission is pending; they are set back by failed validation, by the
 * static enableRegister and enableLogin helpers and in onStart. The email, password and
 * loginCookie fields carry the accepted credentials to startNickNameAct, which forwards them to
 * NickNameAct and waits for its result.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.favorites.FavoriteManager;
import cn.com.mm.ui.daily.favorites.LoginPrefs;
import cn.com.mm.ui.daily.share.WeiboAuthManager;
import com.umeng.a.a_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginAct extends Activity implements View.OnClickListener {
    private TextView titleText; // 标题
    private RelativeLayout backLayout; // 返回的Layout
    private ImageView logoImage; // logo
    private EditText emailInput, passwordInput; // 邮箱与密码输入框
    private Button loginButton, registerButton; // 登录与注册按钮
    private Button thirdPartyButton;// 第三方登陆
    private TextView hintText;
    private Button switchButton;//切换用户按钮

    private ImageView forgetPwdButton; // 忘记密码按钮

    /**
     * Static, so one value is shared by every instance and survives between launches; onCreate
     * overwrites it only when the intent has extras, and startNickNameAct also uses it as the
     * request code.
     */
    public static int entryType = 1;// 入口的类型 0 : 设置 进入; 1 : 主目录侧边栏进入; 2 : 正文页内按钮进入

    View progressView;

    // 能否注册
    boolean registerEnabled = true;

    // 能否登录
    boolean loginEnabled = true;

    /**
     * Created in onCreate and handed to FavoriteManager together with the handler.
     */
    JsonParser userStore;

    // 主线程的句柄
    Handler handler = new Handler();

    // 显示用的HINT
    String hintOne = "";

    // 如果登录了，就把LOGIN COOKIE记录起来
    String loginCookie = "";

    Context context;
    /**
     * Recomputed by every updateView call from the stored nickname.
     */
    private boolean loggedIn = false; // 是否是登录
    FavoriteManager loginSync;

    /**
     * Two alternative panels; updateView, onActivityResult and the logout click each set one to
     * VISIBLE and the other to GONE.
     */
    View loginView, loggedInView;
    WeiboAuthManager thirdPartyLogin;

    /**
     * Rebuilds the screen from LoginPrefs: a non-null, non-empty nickname counts as logged in and
     * picks the panel, then title and logo follow entryType, and the form fields and hint are
     * refilled from the stored account. loginView, loggedInView, titleText and logoImage are used
     * without null checks, so it must run only after onCreate has looked them up.
     */
    final void updateView() {

        // 获得用户是否已经登录
        if (null != LoginPrefs.getNickname()
                && !LoginPrefs.getNickname().equals(""))
            loggedIn = true;
        else
            loggedIn = false;

        if (loggedIn) {
            loginView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.VISIBLE);
        } else {

            loginView.setVisibility(View.VISIBLE);
            loggedInView.setVisibility(View.GONE);
        }
        // Example: entryType 2 first takes the else branch and gets the sliding-menu icon, then
        // the check below swaps in the back arrow, so entry types 0 and 2 end with the arrow and
        // entry type 1 with the menu icon.
        int resource = R.drawable.daily_back_arrow;
        if (LoginAct.entryType == 0) {  // 设置进入
            resource = R.drawable.daily_back_arrow;
            titleText.setText(R.string.daily_setting_text);
        } else { // 侧边栏进入
            if (MyApp.isWideScreen())
                resource = R.drawable.daily_sliding_menu_1280x720;
            else
                resource = R.drawable.daily_sliding_menu;
            titleText.setText(R.string.reg_or_login_text);
        }

        if (LoginAct.entryType == 2) { // 文章进入
            titleText.setText(R.string.reg_or_login_text);
            resource = R.drawable.daily_back_arrow;
        }
        logoImage.setImageResource(resource);

        if (null != emailInput) {
            // 设置账号
            emailInput.setText(LoginPrefs.getEmail());
            // Puts the cursor after the filled-in address so typing continues at the end.
            emailInput.setSelection(emailInput.getText().length());
        }


        // 设置密码
        if (null != passwordInput) {
            passwordInput.setText(LoginPrefs.getPassword());
        }

        if (null != hintText) {
            hintText.setText(""
                    + LoginPrefs.getNickname()
                    + "，"
                    + "您可以评论和转发文章，在不同设备间同步收藏夹。");
        }
    }

    /**
     * 验证输入的邮箱地址是否合法。
     */
    private static boolean validateEmail(String email) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(email);
        // find() succeeds when the pattern occurs anywhere in the input, unlike matches(), which
        // would need the whole string to match.
        return m.find();

    }

    /**
     * 验证字符串是否为字母和数字
     */
    private static boolean validatePassword(String password) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(password);
        // Same find()-based check as validateEmail; the click handlers pass the password before
        // trimming it.
        return m.find();
    }

    /**
     * 用第三方授权信息开线程登录.
     */
    final void startLogin(final String userId, final String accessToken,
                                 final String expiresIn) {
        // Called from the third-party click when the stored session is still valid; the login runs
        // off the UI thread and SinaLoginTask receives this activity along with the user id, token
        // and expiry.
        Thread task = new Thread(new SinaLoginTask(this, userId, accessToken, expiresIn));
        task.start();
    }

    /**
     * 打开设置昵称页面
     */
    static void startNickNameAct(LoginAct act) {
        // Static and package-private, taking the activity as a parameter; it reads the credentials
        // and cookie stored on that activity, so those fields must be set before it is called.
        Intent intent = new Intent(act.context, NickNameAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("email", act.email);
        bundle.putString("password", act.password);
        bundle.putString("login_cookie", act.loginCookie);
        intent.putExtras(bundle);
        // The request code is entryType, so onActivityResult sees 2 only when this screen was
        // opened from an article.
        act.startActivityForResult(intent, entryType);
        // When hosted inside a parent activity, the transition is applied on the parent.
        if (null != act.getParent()) {
            act.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
        } else {
            act.overridePendingTransition(R.anim.push_left_in, R.anim.stand);
        }
    }

    /**
     * Re-arms registration; the click handler leaves registerEnabled false once a RegisterTask has
     * started.
     */
    static void enableRegister(LoginAct act) {
        act.registerEnabled = true;
    }

    /**
     * Re-arms login; the flag is shared by the email login and the third-party button.
     */
    static void enableLogin(LoginAct act) {
        act.loginEnabled = true;
    }

    /**
     * Raw screen coordinates in pixels and wall-clock times in milliseconds of the last touch down
     * and up, kept between events for the swipe check.
     */
    float upX = 0, upY = 0;
    float downX = 0, downY = 0;
    long downTime = 0, upTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The swipe gesture is only checked when the screen came from settings or an article;
        // entry type 1 passes every event straight through.
        if (LoginAct.entryType == 2 || LoginAct.entryType == 0) {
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
                    // atan(dy/dx) gives the swipe's angle from horizontal. Example: down
                    // (100,200), up (300,250): dx 200 > 150 and atan(50/200) ≈ 0.245 < π/4 ≈
                    // 0.785, so the screen closes; up at (300,450) gives atan(1.25) ≈ 0.896 and
                    // nothing happens.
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
        } else {
            return super.dispatchTouchEvent(ev);
        }

        // Every path ends in super.dispatchTouchEvent, so child views still receive all touches,
        // including the one that closed the screen.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from an article entry, so this screen closes as well; any other
        // code switches to the logged-in panel and refreshes it from LoginPrefs.
        if (requestCode == 2) {
            finish();
            overridePendingTransition(R.anim.stand,
                    R.anim.push_right_out);
        } else {
            loginView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.VISIBLE);
            updateView();
        }
        // Favorites are synced after either outcome, whatever resultCode is.
        loginSync.syncFavorites();
    }

    @Override
    public void onClick(View v) {
        // Local logout happens before the network call: a Sina account loses every stored field,
        // an email account keeps email and password so the form stays prefilled, and both get the
        // flag set to false.
        if (v == switchButton) {
            // the task keeps the login cookie, which is cleared below
            LogoutTask logout = new LogoutTask(this);
            // From settings, updateView recomputes everything; from other entries only the panels
            // are swapped, leaving title and fields as they were.
            if (LoginAct.entryType == 0) {
                if (LoginPrefs.isSina()) {
                    LoginPrefs.saveLogin("", "", "", "", false);
                } else {
                    LoginPrefs.saveLogin(LoginPrefs.getEmail(),
                            LoginPrefs.getPassword(), "", "", false);
                }
                this.updateView();
            } else {
                loginView.setVisibility(View.VISIBLE);
                loggedInView.setVisibility(View.GONE);
                if (LoginPrefs.isSina()) {
                    LoginPrefs.saveLogin("", "", "", "", false);
                } else {
                    LoginPrefs.saveLogin(LoginPrefs.getEmail(),
                            LoginPrefs.getPassword(), "", "", false);
                }
            }
            // The network logout starts on its own thread only after the preferences have been
            // rewritten.
            new Thread(logout).start();
            return;
        }
        // The reset screen receives the address typed in the form; an empty or rejected address
        // stops here with a toast.
        if (v == forgetPwdButton) {
            String forgetEmail = "";
            Editable emailText = emailInput.getText();
            if (null != emailText) {
                forgetEmail = emailText.toString();
                if (forgetEmail.equals("")) {
                    // 如果为空
                    Toast tempToast = Toast.makeText(LoginAct.this, "邮件不能为空",
                            Toast.LENGTH_SHORT);
                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                    tempToast.show();
                    return;
                } else {
                    // 判断邮箱是否合法
                    if (!validateEmail(forgetEmail)) {
                        Toast tempToast = Toast.makeText(LoginAct.this,
                                "", Toast.LENGTH_SHORT);
                        tempToast.setGravity(Gravity.CENTER, 0, 0);
                        tempToast.show();
                        return;
                    }
                }
            } else {
                Toast tempToast = Toast.makeText(LoginAct.this, "邮件不能为空",
                        Toast.LENGTH_SHORT);
                tempToast.setGravity(Gravity.CENTER, 0, 0);
                tempToast.show();
            }
            // Trimmed only after validation, so the checks above also saw surrounding spaces.
            forgetEmail = forgetEmail.trim();
            Intent intent = new Intent(this, ForgetPWDAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("email", forgetEmail);
            intent.putExtras(bundle);
            startActivity(intent);
            if (null != getParent()) {
                getParent().overridePendingTransition(R.anim.alpha_plus,
                        R.anim.stand);
            } else {
                overridePendingTransition(R.anim.alpha_plus,
                        R.anim.stand);
            }
            return;
        }
        // registerEnabled is cleared before validating so a repeated tap is ignored; every failing
        // check sets it back to true before returning, while success leaves it false until
        // enableRegister or onStart runs.
        if (v == registerButton) {
            Editable emailText = emailInput.getText();

            if (registerEnabled) {

                registerEnabled = false;
                if (null != emailText) {
                    String email = emailText.toString();
                    if (email.equals("")) {
                        // 如果为空
                        Toast tempToast = Toast.makeText(LoginAct.this, "邮件不能为空",
                                Toast.LENGTH_SHORT);
                        tempToast.setGravity(Gravity.CENTER, 0, 0);
                        tempToast.show();
                        registerEnabled = true;
                        return;
                    } else {
                        // 判断邮箱是否合法
                        if (!validateEmail(email)) {
                            Toast tempToast = Toast.makeText(LoginAct.this,
                                    "", Toast.LENGTH_SHORT);
                            tempToast.setGravity(Gravity.CENTER, 0, 0);
                            tempToast.show();
                            registerEnabled = true;
                            return;
                        }

                        // 获得密码
                        Editable passwordText = passwordInput.getText();
                        if (null != passwordText) {
                            String password = passwordText.toString();
                            if ((password.equals(""))) {
                                Toast tempToast = Toast.makeText(LoginAct.this,
                                        "密码不能为空", Toast.LENGTH_SHORT);
                                tempToast.setGravity(Gravity.CENTER, 0, 0);
                                tempToast.show();
                                registerEnabled = true;
                                return;
                            } else {
                                // 判断密码是否合法
                                if (!validatePassword(password)) {
                                    Toast tempToast = Toast.makeText(LoginAct.this,
                                            "密码只能由字母数字组成,请重新输入",
                                            Toast.LENGTH_SHORT);
                                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                                    tempToast.show();
                                    registerEnabled = true;
                                    return;
                                }
                                // Length is counted after trimming, e.g. " abc12 " becomes
                                // "abc12", 5 characters, and is rejected.
                                if (password.trim().length() < 6) {

                                    Toast tempToast = Toast.makeText(LoginAct.this,
                                            "密码不能低于6位,请重新输入",
                                            Toast.LENGTH_SHORT);
                                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                                    tempToast.show();
                                    registerEnabled = true;
                                    return;
                                }

                                // Trimmed values are stored on the activity, where the task and
                                // startNickNameAct read them.
                                this.email = email.trim();
                                this.password = password.trim();
                                progressView.setVisibility(View.VISIBLE);
                                RegisterTask task = new RegisterTask(this);
                                Thread thread = new Thread(task);
                                thread.start();// 开线程注册
                                return;
                            }
                        } else {
                            Toast tempToast = Toast.makeText(LoginAct.this, "密码不能为空",
                                    Toast.LENGTH_SHORT);
                            tempToast.setGravity(Gravity.CENTER, 0, 0);
                            tempToast.show();
                            registerEnabled = true;
                            return;
                        }

                    }

                } else {
                    Toast tempToast = Toast.makeText(LoginAct.this, "邮件不能为空",
                            Toast.LENGTH_SHORT);
                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                    tempToast.show();
                    registerEnabled = true;
                    return;
                }

            }

        }
        // Same validation order as registration (empty email, email format, empty password,
        // password format, trimmed length under 6), guarded by loginEnabled instead.
        if (v == loginButton) {

            Editable emailText = emailInput.getText();

            if (loginEnabled) {

                loginEnabled = false;
                if (null != emailText) {
                    String email = emailText.toString();
                    if (email.equals("")) {
                        // 如果为空
                        Toast tempToast = Toast.makeText(LoginAct.this, "邮件不能为空",
                                Toast.LENGTH_SHORT);
                        tempToast.setGravity(Gravity.CENTER, 0, 0);
                        tempToast.show();
                        loginEnabled = true;
                        return;
                    } else {
                        // 判断邮箱是否合法
                        if (!validateEmail(email)) {
                            Toast tempToast = Toast.makeText(LoginAct.this,
                                    "", Toast.LENGTH_SHORT);
                            tempToast.setGravity(Gravity.CENTER, 0, 0);
                            tempToast.show();
                            loginEnabled = true;
                            return;
                        }

                        // 获得密码
                        Editable passwordText = passwordInput.getText();
                        if (null != passwordText) {
                            String password = passwordText.toString();
                            if ((password.equals(""))) {
                                Toast tempToast = Toast.makeText(LoginAct.this,
                                        "密码不能为空", Toast.LENGTH_SHORT);
                                tempToast.setGravity(Gravity.CENTER, 0, 0);
                                tempToast.show();
                                loginEnabled = true;
                                return;
                            } else {
                                // 判断密码是否合法
                                if (!validatePassword(password)) {
                                    Toast tempToast = Toast.makeText(LoginAct.this,
                                            "密码只能由字母数字组成,请重新输入",
                                            Toast.LENGTH_SHORT);
                                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                                    tempToast.show();
                                    loginEnabled = true;
                                    return;
                                }
                                if (password.trim().length() < 6) {
                                    Toast tempToast = Toast.makeText(LoginAct.this,
                                            "密码不能低于6位,请重新输入",
                                            Toast.LENGTH_SHORT);
                                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                                    tempToast.show();
                                    loginEnabled = true;
                                    return;
                                }

                                this.email = email.trim();
                                this.password = password.trim();
                                progressView.setVisibility(View.VISIBLE);
                                LoginTask task = new LoginTask(this);
                                Thread thread = new Thread(task);
                                thread.start();// 开线程登录
                                return;
                            }
                        } else {
                            Toast tempToast = Toast.makeText(LoginAct.this, "密码不能为空",
                                    Toast.LENGTH_SHORT);
                            tempToast.setGravity(Gravity.CENTER, 0, 0);
                            tempToast.show();
                            loginEnabled = true;
                            return;
                        }

                    }

                } else {
                    Toast tempToast = Toast.makeText(LoginAct.this, "邮件不能为空",
                            Toast.LENGTH_SHORT);
                    tempToast.setGravity(Gravity.CENTER, 0, 0);
                    tempToast.show();
                    loginEnabled = true;
                    return;
                }

            }

        } else if (v == thirdPartyButton) {



            // Shares loginEnabled with the email login, so a pending login of one kind blocks the
            // other; this branch does not set the flag back itself.
            if (loginEnabled) {
                loginEnabled = false;
                // Created on first use and kept for later taps.
                if (thirdPartyLogin == null) {
                    thirdPartyLogin = new WeiboAuthManager(this);
                }

                // 判断是否已经登录
                if (thirdPartyLogin.isSessionValid()) {
                    String token, userId, expirationDate;
                    WeiboAuthManager weiboService = thirdPartyLogin;
                    token = weiboService.getAccessToken();
                    userId = weiboService.getUserId();
                    expirationDate = weiboService.getExpiresIn();
                    startLogin(userId, token, expirationDate);
                } else {
                    LoginListenerImpl rootListener = new LoginListenerImpl(this);
                    thirdPartyLogin.login(rootListener, null);
                }
            }
        } else if (v == backLayout) {
            // From the sidebar entry the back area broadcasts a request for the sliding menu
            // instead of closing the screen.
            if(entryType == 1 ){
                sendBroadcast(new Intent("action.sliding.menu.clicked"));
            }else {
                finish();
                overridePendingTransition(R.anim.stand,
                        R.anim.push_right_out);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wide screens get their own layout; the null checks below let a layout leave out some of
        // the buttons.
        if (MyApp.isWideScreen()) {
            setContentView(R.layout.daily_reg_or_login_1280x720);
        } else {
            setContentView(R.layout.daily_reg_or_login);
        }

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Bundle.getInt returns 0 for a missing key, which selects the settings entry;
                // without any extras the static value from the previous launch is kept.
                entryType = bundle.getInt("come_in_type");
            }
        }

        userStore = new JsonParser();
        // The handler is bound to the thread that constructed this activity.
        loginSync = new FavoriteManager(this, userStore, handler);
        context = this;
        loginView = findViewById(R.id.login_view);
        loggedInView = findViewById(R.id.logged_in_view);
        emailInput = (EditText) findViewById(R.id.login_email);
        passwordInput = (EditText) findViewById(R.id.login_password);
        registerButton = (Button) findViewById(R.id.login_register_button);
        loginButton = (Button) findViewById(R.id.login_commit_button);
        thirdPartyButton = (Button) findViewById(R.id.login_third_party_commit_button);
        logoImage = (ImageView) findViewById(R.id.logo_img);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        progressView = findViewById(R.id.pro_layout);
        forgetPwdButton = (ImageView) findViewById(R.id.login_forget_pwd_button);
        titleText = (TextView) findViewById(R.id.title_txt);

        //侧边栏内容
        hintText = (TextView) findViewById(R.id.txt_hint_from_sliding);
        switchButton = (Button) findViewById(R.id.logout_button_from_sliding);

        if (null != registerButton) {
            registerButton.setOnClickListener(this);
        }
        if (null != loginButton) {
            loginButton.setOnClickListener(this);
        }
        if (null != thirdPartyButton) {
            thirdPartyButton.setOnClickListener(this);
        }
        if (null != backLayout) {
            backLayout.setOnClickListener(this);
        }
        if (null != forgetPwdButton) {
            forgetPwdButton.setOnClickListener(this);
        }

        if (null != switchButton) {
            switchButton.setOnClickListener(this);
        }

        // Runs after every view lookup because updateView uses the views directly.
        this.updateView();

        AnalyticsTracker.trackCatalogEnter(this, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // While the progress overlay is showing, back only hides it and the screen stays open;
            // any running thread is left alone here.
            if (progressView.getVisibility() == View.VISIBLE) {
                progressView.setVisibility(View.GONE);
            } else {

                finish();
                overridePendingTransition(R.anim.stand,
                        R.anim.push_right_out);
            }
            // Returning true consumes the key so the default back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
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

    /**
     * Trimmed credentials from the last register or login click that passed validation; read by
     * startNickNameAct.
     */
    String email = "";

    String password = "";

    @Override
    protected void onStart() {

        // onStart runs each time the screen becomes visible, e.g. on returning from NickNameAct or
        // the reset screen, so both submit flags are re-armed there.
        super.onStart();
        //防止快速点击时重发请求
        registerEnabled = true;
        loginEnabled = true;
    }

}
