package com.quadetec.ertugrulghazi.alerts;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;
import com.quadetec.ertugrulghazi.retrofitapi.ApiClient;
import com.quadetec.ertugrulghazi.retrofitapi.ApiInterface;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the push messages. A message's data gives "title", "body", the page to open
 * ("gotopage", as MyPersonalData.getactivityintent names them; the alert list when absent) and
 * that page's extras ("myparam", key_value pairs). Each alert is kept for AlertListActivity and
 * raised as a notification on the alerts channel. A new token is sent to the server.
 */
public class AlertMessagingService extends FirebaseMessagingService {

    public static final String CHANNEL_ID = "alerts";
    public static final String ALERTS_KEY = "alerts";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        MyPersonalData myPersonalData = new MyPersonalData(this);
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("body");
        String gotopage = data.get("gotopage") != null ? data.get("gotopage") : "alerts";

        ArrayList<String> alerts = myPersonalData.getArrayList(ALERTS_KEY);
        if (alerts == null) {
            alerts = new ArrayList<>();
        }
        alerts.add(0, title + "\n" + body);
        myPersonalData.saveArrayList(alerts, ALERTS_KEY);

        PendingIntent pendingIntent = myPersonalData.getalert_pendingintent(gotopage, data.get("myparam"), "false", this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.bg1)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(this).notify(myPersonalData.notificationunique_value(), builder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        MyPersonalData myPersonalData = new MyPersonalData(this);
        // The token is sent Base64-encoded, like the ids that videoView sends, and the user id as given.
        ApiClient.getClient().create(ApiInterface.class).firebaseTokenUpdate(myPersonalData.encodeBase64(token), "1").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
