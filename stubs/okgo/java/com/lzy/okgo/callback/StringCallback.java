/* Stand-in for OkGo's StringCallback (see OkGo): the answer as text. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** A request that failed or that the server refused; nothing by default. */
    public void onError(Response<String> response) {
    }
}
