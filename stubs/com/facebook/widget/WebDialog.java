// Stand-in for the Facebook SDK 3 WebDialog (a sign-in service, not rebuilt here): the feed dialog shows
// the story's caption and description; Share completes with a new post id, Cancel with none.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.FacebookException;
import com.facebook.Session;
import java.util.UUID;

public class WebDialog extends Dialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Context context, Bundle params, final OnCompleteListener listener) {
        super(context);
        setTitle(params.getString("name"));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[] {"caption", "description"}) {
            TextView text = new TextView(context);
            text.setText(params.getString(key));
            layout.addView(text);
        }
        for (final String label : new String[] {"Share", "Cancel"}) {
            Button button = new Button(context);
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle values = new Bundle();
                    if (label.equals("Share")) {
                        // A random UUID stands in for the post id that the real dialog gets back
                        // from Facebook after publishing.
                        values.putString("post_id", UUID.randomUUID().toString());
                    }
                    dismiss();
                    listener.onComplete(values, null);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private final Bundle params;
        private OnCompleteListener listener;

        /**
         * The session argument is ignored in this stub, while the real builder takes its access
         * token from the session.
         */
        public FeedDialogBuilder(Context context, Session session, Bundle params) {
            this.context = context;
            this.params = params;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, params, listener);
        }
    }
}
