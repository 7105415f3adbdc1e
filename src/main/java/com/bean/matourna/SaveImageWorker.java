/*
 * Saves a picked image into app storage in the background: doWork reads the attachment and
 * iDPassportNo values and a source URI from its input data, decodes the image at that URI, writes
 * it as a JPEG into a file named from those two values, and then toasts the outcome.
 */
package com.bean.matourna;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SaveImageWorker extends Worker {
    String attachment, iDPassportNo;
    Uri latestTempUri;

    public SaveImageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Data data = getInputData();
        attachment = data.getString("attachment");
        iDPassportNo = data.getString("iDPassportNo");
        latestTempUri = Uri.parse(data.getString("latestTempUri"));

        try {
            // The name joins attachment and iDPassportNo with an underscore, so "front" and "123"
            // give front_123.png under DBAdapter.FILES_PATH.
            File file = new File(DBAdapter.FILES_PATH + attachment + "_" + iDPassportNo + ".png");
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext()
                    .getContentResolver(), latestTempUri);
            OutputStream fos = new FileOutputStream(file);
            // Quality 50 of 100 trades image detail for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();

            Log.e("Temp Image location: ", latestTempUri.getPath());
            Log.e("Saved Image location: ", "fos.");

            // Toasts are shown on the main thread; this worker thread has no looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "successfully saved " + attachment
                    + ": " + iDPassportNo, Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "failed to save " + attachment
                    + ": " + iDPassportNo, Toast.LENGTH_SHORT).show());
            e.printStackTrace();
        }

        // Success is returned even after a caught exception, so WorkManager never retries;
        // failures show only through the toast and the stack trace.
        return Result.success();
    }

}
