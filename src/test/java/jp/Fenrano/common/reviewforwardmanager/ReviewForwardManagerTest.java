/*
 * Checks the review prompt that ReviewForwardManager shows from a comma-separated contents string
 * whose first field is the title. For each button the prompt is opened anew, and the main looper
 * is idled so the dialog exists. The dialog must not be cancelable, so the player can only leave
 * it through a button.
 */
package jp.Fenrano.common.reviewforwardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.stream.Collectors;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReviewForwardManagerTest {

    @Test
    public void eachButtonOfTheUndismissablePromptReportsItsResult() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ReviewForwardManager.setContentsValue("Enjoying?,Please review,OK,Cancel,Later");

        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int button : buttons) {
            // exec builds a new dialog each time, so getLatestDialog returns the one for this
            // round.
            ReviewForwardManager.exec();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Enjoying?", shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Positive, negative and neutral report 0, 1 and 2 to native code, one callback per click
        // in that order.
        assertEquals("ReviewForwardManager.callBackNative(0),ReviewForwardManager.callBackNative(1),"
                + "ReviewForwardManager.callBackNative(2)",
                ShadowLog.getLogsForTag("cocos2dcpp").stream().map(log -> log.msg).collect(Collectors.joining(",")));
    }
}
