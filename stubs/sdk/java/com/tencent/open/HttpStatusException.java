// Stand-in for the QQ open SDK's HttpStatusException (a request answered with a bad HTTP status);
// the stand-in makes no HTTP requests, so it is never thrown.
package com.tencent.open;

public class HttpStatusException extends Exception {
}
