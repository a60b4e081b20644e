/*
 * Immutable outcome whose constructor appends the code's description, so the message explains
 * itself; success means response code 0 and nothing else.
 */
package com.sellaza.sellaza.utils.billing;

/**
 * Outcome of an IabHelper operation: a Play billing response code and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // Code 3 with "Billing service unavailable on device." gives "Billing service unavailable
        // on device. (response: 3:Billing Unavailable)".
        this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
