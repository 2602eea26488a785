/*
 * Stand-in for Google Tag Manager's TagManager (play-services-tagmanager is not served). It asks
 * no server: the container is the default one in the raw resource that the app names, a JSON
 * object of values, handed on through play-services-basement's real PendingResult.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class TagManager {
    private static TagManager instance;
    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /**
     * Reads only the bundled default resource, unlike Tag Manager, which would also try a saved or
     * downloaded container first.
     */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        JSONObject values;
        Status status;
        try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId)) {
            values = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            status = new Status(CommonStatusCodes.SUCCESS);
        } catch (Exception e) {
            values = new JSONObject();
            status = new Status(CommonStatusCodes.INTERNAL_ERROR);
        }
        final Container container = new Container(values);
        final Status result = status;
        return PendingResults.immediatePendingResult(new ContainerHolder() {
            @Override public Container getContainer() {
                return container;
            }

            @Override public Status getStatus() {
                return result;
            }
        });
    }
}
