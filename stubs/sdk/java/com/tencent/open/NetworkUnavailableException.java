// Stand-in for the QQ open SDK's NetworkUnavailableException (no network for a request); the
// stand-in needs no network, so it is never thrown.
package com.tencent.open;

public class NetworkUnavailableException extends Exception {
}
