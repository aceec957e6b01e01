/*
 * Serves a fixed AWS key pair held in memory. Callers swap the pair through updateCred, and
 * refresh does nothing, so new keys arrive only that way.
 */
package com.belnolio.webApplication.fragment.feedback;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;

public class MyCredentialsProvider implements AWSCredentialsProvider {

    private BasicAWSCredentials credentials;

    public MyCredentialsProvider(String accessKeyId, String secretAccessKey) {
        credentials = new BasicAWSCredentials(accessKeyId, secretAccessKey);
    }
    @Override
    public synchronized BasicAWSCredentials getCredentials() {
        return credentials;
    }

    /**
     * Left empty, so a refresh keeps the current pair.
     */
    @Override
    public synchronized void refresh() {

    }

    /**
     * Swaps in a whole new credentials object under the same lock as getCredentials, so a reader
     * gets the old pair or the new one, never a mix.
     */
    public synchronized void updateCred(String accessKeyId, String secretAccessKey){
        credentials = new BasicAWSCredentials(accessKeyId, secretAccessKey);
    }
}
