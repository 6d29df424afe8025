// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): the states a Session reports.
package com.facebook;

public enum SessionState {
    OPENED, CLOSED
}
