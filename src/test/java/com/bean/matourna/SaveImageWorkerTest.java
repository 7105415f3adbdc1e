/*
 * Runs SaveImageWorker through WorkManager on a PNG that the test writes into the cache directory.
 * The worker's output file name is built from the attachment and iDPassportNo inputs, and its
 * first two bytes must be 0xFF 0xD8, the JPEG start marker, so the image is expected to be
 * re-encoded as JPEG.
 */
package com.bean.matourna;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Native graphics make Bitmap compression produce real encoded bytes, which both the input file
 * and the checked output rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImageWorkerTest extends AppHost {
    @Test
    public void writesTheImageItIsGivenUnderTheFilesPath() throws Exception {
        File picture = new File(app().getCacheDir(), "evidence.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // launch starts androidx.startup's provider, which starts WorkManager, so it has to run
        // before getInstance.
        launch();
        WorkManager.getInstance(app()).enqueue(new OneTimeWorkRequest.Builder(SaveImageWorker.class)
                .setInputData(new Data.Builder().putString("attachment", "evidence").putString("iDPassportNo", "12345678")
                        .putString("latestTempUri", Uri.fromFile(picture).toString()).build()).build());

        File saved = new File(DBAdapter.FILES_PATH + "evidence_12345678.png");
        // The worker runs off the main thread, so the test polls until the file has content.
        waitUntil("the saved image", () -> saved.length() > 0);
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }
}
