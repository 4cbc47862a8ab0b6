package com.dalbevo.calculator.helpers;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

/**
 * Helper Class to help with interfacing with Firebase Remote Config functionalities
 */
public class RemoteConfigHelper {
    /**
     * The listener is tied to this activity, so it is dropped if the activity stops before the
     * fetch ends.
     */
    private Activity activity;  //Calling Activity instance
    public RemoteConfigCallBacks callBacks;     //Remote Config Callback for this activity

    public RemoteConfigHelper(Activity activity, RemoteConfigCallBacks callBacks) {
        this.activity = activity;
        this.callBacks = callBacks;
    }

    /**
     * Main Method of this class, which calls necessary callbacks in order
     * to properly interact with Firebase Remote Config
     */
    public void fetchRemoteConfig() {
        //Get the Remote Config instance
        FirebaseRemoteConfig remoteConfig =  FirebaseRemoteConfig.getInstance();
        //Set defaults through callback
        HashMap<String, Object> defaultsMap = new HashMap<String, Object>();
        // The callback fills the map before it is handed over, so defaults are in place before any
        // fetched values arrive.
        callBacks.onSetRemoteConfigDefaults(defaultsMap);
        remoteConfig.setDefaultsAsync(defaultsMap);

        //Fetch remote config and pass it to the callback when done
        remoteConfig
                .fetch()
                .addOnCompleteListener(activity, (task) -> {
                    // The result is applied only on success, yet the callback runs either way,
                    // getting the defaults or the last applied values when the fetch fails.
                    if (task.isSuccessful()) {
                        remoteConfig.activate();
                    }

                    callBacks.onRemoteConfigFetched(remoteConfig);
                });
    }

    /**
     * Interface that lists the callbacks used to interact with Firebase Remote Config
     */
    public interface RemoteConfigCallBacks {
        /**
         * Callback for handling the Fetched remote config configuration
         * @param remoteConfig : Fetched Remote Config
         */
        void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig);

        /**
         * Callback To set defaults for fetching Remote Config
         * @param defaultsMap : Hashmap to set key-value pairs
         */
        void onSetRemoteConfigDefaults(HashMap<String, Object> defaultsMap);
    }
}
