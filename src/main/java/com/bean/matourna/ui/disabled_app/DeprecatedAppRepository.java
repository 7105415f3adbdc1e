package com.bean.matourna.ui.disabled_app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.APIResponse;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server whether this build is still allowed and shows a dated warning when deprecation
 * is near.
 */
public class DeprecatedAppRepository {
    private static final String PREF_LAST_WARNING_TIME = "last_deprecation_warning_time";
    private static final long WARNING_THRESHOLD_DAYS = 14; // Show warning 14 days before deprecation
    /**
     * Warnings are rate-limited through a timestamp kept in the "PREFERENCES" shared preferences
     * file.
     */
    private static final long MIN_INTERVAL_BETWEEN_WARNINGS = TimeUnit.DAYS.toMillis(1); // Minimum 1 day between warnings

    private Context context;
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the LiveData gets exactly one value later, on the main thread, from
     * whichever Retrofit callback runs.
     */
    public MutableLiveData<ValidityCheckResponse> checkDeprecationStatus() throws Exception {
        MutableLiveData<ValidityCheckResponse> data = new MutableLiveData<>();
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0);

        // Prepare request data
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("version_code", String.valueOf(packageInfo.versionCode));
        requestBody.put("version_name", packageInfo.versionName);
        // The build is identified to the server by version code, version name and a hash of the
        // installed APK file.
        requestBody.put("fingerprint", getCertificateSHA256Fingerprint());

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        // Create a Call
        Call<APIResponse<ValidityCheckResponse>> call = apiInterface.checkDeprecationStatus(requestBody);

        // Asynchronously execute the call
        call.enqueue(new Callback<APIResponse<ValidityCheckResponse>>() {
            @Override
            public void onResponse(@NonNull Call<APIResponse<ValidityCheckResponse>> call,
                                   @NonNull Response<APIResponse<ValidityCheckResponse>> response)
            {
                ValidityCheckResponse validityResponse = new ValidityCheckResponse();
                APIResponse<ValidityCheckResponse> apiResponse = response.body();

                // A missing body or non-2xx status counts as deprecated, so the app fails closed.
                if (response.isSuccessful() && response.body() != null) {
                    validityResponse.details = apiResponse.getDetail();
                    Log.d("morgan bug 0", response.body().getCode());
                    // check proper information was sent back from the server
                    if ("success".equals(response.body().getCode())) {
                        Log.d("morgan bug 1", response.body().getDetail());
                        ValidityCheckResponse appVersionData = apiResponse.getData();
                        // check first deprecated_at
                        if (appVersionData != null && appVersionData.getDeprecatedAt() != null) {
                            // before progressing further check deprecated_at
                            // Define the date format
                            // note that the fractional seconds have 6 decimal places
                            try {
                                // The server timestamp is UTC, with six fractional digits and a
                                // literal 'Z'; other shapes throw ParseException and skip only the
                                // warning.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault());
                                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Log.d("date error ", appVersionData.getDeprecatedAt());
                                Date deprecatedAt = sdf.parse(appVersionData.getDeprecatedAt());

                                if (shouldShowWarning(deprecatedAt)) {
                                    showDeprecationWarning(deprecatedAt);
                                    // The time is stored only after a warning is shown, so the
                                    // 1-day interval counts from the last shown warning.
                                    context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                                            .edit()
                                            .putLong(PREF_LAST_WARNING_TIME, System.currentTimeMillis())
                                            .apply();
                                }
                            } catch (ParseException e) {
                                Log.d("date error ", e.getMessage());
                                Toast.makeText(context,"error parsing deprecated_at: " + e.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        // set/overwrite app as not-deprecated
                        validityResponse.isAppDeprecated = false;
                    }

                    // check if there's something wrong and set details accordingly
                    if ("error".equals(response.body().getCode())) {
                        Log.d("morgan bug 2", response.body().getDetail());
                        // set app as deprecated because there was an error
                        validityResponse.isAppDeprecated = true;
                    }
                } else {
                    // set app as deprecated because there was an error
                    validityResponse.isAppDeprecated = true;
                    validityResponse.details = "failed to check app deprecation status";
                }

                // post the response
                data.setValue(validityResponse);
            }

            @Override
            public void onFailure(@NonNull Call<APIResponse<ValidityCheckResponse>> call, @NonNull Throwable t) {
                // Log the error and show a Toast message
                Log.d("morgan bug", String.valueOf(t.getMessage()));
                Toast.makeText(context,"server connection severed",
                        Toast.LENGTH_SHORT).show();

                ValidityCheckResponse validityResponse = new ValidityCheckResponse();

                // set app as deprecated because there was an error
                validityResponse.isAppDeprecated = true;
                // Network failure counts as deprecated, so the app blocks while offline.
                validityResponse.details = "this is likely a network error.";

                // post the response
                data.setValue(validityResponse);
            }
        });

        return data;
    }

    /**
     * Hashes the whole APK file at sourceDir rather than the signing certificate; the result is 64
     * upper-case hex characters.
     */
    public String getCertificateSHA256Fingerprint() throws Exception {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);

        String apkFilePath = appInfo.sourceDir; // Get the APK file path
        File apkFile = new File(apkFilePath);

        MessageDigest md = MessageDigest.getInstance("SHA-256");

        FileInputStream fis = new FileInputStream(apkFile);

        byte[] buffer = new byte[1024];
        int read;

        while ((read = fis.read(buffer)) != -1) {
            md.update(buffer, 0, read);
        }

        byte[] digest = md.digest();

        // Convert each byte to a two-digit hex string, then concatenate the hex strings to create the final hash string.
        StringBuilder hexString = new StringBuilder();
        for (byte aDigest : digest) {
            // Masking with 0xff avoids sign extension: byte -1 gives "ff", not "ffffffff"; a
            // one-digit result such as "a" is padded to "0a".
            String hex = Integer.toHexString(0xff & aDigest);
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }

        // The stream is closed only on the normal path; a read error leaves it open.
        fis.close();
        return hexString.toString().toUpperCase(Locale.US);
    }

    private void showDeprecationWarning(Date deprecatedAt) {
        // Format the date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = sdf.format(deprecatedAt);

        // Construct the message
        String message = "this version of the app will be deprecated on " + formattedDate + ", please update.";

        // Show the toast
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * True only when deprecation is 0 to 14 whole days away and the last warning was over a day
     * ago.
     */
    private boolean shouldShowWarning(Date deprecatedAt) {
        if (deprecatedAt == null) {
            return false;
        }

        Date now = new Date();
        long timeDifference = deprecatedAt.getTime() - now.getTime();
        // toDays truncates: 14 days 23 hours gives 14 and warns, while a date already passed by
        // less than a day gives 0 and still warns.
        long daysUntilDeprecation = TimeUnit.MILLISECONDS.toDays(timeDifference);

        // Only show warnings within the threshold and not more frequently than the minimum interval
        if (daysUntilDeprecation <= WARNING_THRESHOLD_DAYS && daysUntilDeprecation >= 0) {
            SharedPreferences prefs = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
            // Default 0 means "never warned", so the first check inside the window always warns.
            long lastWarningTime = prefs.getLong(PREF_LAST_WARNING_TIME, 0);
            return (now.getTime() - lastWarningTime) > MIN_INTERVAL_BETWEEN_WARNINGS;
        }

        return false;
    }
}
