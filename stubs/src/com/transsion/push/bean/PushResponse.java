// Stand-in for the unserved Transsion push SDK: the server's answer to a push request (used
// by the app only as a response type).
package com.transsion.push.bean;

public class PushResponse {
}
