// Stand-in for the Weibo SDK's WeiboDialogError (a failed sign-in page); the stand-in shows no page,
// so it makes none.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
}
