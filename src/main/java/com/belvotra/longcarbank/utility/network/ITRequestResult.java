package com.belvotra.longcarbank.utility.network;

/**
 * Implementations are called on the looper thread of LoginHttpUtil's or OKHttpUtil's handler.
 */
public interface ITRequestResult {

    void onSuccessful(String retDataStr, String bodyResult);

    void onFailure(String notifyMsg);

    /**
     * failureCode is the body's status field when it is not 200, not the HTTP status.
     */
    void onError(int failureCode, String retErrorMsg, String bodyResult);
}
