// Stand-in for the QQ SDK's UiError, which an IUiListener gets on failure; the stand-in's sign-in
// and share do not fail, so it makes none.
package com.tencent.tauth;

public class UiError {
}
