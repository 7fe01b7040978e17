// Stand-in for the unserved Transsion push SDK: receives the push client id.
package com.transsion.push;

public interface IClientIdListener {

    void onSuccess(String clientId);

    void onFail(String message);
}
