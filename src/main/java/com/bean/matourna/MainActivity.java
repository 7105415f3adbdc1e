package com.bean.matourna;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.auth0.android.jwt.JWT;
import com.bean.matourna.databinding.ActivityMainBinding;
import com.bean.matourna.ui.BlockingModalFragment;
import com.bean.matourna.ui.disabled_app.DeprecatedAppViewModel;
import com.bean.matourna.ui.notifications.NotificationsViewModel;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Date;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    public static String number;
    private static final int REQUEST_CODE_SMS_PERMISSION = 1;
    private static final int REQUEST_CODE_PHONE_NUMBER = 2;
    private boolean isModalVisible = false;

    private SharedPreferences sharedPreferences;

    private DeprecatedAppViewModel deprecatedAppViewModel;
    private NotificationsViewModel notificationsViewModel;

    private BottomNavigationView bottomNavigationView;
    private UnreadCountsRepository unreadCountsRepository;
    private BroadcastReceiver badgeUpdateReceiver;
    /**
     * 1,800,000 ms is 30 minutes.
     */
    private static final long NOTIFICATION_REFRESH_MILLIS = 1800000;
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000, which is well below the int limit, so computing it in int
     * arithmetic before widening to long does not overflow.
     */
    private static final long DEPRECATION_REFRESH_MILLIS = 6 * 60 * 60 * 1000; // 6 hours
    private static final String KEY_NOTIFICATION_LAST_CALLED = "notificationLastCalled";
    private static final String KEY_DEPRECATION_LAST_CALLED = "deprecationLastCalled";
    /**
     * The receiver is built once here, so the instance registered in onCreate is the same one
     * onDestroy unregisters.
     */
    public MainActivity() {
        // Create an anonymous instance of BroadcastReceiver
        this.badgeUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Call our method to update badge counters
                refreshUnreadCountsDisplay();
            }
        };
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static context is set again in onResume, so after the activity is recreated it
        // points at the live instance.
        APIClient.context = this;
        // The path ends with a separator, so callers can append a file name directly.
        DBAdapter.FILES_PATH = getFilesDir() + java.io.File.separator;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Obtain the BottomNavigationView
        bottomNavigationView = findViewById(R.id.nav_view);

        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.navigation_my_active_matches,
                R.id.navigation_chats, R.id.navigation_tournas, R.id.navigation_profile, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Request the RECEIVE_SMS permission if not granted
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, REQUEST_CODE_SMS_PERMISSION);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PHONE_NUMBER);
        }
        sharedPreferences = getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // The "None" default means no stored token, and the expiry check is skipped.
        if(!sharedPreferences.getString("access", "None").equals("None")) {
            String accessToken = sharedPreferences.getString("access","");
            JWT jwt = new JWT(accessToken);
            Date expirationDate = jwt.getExpiresAt();
            Date currentDate = new Date();
            // A positive result means now is strictly after the expiry time. Equal times do not
            // count as expired.
            if(currentDate.compareTo(expirationDate) > 0) {
                Log.d("problem","A");
            }
        }

        deprecatedAppViewModel = new ViewModelProvider(this).get(DeprecatedAppViewModel.class);

        askNotificationPermission();

        // NotificationChannel exists only from API 26. Running this on every create is harmless,
        // because re-creating an existing channel id does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.default_notification_channel_id),
                    "General Notifications",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // Refresh the badges whenever unread counts change
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(badgeUpdateReceiver, new IntentFilter("UPDATE_UNREAD_BADGES"));

        // Only a successful token fetch is saved and synced. A failed fetch is dropped without a
        // retry.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String token = task.getResult();
                        TokenUtils tokenUtils = new TokenUtils(this);
                        tokenUtils.saveAndSyncToken(token);
                    }
                });


        // If this throws, the repository stays null, and the unread-count block in onResume fails
        // inside its own try and shows its toast.
        try {
            unreadCountsRepository = UnreadCountsRepository.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This covers a share that launches the activity. Shares that arrive while it is running
        // come through onNewIntent.
        handleShareIntent(getIntent());
    }
    /**
     * Sums per-item counts by key prefix. For example, tourna_3=2 and tourna_7=1 give a tournas
     * badge of 3. The unread_* total keys match no prefix, so they are never counted twice.
     */
    private void refreshUnreadCountsDisplay() {
        // Grab shared preferences
        SharedPreferences prefs = getSharedPreferences("unread_counts", MODE_PRIVATE);

        // Initialize counters
        int totalTournas = 0;
        int totalMatches = 0;
        int totalLounges = 0;

        // Loop through all keys and tally
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            // Every value in "unread_counts" must be an int, or this cast throws.
            int value = (int) entry.getValue();

            if (key.startsWith("tourna_")) {
                totalTournas += value;
            } else if (key.startsWith("match_")) {
                totalMatches += value;
            } else if (key.startsWith("lounge_")) {
                totalLounges += value;
            }
        }

        // Update the badges in the bottom nav
        updateBadge(R.id.navigation_tournas, totalTournas);
        updateBadge(R.id.navigation_my_active_matches, totalMatches);
        updateBadge(R.id.navigation_chats, totalLounges);
    }

    // Each call to updateBadge should be for a specific row ID in the BottomNavigationView
    private void updateBadge(int menuItemId, int count) {
        // The badge is created once and reused. A count of zero or less hides it instead of
        // removing it.
        BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(menuItemId);
        if (count > 0) {
            badgeDrawable.setNumber(count);
            badgeDrawable.setVisible(true);
            badgeDrawable.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            badgeDrawable.setBadgeTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        } else {
            badgeDrawable.setVisible(false);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("item.getItemId()", String.valueOf(item.getItemId()));
        switch (item.getItemId()) {
            // The action-bar Up arrow behaves like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        APIClient.context = this;
        // An expired token returns early, which skips the deprecation, notification and
        // unread-count checks.
        if (!sharedPreferences.getString("access", "None").equals("None")) {
            String accessToken = sharedPreferences.getString("access", "");
            JWT jwt = new JWT(accessToken);
            Date expirationDate = jwt.getExpiresAt();
            Date currentDate = new Date();

            // Token is expired, redirect to logged-out info fragment
            if (currentDate.compareTo(expirationDate) > 0) {
                redirectToLoggedOutInfoFragment();
                return;
            }
        }
        // If the check cannot even start, the app is treated as deprecated and the user is sent to
        // the blocking screen.
        try {
            checkDeprecationStatus();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "failed to check app deprecation status", Toast.LENGTH_LONG).show();
            redirectToDeprecatedView("failed app validity check", "failed to check app deprecation status");
            e.printStackTrace();
        }
        try {
            checkForNotifications();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "failed to get notifications", Toast.LENGTH_LONG).show();

        }
        try {
            unreadCountsRepository.fetchUnreadCounts();

            // Observers are removed before observing again, so repeated resumes do not stack
            // duplicate callbacks on the same LiveData.
            unreadCountsRepository.getUnreadCountsLive().removeObservers(this);
            unreadCountsRepository.getUnreadCountsLive().observe(this, newData -> {
                if (newData != null) {
                    // Update SharedPreferences or other local data storage
                    updatePrefsWithCountData(newData);
                    // Refresh the display
                    refreshUnreadCountsDisplay();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "failed to get unread messages", Toast.LENGTH_LONG).show();
        }
        Log.d("intent error", "-1");
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeUpdateReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("intent error", "0");
        super.onNewIntent(intent);
        setIntent(intent); // set the new intent so you can retrieve it later if needed
        handleShareIntent(intent);
    }

    /**
     * Only ACTION_SEND with a MIME type is handled. The "share_handled" extra marks it as
     * consumed, and it is written back via setIntent so later getIntent() calls see the flag.
     */
    private void handleShareIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        boolean handled = intent.getBooleanExtra("share_handled", false);
        Log.d("intent error", "1");
        if (!handled && Intent.ACTION_SEND.equals(action) && type != null) {
            Log.d("intent error", "2");
            // mark intent as handled so it doesn't trigger again
            intent.putExtra("share_handled", true);
            setIntent(intent);

            Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (fileUri != null) {
                Log.d("intent error", "3");
                // commit() is synchronous, so "fileUriString" is already stored in "PREFERENCES"
                // when the destination fragment reads it.
                sharedPreferences.edit().putString("fileUriString", fileUri.toString()).commit();

                // Now navigate. Do this after storing the URI so the receiving fragment can safely read it.
                NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
                // pop any duplicate entry (optional)
                navController.popBackStack(R.id.navigation_my_active_matches, true);
                navController.navigate(R.id.navigation_my_active_matches);
            } else {
                Log.d("intent error", "4");
            }
        } else {
            Log.d("intent error", "5");
            // already handled or not a share intent
        }
    }
    /**
     * Replaces the stored counts with the server's. For example, server {tourna_3:2, match_5:4}
     * with an old lounge_1=6 gives lounge_1=0, unread_tournas=2, unread_matches=4 and
     * unread_lounges=0.
     */
    private void updatePrefsWithCountData(Map<String, Integer> data) {
        SharedPreferences prefs = getSharedPreferences("unread_counts", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // 1. Clear all existing entries by setting them to 0
        //    This ensures nothing stale remains from the last check.
        Map<String, ?> existingData = prefs.getAll();
        // Stale keys are set to 0, not removed. Zeroing comes before the server values so that
        // keys the server still reports are overwritten with their new counts.
        for (String key : existingData.keySet()) {
            editor.putInt(key, 0).apply();
        }

        // 2. Tally for top-level categories
        int totalTournaUnread = 0;
        int totalMatchUnread = 0;
        int totalLoungeUnread = 0;

        // 3. Set only the current data from the server
        for (Map.Entry<String, Integer> entry : data.entrySet()) {
            String key = entry.getKey();
            Object valueObj = entry.getValue();
            // Null values fail instanceof and are skipped.
            if (!(valueObj instanceof Number)) {
                continue;
            }
            int value = ((Number) valueObj).intValue();

            if (key.startsWith("tourna_")) {
                totalTournaUnread += value;
            } else if (key.startsWith("match_")) {
                totalMatchUnread += value;
            } else if (key.startsWith("lounge_")) {
                totalLoungeUnread += value;
            }

            editor.putInt(key, value).apply();
        }

        // 4. Now store the top-level totals
        editor.putInt("unread_tournas", totalTournaUnread)
                .putInt("unread_matches", totalMatchUnread)
                .putInt("unread_lounges", totalLoungeUnread)
                .apply();
    }
    private void redirectToLoggedOutInfoFragment() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        Bundle bundle = new Bundle();
        navController.navigate(R.id.navigation_logged_out_info, bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_SMS_PERMISSION) {
            // Check if the RECEIVE_SMS permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    public void hideBottomNav() {
        Toast.makeText(getApplicationContext(), "hide bottom iafaa", Toast.LENGTH_SHORT);
        bottomNavigationView.setVisibility(View.GONE);
    }

    public void displayBottomNav() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public boolean isModalVisible() {
        return isModalVisible;
    }

    public void setModalVisible(boolean modalVisible) {
        isModalVisible = modalVisible;
    }

    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // FCM SDK (and your app) can post notifications.
                } else {
                    // Inform user that that your app will not show notifications.
                    // Direct to app settings to enable notifications
                    new AlertDialog.Builder(this)
                            .setTitle("Notifications Disabled")
                            .setMessage("We can't alert you of new messages. Please enable notifications in Settings.")
                            .setPositiveButton("Go to Settings", (dialog, which) -> {
                                // Redirect to app notification settings
                                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                startActivity(intent);
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            });
    public void showLoggedOutStrip() {
        // The flag stops a second dialog being added on repeated calls. The "BlockingModal" tag
        // must match the lookup in hideLoggedOutStrip.
        if(!isModalVisible) {
                BlockingModalFragment fragment = new BlockingModalFragment();
            fragment.show(getSupportFragmentManager(), "BlockingModal");
            isModalVisible = true;

        }
    }
    public void hideLoggedOutStrip() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlockingModal");
        if (fragment != null) {
            ((DialogFragment)fragment).dismiss();
        }
        // The flag is cleared even when no dialog is found, so a later show is not blocked.
        isModalVisible = false;
    }

    public void redirectToDeprecatedView(String message, String detail) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("details", detail);
        // The modal is dismissed first so it does not cover the deprecated screen.
        hideLoggedOutStrip();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        navController.navigate(R.id.navigation_deprecated_app, bundle);
    }

    public void checkDeprecationStatus() {
            deprecatedAppViewModel.checkDeprecationStatus(getApplicationContext());
            deprecatedAppViewModel.getIsAppDeprecated().removeObservers(this);
            deprecatedAppViewModel.getIsAppDeprecated().observe(this, response -> {
                if(response.isAppDeprecated) {
                    redirectToDeprecatedView("failed app validity check", response.details);
                } else {
                    // A later passing check moves the user off the deprecated screen, including
                    // one reached through the failure path in onResume.
                    NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
                    int id = navController.getCurrentDestination().getId();
                    if(id == R.id.navigation_deprecated_app) {
                        navController.navigate(R.id.navigation_tournas);
                    }
                }
            });

    }
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            } else {
                // Directly request for required permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
    public void checkForNotifications() {
        notificationsViewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);


        // With no stored id, user 0 is queried. A non-numeric value throws NumberFormatException,
        // which onResume catches.
        int user_id = Integer.valueOf(sharedPreferences.getString("userIDString", String.valueOf(0)));
        notificationsViewModel.getNotifications(user_id);
        notificationsViewModel.getNotificationsList(user_id).removeObservers(this);
        // Each emission of the list re-attaches the unread-count observer and then asks the view
        // model to recompute the count.
        notificationsViewModel.getNotificationsList(user_id).observe(this, notificationsData -> {
            notificationsViewModel.getUnreadCount().removeObservers(this);
            notificationsViewModel.getUnreadCount().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer newCount) {
                    // This code runs on the main thread anyway
                    updateBadge(R.id.navigation_notifications, newCount);
                }
            });
            notificationsViewModel.updateUnreadCount();
        });

    }



}
