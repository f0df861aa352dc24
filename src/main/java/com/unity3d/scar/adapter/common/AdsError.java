/*
 * An error value holding a code, a message and the extra args exactly as passed, with no copy or
 * check; GMAAdsError's code-only constructor leaves the message null, and each subclass supplies
 * the domain.
 */
package com.unity3d.scar.adapter.common;

/**
 * An adapter error: its code, its message and its args, kept as given; subclasses name the domain.
 */
public abstract class AdsError {
    private final AdsErrorCode code;
    private final String message;
    private final Object[] args;

    public AdsError(AdsErrorCode code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public AdsErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object[] getArgs() {
        return args;
    }

    public abstract String getDomain();
}
