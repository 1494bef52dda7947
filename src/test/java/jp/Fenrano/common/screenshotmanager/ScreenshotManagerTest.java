/*
 * Tests ScreenshotManager's save-to-album and share flows on a launched AppActivity, with
 * WRITE_EXTERNAL_STORAGE granted or denied per test. Results reach native code as log lines under
 * cocos2dcpp, which nativeCalls reads after idling the main looper, since callbacks are posted
 * there. Each save test copies the same three-byte file from the cache folder into the album
 * folder under DCIM.
 */
package jp.Fenrano.common.screenshotmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotManagerTest {
    private AppActivity activity;
    private File album;
    private File shot;

    @Before
    public void launch() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Only the DCIM parent is created; the album folder itself is left for the save to create,
        // which the first test relies on.
        album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/MagicalFarm/");
        album.getParentFile().mkdirs();
        shot = new File(activity.getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
    }

    private void grant(boolean granted) {
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private static List<String> nativeCalls() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Acts out the system answering the permission request with the SCREEN_SHOT code, for one
     * permission and one result.
     */
    private void answerPermission(int result) {
        activity.onRequestPermissionsResult(AppActivity.RequestPermissionsCode.SCREEN_SHOT.getCode(),
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {result});
    }

    @Test
    public void screenshotIsCopiedToTheAlbumAndScanned() throws Exception {
        grant(true);
        ScreenshotManager.screenshotSaveToAlbumInJava(shot.getPath(), "farm.png");

        assertEquals(List.of("ScreenshotManager.callBackNative(0)"), nativeCalls());
        // The album copy must match the source byte for byte, and the media scanner must be given
        // its full path under external storage.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(album, "farm.png").toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(
                Environment.getExternalStorageDirectory() + "/DCIM/MagicalFarm/farm.png"));
    }

    @Test
    public void saveErrorsReportTheirCodes() throws Exception {
        grant(true);
        // In call order, an empty source path, a missing source file, a target name already taken
        // by a directory and a denied permission report -3310, -3300, -3305 and -3400.
        ScreenshotManager.screenshotSaveToAlbumInJava("", "farm.png");
        ScreenshotManager.screenshotSaveToAlbumInJava(shot.getPath() + ".missing", "farm.png");
        new File(album, "taken").mkdirs();
        ScreenshotManager.screenshotSaveToAlbumInJava(shot.getPath(), "taken");

        grant(false);
        ScreenshotManager.screenshotSaveToAlbumInJava(shot.getPath(), "farm.png");
        answerPermission(PackageManager.PERMISSION_DENIED);

        assertEquals(List.of("ScreenshotManager.callBackNative(-3310)", "ScreenshotManager.callBackNative(-3300)",
                "ScreenshotManager.callBackNative(-3305)", "ScreenshotManager.callBackNative(-3400)"), nativeCalls());
    }

    @Test
    public void permissionGrantedLaterRunsTheWaitingSave() {
        grant(false);
        // With permission denied the save waits: nothing is reported, and a permission request
        // with the SCREEN_SHOT code is made.
        ScreenshotManager.screenshotSaveToAlbumInJava(shot.getPath(), "farm.png");
        assertEquals(List.of(), nativeCalls());
        assertEquals(AppActivity.RequestPermissionsCode.SCREEN_SHOT.getCode(),
                shadowOf(activity).getLastRequestedPermission().requestCode);

        // Granting permission runs the waiting save with the same paths, so success is reported
        // only now and the file appears.
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("ScreenshotManager.callBackNative(0)"), nativeCalls());
        assertTrue(new File(album, "farm.png").exists());
    }

    @Test
    public void shareOpensAChooserAndItsResultReachesNative() throws Exception {
        grant(true);
        album.mkdirs();
        Files.write(new File(album, "farm.png").toPath(), new byte[] {1, 2, 3});
        // The image is named relative to the album, so the test writes it there first.
        ScreenshotManager.postWithImageInJava("My farm", "farm.png", "Share with");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for a result with code 20001 and wraps a send intent carrying the
        // text and a file URI of the album image.
        assertEquals(20001, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("My farm", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File(album, "farm.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A result for 20001 produces callBackNative2 with no argument. An empty file name fails
        // with -3310, as an empty save path does.
        activity.onActivityResult(20001, AppActivity.RESULT_OK, null);
        ScreenshotManager.postWithImageInJava("My farm", "", "Share with");
        assertEquals(List.of("ScreenshotManager.callBackNative2()", "ScreenshotManager.callBackNative(-3310)"), nativeCalls());
    }
}
