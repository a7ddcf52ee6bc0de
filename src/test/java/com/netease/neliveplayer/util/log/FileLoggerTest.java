/*
 * Initialises FileLogger with INFO as its minimum level and logs one line at each of four levels.
 * It then polls the log file until the last line appears, and checks that only the INFO, WARN and
 * ERROR lines were written.
 */
package com.netease.neliveplayer.util.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesLinesAtOrAboveTheMinimumLevelToTheLogFile() throws Exception {
        // With Log.INFO as the minimum, debug is below the cutoff and must be dropped.
        FileLogger.init(tmp.getRoot().getPath(), Log.INFO);
        FileLogger.debug("T", "below");
        FileLogger.info("T", "info line");
        FileLogger.warn("T", "warn line");
        FileLogger.error("T", "error line");

        File file = new File(FileLogger.getLogFilePath());
        String text = "";
        // Polls for up to about 5 seconds and waits for the error line because it was logged last.
        // The file is re-read from scratch on each pass.
        for (int i = 0; i < 500 && !text.contains("error line"); i++) {
            Thread.sleep(10);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        // Each line ends with ": tag: message" and a newline; what comes before the tag is not
        // checked.
        assertTrue(text.contains(": T: info line\n"));
        assertTrue(text.contains(": T: warn line\n"));
        assertTrue(text.contains(": T: error line\n"));
        // Checked only after the error line has appeared, so the debug line had its chance to be
        // written.
        assertFalse(text.contains("below"));
    }
}
