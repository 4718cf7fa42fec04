/*
 * Receives Firebase Cloud Messaging pushes, turns them into system notifications, and forwards new
 * registration tokens. Data messages marked as CleverTap go to the CleverTap SDK. All other
 * messages are parsed into a Notification. If that Notification names an image URL, a background
 * AsyncTask downloads and decodes the picture first; otherwise imageNotification builds and posts
 * it at once. Each posted notification takes a fresh id from a static counter, which serves as
 * both the notification id and the PendingIntent request code, and a tap opens SplashActivity with
 * the Notification as an extra. The injected UserService and AppState are used only in onNewToken,
 * to send the token to the server for the signed-in user.
 */
package com.teldelix.consumerapp.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.notification.model.Notification;
import com.teldelix.consumerapp.splash.ui.SplashActivity;
import com.teldelix.consumerapp.user.models.NotificationsData;
import com.teldelix.consumerapp.user.services.UserService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFcmMessageListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmMessageListenerSer";
    /**
     * Extra key under which the parsed Notification is attached to the SplashActivity intent; it
     * is public so other classes can read the extra by the same key.
     */
    public static final String NOTIFICATION_KEY="notification";

    /**
     * Set, along with appState, by the injection in onCreate; both are null until then.
     */
    @Inject
    UserService userService;

    @Inject
    AppState appState;
    /**
     * Static, so it is shared by every instance and counts up across all notifications, but it
     * starts again at 0 whenever the process restarts.
     */
    private static int _dataCount = 0;

    @Override
    public void onCreate() {
        ((MainApplication)getApplication()).getAppComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        try {
            // Messages with an empty data map are ignored entirely, including notification-only
            // payloads.
            if (message.getData().size() > 0) {
                Bundle extras = new Bundle();
                // The data map is copied into a Bundle because the CleverTap calls below take a
                // Bundle.
                for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    extras.putString(key,value);
                }
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    CleverTapAPI.setDebugLevel( CleverTapAPI.LogLevel.OFF);
                    // Makes sure the channel CleverTap posts to exists before the SDK renders the
                    // push.
                    CleverTapAPI.createNotificationChannel(getApplicationContext(),"teldelix","teldelix","YourChannelDescription",NotificationManager.IMPORTANCE_MAX,true);

                    CleverTapAPI.createNotification(getApplicationContext(),extras);

                } else {


                    // The message id becomes the Notification id; the data fields become its
                    // content.
                    generateNotification(parseNotification(message.getMessageId(), extras));

                }
            }


        }catch (Throwable t){
            // Any failure, for example a non-numeric userId thrown from parseNotification, is only
            // logged, and no notification is shown.
            android.util.Log.d("MYFCMLIST", "Error parsing FCM message", t);
        }


    }
    @Override
    public void onNewToken(String s) {
        // The token is always given to CleverTap, even when nobody is signed in; only the server
        // update below needs a user.
        CleverTapAPI.getDefaultInstance(this).pushFcmRegistrationId(s,true);
        if(appState==null||appState.getUser()==null){
            return;
        }
        NotificationsData notificationsData = new NotificationsData();

        notificationsData.setFirebaseId(s);

        // The request runs on a new thread; its completion, result and error callbacks do nothing.
        userService.setNotificationsData(appState.getUser().getId(),notificationsData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }
    private void generateNotification(Notification notification){

        // A non-null image URL sends the Notification through the async download; otherwise it is
        // posted straight away with no big picture.
        if (notification.getImage()!=null){
                new sendNotification(getApplicationContext())
                        .execute(notification);
        }else{


            imageNotification(getApplicationContext(),notification,null);

        }

    }

    /**
     * Copies each known key only when present, so absent fields keep the Notification's defaults.
     * Because deepLink is read after link, it wins: with link "a" and deepLink "b", the link ends
     * up as "b".
     */
    private Notification parseNotification(String messageId, Bundle extras) {
        Notification notification = new Notification();
        notification.setId(messageId);
        if (extras.containsKey("action"))
            notification.setAction(extras.getString("action"));
        if (extras.containsKey("link"))
            notification.setLink(extras.getString("link"));
        if (extras.containsKey("deepLink"))
            notification.setLink(extras.getString("deepLink"));
        if (extras.containsKey("video_id"))
            notification.setVideoId(extras.getString("video_id"));
        if (extras.containsKey("body"))
            notification.setBody(extras.getString("body"));
        if (extras.containsKey("title"))
            notification.setTitle(extras.getString("title"));
        if (extras.containsKey("image"))
            notification.setImage(extras.getString("image"));
        if (extras.containsKey("userId"))
            notification.setUserId(Integer.parseInt(extras.getString("userId")));
        if (extras.containsKey("editGoalId"))
            notification.setEditGoalId(extras.getString("editGoalId"));
        return notification;

    }

    // Downloads the notification image, then shows the notification with it
    private class sendNotification extends AsyncTask<Notification, Void, Notification> {
        /**
         * Application context from generateNotification, used in onPostExecute to build the
         * notification.
         */
        Context ctx;
        String message;

        public sendNotification(Context context) {
            super();
            ctx = context;
        }

        /**
         * Runs off the main thread and works only on the first Notification passed to execute.
         */
        @Override
        protected Notification doInBackground(Notification... params) {


            try {
                URL url = new URL(params[0].getImage());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                        // The bitmap is set only after a successful decode; decodeStream returns
                        // null for data it cannot decode.
                        params[0].setBitmapImage(myBitmap);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }
                return params[0];

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Reached after a URL or I/O failure, so the notification is still posted, just
            // without a fetched picture.
            return params[0];
        }

        @Override
        protected void onPostExecute(Notification param) {
            super.onPostExecute(param);
            try {

                imageNotification(ctx,param,param.getBitmapImage());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Synchronized, so concurrent callers never get the same id: the first call returns 1, the
     * next 2, and so on.
     */
    private static synchronized int nextNotificationId() {
        return ++_dataCount;
    }

    private void imageNotification(Context context,Notification notification,Bitmap image) {


            try {
                NotificationCompat.Builder mBuilder;
                NotificationManager mNotifyMgr = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                int icon = R.mipmap.ic_launcher;

                // On Android O and later a notification must name a channel, so the channel is
                // created (or refreshed) on every call, and a dedicated small icon is used.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    NotificationChannel notificationChannel = new NotificationChannel("ID","teldelix",NotificationManager.IMPORTANCE_HIGH);

                    mNotifyMgr.createNotificationChannel(notificationChannel);

                    mBuilder = new NotificationCompat.Builder(getApplicationContext(),notificationChannel.getId());
                    icon=R.drawable.notification;
                    mBuilder.setSmallIcon(icon);
                }else {
                    mBuilder = new NotificationCompat.Builder(getApplicationContext());
                    icon=R.mipmap.ic_launcher;
                    mBuilder.setSmallIcon(icon);
                }
                mBuilder.setColor(getResources().getColor(R.color.brandGreen));
                mBuilder.setContentTitle(notification.getTitle());
                mBuilder.setContentText(notification.getBody());
                // The large icon is always the launcher icon; the downloaded picture appears only
                // in the expanded BigPictureStyle.
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

                Intent notificationIntent = new Intent(context, SplashActivity.class);
                // Without an image the notification stays in the default text style.
                if (image!=null){
                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(image);
                    mBuilder.setStyle(s);
                }


                notificationIntent.putExtra(NOTIFICATION_KEY,notification);
                // Building through a TaskStackBuilder gives the opened activity a synthetic back
                // stack taken from SplashActivity's declared parents.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                // Adds the back stack for the Intent (but not the Intent itself)
                stackBuilder.addParentStack(SplashActivity.class);

                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntent(notificationIntent);
                // Each notification uses its own id as the request code, so each one keeps its
                // own PendingIntent and extras.
                int notificationId = nextNotificationId();
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);



                // Dismisses the notification when the user taps it.
                mBuilder.setAutoCancel(true);

                // The same id as the request code, so notifications never replace each other
                // within one process run.
                mNotifyMgr.notify(notificationId, mBuilder.build());

            } catch (Exception e) {
                e.printStackTrace();
            }

    }
}
