/*
 * Starting the login screen subscribes push topics "1" to "10", saves the push token and creates
 * the "shree" and "shree1" notification channels. It also requests the notification permission.
 * Topic "noti" is subscribed only after that permission is granted. A denial is not followed by a
 * second request.
 */
package com.mivitia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Set;

public class PushTest extends Harness {

    @Test
    public void startSubscribesTopicsMakesChannelsAndSavesTheToken() {
        // Built directly instead of through Harness.start, so the permission request stays
        // recorded for the checks below.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The token is saved asynchronously, so the topic and token checks wait for it.
        waitFor(() -> prefs().contains("token"));
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();
        for (int i = 1; i <= 10; i++) {
            assertTrue(topics.contains(String.valueOf(i)));
        }
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), prefs().getString("token", ""));
        NotificationManager manager = login.getSystemService(NotificationManager.class);
        assertEquals("shree", manager.getNotificationChannel("shree").getName().toString());
        assertEquals("shree1", manager.getNotificationChannel("shree1").getName().toString());
        // notifications are not allowed yet: they are asked for, and "noti" waits
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(topics.contains("noti"));

        // refused for good: not asked again; then allowed in the settings: "noti" at the answer
        PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Answering with a denial; the unchanged last request shows the screen did not ask again.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(request, shadowOf(login).getLastRequestedPermission());
        // The permission is granted in the application's shadow first, as a change in the settings
        // would, before the granted answer arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(topics.contains("noti"));
    }
}
