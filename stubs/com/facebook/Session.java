// Stand-in for the Facebook SDK 3 Session (a sign-in service, not rebuilt here): one active session,
// opened for the user that the LoginButton stand-in signs in and closed when it signs out.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import com.facebook.model.GraphUser;
import java.util.UUID;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static final Session ACTIVE = new Session();
    private GraphUser user;
    private String accessToken;

    public static Session getActiveSession() {
        return ACTIVE;
    }

    public void open(GraphUser user) {
        this.user = user;
        accessToken = UUID.randomUUID().toString();
    }

    public void close() {
        user = null;
        accessToken = null;
    }

    public boolean isOpened() {
        return user != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    GraphUser getUser() {
        return user;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
