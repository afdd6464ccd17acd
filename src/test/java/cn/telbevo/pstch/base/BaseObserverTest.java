/*
 * Sends three replies through one BaseObserver under the plain test application. resultCode 1
 * reaches onSuccess, and resultCode 0 with an ordinary message reaches onError. resultCode 0 with
 * the message "login" reaches neither; instead it clears the saved token and starts LoginActivity.
 * That logout finishes on the main looper, which the test idles until the token is gone.
 */
package cn.telbevo.pstch.base;

import android.os.Looper;

import cn.telbevo.pstch.TestApp;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseObserverTest {

    /**
     * Parses JSON shaped like a server reply into the app's Data type.
     */
    private static Data reply(String json) {
        return new Gson().fromJson(json, Data.class);
    }

    @Test
    public void turnsRepliesIntoSuccessErrorAndLogout() throws Exception {
        // A saved token gives the logout something visible to empty.
        SharePrefUtil.getInstance().saveLoginInfo("13800000000", "42", "secret");
        List<String> seen = new ArrayList<>();
        Observable.just(reply("{\"resultCode\":1,\"resultMsg\":\"ok\"}"),
                reply("{\"resultCode\":0,\"resultMsg\":\"班级已满\"}"),
                reply("{\"resultCode\":0,\"resultMsg\":\"login\"}"))
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        seen.add("success " + data.getResultMsg());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        seen.add("error " + resultCode + " " + msg);
                    }
                });
        assertEquals(Arrays.asList("success ok", "error 0 班级已满"), seen);

        // The logout runs on the main thread after a hop through LogoutTask's pool.
        for (int i = 0; i < 200 && !SharePrefUtil.getInstance().getUserToken().isEmpty(); i++) {
            // Up to 200 rounds, 10 ms apart (about 2 s), each idling the main looper; the loop
            // stops as soon as the token is empty.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", SharePrefUtil.getInstance().getUserToken());
        // The next started activity is the one the logout opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
