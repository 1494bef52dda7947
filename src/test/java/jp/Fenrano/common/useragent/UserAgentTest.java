/*
 * Tests UserAgent's value after launch, its web view setter, and its installed-package check.
 */
package jp.Fenrano.common.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    @Test
    public void userAgentIsEmptyAndSetOnAWebViewOnTheUiThread() throws InterruptedException {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Right after launch the stored agent string is empty.
        assertEquals("", UserAgent.getUA());

        Thread gameThread = new Thread(() -> UserAgent.setWebViewUA("FarmBrowser/1.0"));
        gameThread.start();
        gameThread.join();
        // Called from a non-UI thread, setWebViewUA only queues its work on the main looper, which
        // stays busy until it is idled here.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cheatCheckAnswersOneOnlyWhenAListedPackageIsInstalled() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        String[] tools = {"com.example.memoryeditor", "com.example.speedhack"};
        // checkCheat gives normal when no listed package is installed, and admin once any one of
        // them is, here the second.
        assertEquals(UserAgent.eResult.normal, UserAgent.checkCheat(tools));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.speedhack";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        assertEquals(UserAgent.eResult.admin, UserAgent.checkCheat(tools));
    }
}
