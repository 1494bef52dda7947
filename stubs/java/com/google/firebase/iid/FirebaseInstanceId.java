/*
 * Stand-in for the push service's instance id, which no registry serves at a version that still
 * has it: the token is made once per process, at random, as no push server is reached.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

    private final String mToken = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    public String getToken() {
        return mToken;
    }
}
