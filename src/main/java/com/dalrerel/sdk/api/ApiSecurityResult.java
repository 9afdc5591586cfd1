/*
 * Typed-payload form of the code-based response; its result checks need code 0 and a non-null data
 * field.
 */
package com.dalrerel.sdk.api;

public abstract class ApiSecurityResult<T> extends ApiSecurityBaseResult {
    public T data;

    public boolean hasResultAndCheckLogin() {
        return super.isOkAndCheckLogin() && data != null;
    }

    public boolean hasResult() {
        return super.isOk() && data != null;
    }
}
