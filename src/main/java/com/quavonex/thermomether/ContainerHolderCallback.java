/*
 * Forwards the Tag Manager container load result to TermometherApp.applyContainer, which decides
 * whether to use it; instances come only from create because the constructor is private.
 */
package com.quavonex.thermomether;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;

final class ContainerHolderCallback implements ResultCallback<ContainerHolder> {
    private final TermometherApp app;

    private ContainerHolderCallback(TermometherApp app) {
        this.app = app;
    }

    public static ResultCallback<ContainerHolder> create(TermometherApp app) {
        return new ContainerHolderCallback(app);
    }


    @Override
    public void onResult(ContainerHolder result) {
        app.applyContainer(result);
    }
}
