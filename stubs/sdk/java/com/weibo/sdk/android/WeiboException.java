// Stand-in for the Weibo SDK's WeiboException (a failed Weibo call); the stand-in's sign-in does not
// fail, so it is never thrown.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
