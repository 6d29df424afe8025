// Stand-in for the Facebook SDK 3 Request (a sign-in service, not rebuilt here): the "me" request hands
// the session's signed-in user, or null when the session is not open, to the callback.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
        callback.onCompleted(session.isOpened() ? session.getUser() : null, new Response());
    }
}
