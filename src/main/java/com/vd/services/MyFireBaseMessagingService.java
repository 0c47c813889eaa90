/*
 * Receives Firebase Cloud Messaging data messages and turns each into a local notification that
 * opens AnotherActivity. onMessageReceived logs the message and reads the "message", "image",
 * "AnotherActivity" and "url" data fields. It downloads the image into the bitmap field, stores
 * the resolved page URL in preferences through AppUtils.updateNotiUrl, and hands everything to
 * sendNotification. onCreate sets mTracker for the analytics calls and requests the registration
 * token, which is only logged.
 */
package com.vd.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vd.constants.AppConstants;
import com.vd.dto.Constants;
import com.vd.offlinethesaurusfree.AnotherActivity;
import com.vd.offlinethesaurusfree.R;
import com.vd.util.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    /**
     * Holds the most recently downloaded large icon; it is null when the data has no usable
     * "image" field or the download fails.
     */
    Bitmap bitmap;
    /**
     * Set in onCreate; track_GA_EVENT skips logging while it is null.
     */
    private FirebaseAnalytics mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mTracker = FirebaseAnalytics.getInstance(this);
        // The token request is asynchronous and the listener only logs the outcome, so a failed
        // fetch changes nothing else in the service.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d(TAG, token);
                    }
                });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppUtils.track_GA_EVENT(mTracker, "notification_via_api", "notification_via_api");
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }


        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Each field is null when the data payload lacks that key; message and url are passed on
        // unchanged, so they can reach the notification text and the intent extras as null.
        String message = remoteMessage.getData().get("message");
        String image = remoteMessage.getData().get("image");
        String url = remoteMessage.getData().get("AnotherActivity");

        bitmap = getBitmapfromUrl(image);
        String notiUrl = remoteMessage.getData().get("url");

        // A missing or empty "url" falls back to Constants.FACTS_URL; otherwise "?v=" is appended,
        // so "page" becomes "page?v=". The result is persisted before the notification is built,
        // so AppUtils.getNotiUrl returns the same value the intent carries.
        if(notiUrl == null || notiUrl.isEmpty()) {
            notiUrl = Constants.FACTS_URL;
        } else {
            notiUrl = notiUrl + "?v=";
        }

        AppUtils.updateNotiUrl(this, notiUrl);

        String image_url = remoteMessage.getData().get("image");
        // getBitmapfromUrl blocks on the network; FirebaseMessagingService calls onMessageReceived
        // off the main thread, so the UI is not stalled, but the notification is posted only after
        // the download ends.
        bitmap = getBitmapfromUrl(image_url);

        sendNotification(message, bitmap, url, notiUrl);

    }

    private void sendNotification(String messageBody, Bitmap image, String url, String notiUrl) {
        // The event is logged when the notification is posted, not when the user taps it.
        AppUtils.track_GA_EVENT(mTracker, "notification_click_api", "foreground");
        Intent intent = new Intent(this, AnotherActivity.class);
        // CLEAR_TOP brings an existing AnotherActivity forward and drops activities above it
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", url);
        intent.putExtra("url", notiUrl);
        // Android 12 and later require a mutability flag on every PendingIntent. FLAG_UPDATE_CURRENT
        // puts this message's extras into a pending intent that an earlier message left.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(image)
                .setSmallIcon(R.drawable.ic_book_white_24dp)
                .setContentTitle(AppConstants.DAILY_FACT_ACTIVITY_NAME)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeating this for each message with the same id does not add more channels; on
            // Android O and later the notification is posted to "inventions".
            NotificationChannel channel = new NotificationChannel("inventions",
                    "Inventions",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("inventions");
        }

        // The notification id is fixed at 0, so each new message replaces the one still showing
        // rather than adding a second.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Opens an HttpURLConnection to imageUrl and decodes the response body with BitmapFactory. It
     * returns null when the URL is null or malformed, when the request fails, or when the bytes
     * are not an image. The finally block disconnects the connection once it was opened, on
     * success and on failure alike.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
