/*
 * Drives the login and register screen by filling its name and password fields and clicking one of
 * its buttons. Each test then checks the toast, the shared AppShareData.userId, and whether the
 * screen finishes. The last test imports MainTabhostActivityTest's static helpers so the same
 * login runs inside the tab host.
 */
package tsou.lib.activity;

import static org.junit.Assert.*;
import static tsou.lib.activity.MainTabhostActivityTest.*;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.base.AppShareData;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;

public class LoadOrRegisterTest extends AppTestCase {
    /**
     * Both fields are set before the click, so the clicked button reads exactly this pair. The
     * button id decides whether this is a login or a register.
     */
    static void send(Activity a, String name, String pass, int button) {
        ((TextView) a.findViewById(R.id.login_name)).setText(name);
        ((TextView) a.findViewById(R.id.login_pass)).setText(pass);
        a.findViewById(button).performClick();
    }

    @Test
    public void emptyFieldOrWrongPasswordLogsNobodyIn() throws Exception {
        LoadOrRegister a = Robolectric.buildActivity(LoadOrRegister.class).setup().get();
        send(a, "test", "", R.id.login_btn);
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        // A wrong password is only rejected after the server answers, so the test waits for the
        // toast instead of asserting at once. Afterwards the user id must still be empty and the
        // screen must stay open.
        send(a, "test", "654321", R.id.login_btn);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppShareData.userId);
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerLogsInAndFinishes() throws Exception {
        LoadOrRegister a = Robolectric.buildActivity(LoadOrRegister.class).setup().get();
        send(a, "新用户", "abc", R.id.register_btn);
        waitFor(() -> a.isFinishing());
        assertNotEquals("", AppShareData.userId);
    }

    @Test
    public void loginInTypeTabShowsThatList() throws Exception {
        BottomType[] types = TsouConfig.TAB_BOTTOM_TYPE;
        // TAB_BOTTOM_TYPE is static and shared by all tests, so it is swapped for a two-tab layout
        // here and restored in finally. With this layout, tab 1 is the comment tab.
        TsouConfig.TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.COMMENT };
        try {
            MainTabhostActivity a = start();
            tab(a, 1).performClick();
            // The login form shown inside tab 1 is reached through cur. Logging in replaces it
            // with a list screen whose ExtraType is comment.
            send(cur(a), "test", "123456", R.id.login_btn);
            waitFor(() -> cur(a) instanceof TsouListActivity);
            assertEquals("comment", cur(a).getIntent().getStringExtra("ExtraType"));
            assertEquals("1", AppShareData.userId);
        } finally {
            TsouConfig.TAB_BOTTOM_TYPE = types;
        }
    }
}
