// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a failed IM call (no login, no link to
// the IM service, or a refusal by the IM service).
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
