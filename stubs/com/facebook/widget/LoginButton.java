// Stand-in for the Facebook SDK 3 LoginButton (a sign-in service, not rebuilt here). A click signs in the
// user named by the system properties facebook.first_name, facebook.last_name and facebook.email (left out
// when the user shares no email), or signs out when signed in, and calls the status callback; with no user
// named it reports a FacebookException.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import java.util.List;

public class LoginButton extends Button {
    public interface OnErrorListener {
        void onError(FacebookException error);
    }

    private OnErrorListener onErrorListener;
    private Session.StatusCallback sessionStatusCallback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Session session = Session.getActiveSession();
                if (session.isOpened()) {
                    session.close();
                    sessionStatusCallback.call(session, SessionState.CLOSED, null);
                    return;
                }
                String firstName = System.getProperty("facebook.first_name");
                String lastName = System.getProperty("facebook.last_name");
                String email = System.getProperty("facebook.email");
                if (firstName == null || lastName == null) {
                    onErrorListener.onError(new FacebookException(
                            "No user to sign in: set facebook.first_name and facebook.last_name"));
                    return;
                }
                session.open(new GraphUser(firstName, lastName, email));
                sessionStatusCallback.call(session, SessionState.OPENED, null);
            }
        });
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Ignores the permissions, unlike the SDK's LoginButton, which requests them at the next
     * sign-in.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void setSessionStatusCallback(Session.StatusCallback callback) {
        sessionStatusCallback = callback;
    }
}
