// Stand-in for the store's billing helper (not part of this project): the outcome of a billing call.
package com.valdalin.merce_saga3.util;

public class IabResult {
    private final boolean mSuccess;
    private final String mMessage;

    public IabResult(boolean success, String message) {
        mSuccess = success;
        mMessage = message;
    }

    public boolean isSuccess() { return mSuccess; }
    public boolean isFailure() { return !mSuccess; }

    @Override
    public String toString() { return "IabResult: " + mMessage; }
}
