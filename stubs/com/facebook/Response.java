// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): the answer to a Request, with nothing in it.
package com.facebook;

public class Response {
}
