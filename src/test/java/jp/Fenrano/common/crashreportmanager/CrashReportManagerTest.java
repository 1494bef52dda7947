/*
 * Checks that launching AppActivity starts crash reporting inside the manager's onCreateCall. The
 * four CrashReportManager log lines must appear in exactly this nesting, with the game-start step
 * between start and end.
 */
package jp.Fenrano.common.crashreportmanager;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportManagerTest {

    @Test
    public void launchStartsTheCrashReport() {
        // setup() alone is enough; nothing else is called.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(List.of("onCreateCall() start.", "handleGameStartSmartBeat() start.",
                "handleGameStartSmartBeat() end.", "onCreateCall() end."),
                ShadowLog.getLogsForTag("CrashReportManager").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
